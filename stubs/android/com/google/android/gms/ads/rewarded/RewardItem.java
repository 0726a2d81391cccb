/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
