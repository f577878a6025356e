// Stand-in for Facebook's access token (a sign-in service, not rebuilt here): the current token is
// the one of the last login until logout, and expires an hour after the login.
package com.facebook;

public class AccessToken {
    private static final long LIFETIME_MILLIS = 60 * 60 * 1000L;
    private static AccessToken sCurrent;

    private final String token;
    private final String userId;
    /**
     * Expiry here is fixed an hour after the object is made; the Facebook SDK's AccessToken takes
     * its expiry from the login response.
     */
    private final long expiresAt = System.currentTimeMillis() + LIFETIME_MILLIS;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrent = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
