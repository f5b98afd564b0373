// Stand-in for com.google.android.gms.common.api.Api (play-services-base, kept off the class path):
// the name of an API that a GoogleApiClient is built for.
package com.google.android.gms.common.api;

/**
 * Holds only a name; the real Api is also built with a client builder and a client key.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
