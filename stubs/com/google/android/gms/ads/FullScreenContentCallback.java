/*
 * Stand-in for Google Mobile Ads (not served here). A load delivers an ad on the main looper;
 * show() reports the ad shown, then dismissed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
