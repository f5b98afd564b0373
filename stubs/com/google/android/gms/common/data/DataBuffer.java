// Stand-in for com.google.android.gms.common.data.DataBuffer (play-services-base, kept off the class
// path): a list of results handed to a listener.
package com.google.android.gms.common.data;

/**
 * Has only getCount and get; the real DataBuffer is also Iterable, Closeable and Releasable, with
 * close and release.
 */
public interface DataBuffer<T> {
    int getCount();

    T get(int position);
}
