/*
 * Stand-in for the ad service (com.google.android.gms.ads), which is not served here. It holds
 * only the members the game calls: the notice that a shown ad has been closed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
