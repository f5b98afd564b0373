/*
 * Parcelable describing a file handed over as a descriptor, plus readability, seekability,
 * streaming and size values. The descriptor is the only mutable state: every accessor locks the
 * instance, takeInputStream hands the descriptor off once, and writeToParcel snapshots it under
 * the same lock before writing tags 2 to 6.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.InputStream;

public final class FileDescriptorData extends parcels.BaseParcelable {
  // The file descriptor from which to read the file.
  public ParcelFileDescriptor fileDescriptor;

  public final boolean isReadable;

  public final boolean isSeekable;

  public final long sizeBytes;

  public final boolean isStreaming;

  public static final Parcelable.Creator<FileDescriptorData> CREATOR = new FileDescriptorDataCreator();

  /**
   * Empty form: no descriptor, all flags false and size 0, so takeInputStream returns null.
   */
  public FileDescriptorData() {
    this.fileDescriptor = null;
    this.isReadable = false;
    this.isSeekable = false;
    this.sizeBytes = 0;
    this.isStreaming = false;
  }

  public FileDescriptorData(
      ParcelFileDescriptor fileDescriptor,
      boolean isReadable,
      boolean isSeekable,
      long sizeBytes,
      boolean isStreaming) {
    this.fileDescriptor = fileDescriptor;
    this.isReadable = isReadable;
    this.isSeekable = isSeekable;
    this.sizeBytes = sizeBytes;
    this.isStreaming = isStreaming;
  }

  public final synchronized long getSizeBytes() {
    return sizeBytes;
  }

  /**
   * Transfers ownership: the first call clears the field and wraps the descriptor in a stream that
   * closes it when the stream is closed, so a later call, or hasFileDescriptor afterwards, sees
   * null.
   */
  public final synchronized InputStream takeInputStream() {
    if (fileDescriptor == null) return null;

    ParcelFileDescriptor pfd = fileDescriptor;
    fileDescriptor = null;
    return new ParcelFileDescriptor.AutoCloseInputStream(pfd);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int position = parcelling.ParcelWriter.beginObject(parcel, 20293);
    ParcelFileDescriptor parcelFileDescriptor;
    // Reads the field under the lock so a concurrent takeInputStream cannot clear it midway; the
    // parcel write itself happens outside the lock.
    synchronized (this) {
      parcelFileDescriptor = this.fileDescriptor;
    }
    parcelling.ParcelWriter.writeParcelable(parcel, 2, parcelFileDescriptor, flags);
    parcelling.ParcelWriter.writeBoolean(parcel, 3, isReadable());
    parcelling.ParcelWriter.writeBoolean(parcel, 4, isSeekable());
    parcelling.ParcelWriter.writeLong(parcel, 5, getSizeBytes());
    parcelling.ParcelWriter.writeBoolean(parcel, 6, isStreaming());
    parcelling.ParcelWriter.finishObject(parcel, position);
  }

  public final synchronized boolean isReadable() {
    return isReadable;
  }

  public final synchronized boolean hasFileDescriptor() {
    return fileDescriptor != null;
  }

  public final synchronized boolean isSeekable() {
    return isSeekable;
  }

  public final synchronized boolean isStreaming() {
    return isStreaming;
  }
}
