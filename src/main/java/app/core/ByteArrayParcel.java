/*
 * Parcelable carrying a version, a byte array and flags, written as tagged fields 1, 2 and 3 of
 * one parcel object.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ByteArrayParcel extends parcels.BaseParcelable {
  public final byte[] data;
  public final int flags;
  public final int version;

  public static final Parcelable.Creator<ByteArrayParcel> CREATOR = new ByteArrayParcelCreator();

  /**
   * Defaults: version 1, flags 1, no data.
   */
  public ByteArrayParcel() {
    this.version = 1;
    this.data = null;
    this.flags = 1;
  }

  public ByteArrayParcel(int version, byte[] data, int flags) {
    this.version = version;
    // Copies the array so later writes to the caller's array do not change what gets parcelled;
    // null stays null.
    this.data = data == null ? null : Arrays.copyOf(data, data.length);
    this.flags = flags;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int position = parcelling.ParcelWriter.beginObject(parcel, 20293);
    parcelling.ParcelWriter.writeInt(parcel, 1, this.version);
    parcelling.ParcelWriter.writeByteArray(parcel, 2, this.data);
    parcelling.ParcelWriter.writeInt(parcel, 3, this.flags);
    parcelling.ParcelWriter.finishObject(parcel, position);
  }
}
