// Stand-in for Google Play services' API failure (not served from Maven Central): carries the
// status code of a failed call.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    /**
     * Takes a bare int, unlike the real class, which takes a Status.
     */
    public ApiException(int statusCode) {
        super(statusCode + ": sign-in failed");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
