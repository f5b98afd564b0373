/*
 * Holds one byte array, stored by reference without copying.
 */
package app.core;

public final class ByteArrayHolder {
  public final byte[] data;

  public ByteArrayHolder(byte[] data) {
    this.data = data;
  }
}
