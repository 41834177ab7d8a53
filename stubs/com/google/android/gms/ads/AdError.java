/*
 * Stand-in for Google Mobile Ads (not served here). A load delivers an ad on the main looper;
 * show() reports the ad shown, then dismissed.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
