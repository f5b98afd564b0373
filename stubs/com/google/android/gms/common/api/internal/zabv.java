// Stand-in for com.google.android.gms.common.api.internal.zabv (play-services-base, kept off the
// class path): holds the GoogleApi that a request is made for.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApi;

public final class zabv {
    public final GoogleApi zaa;

    public zabv(GoogleApi api) {
        this.zaa = api;
    }
}
