// Stand-in for the Google Mobile Ads SDK, which is not served here: no video ever loads.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    /**
     * Always false here, so no video is ever shown. The SDK gives true after a load succeeds.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }

    public void destroy(Context context) {
    }
}
