// Stand-in for Facebook's sharer (a sign-in service's share screen, not rebuilt here).
package com.facebook.share;

public interface Sharer {
    /**
     * Empty here, unlike the Facebook SDK's Sharer.Result, which holds the post id.
     */
    final class Result {
    }
}
