/*
 * A pass-through screen. start launches it with an int type, and onCreate shows the Standard
 * rewarded interstitial only when that type is 2, then finishes at once.
 */
package com.vt.lib.adcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ads.RewardedInterstitialManagerStandard;

/**
 * Opened just before a rewarded interstitial is shown (the ad's "preparing your reward" step):
 * it shows the ad of the family its "type" extra names (2 = Standard) and closes.
 */
public final class RewardedPrepareActivity extends Activity {
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, RewardedPrepareActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so any type other than 2 closes without showing an ad.
        if (getIntent().getIntExtra("type", 0) == 2) {
            RewardedInterstitialManagerStandard.getInstance().showRewardedAd();
        }
        finish();
    }
}
