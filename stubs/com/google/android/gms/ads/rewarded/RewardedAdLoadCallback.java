/*
 * Stand-in for the ad service (com.google.android.gms.ads), which is not served here. It holds
 * only the members the game calls. A load reports a loaded ad through its callback, posted to the
 * main looper like an asynchronous load; showing an ad displays nothing.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
