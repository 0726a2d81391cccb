package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import adlisteners.AdEventListener;
import report.AdErrorReporter;

import java.util.ArrayList;

/**
 * Singleton for a rewarded ad with two tries per round. loadAd fills rewardedAd from the head of
 * preloadIdList. After a failure, loadFallbackAd fills fallbackAd from the next id through
 * RewardedFallbackCallback.
 */
public final class RewardedAdManager4 {
    public static RewardedAdManager4 instance;
    public AdEventListener listener;
    public Context context;
    public Activity activity;
    public boolean isLoading;
    public ArrayList idList = new ArrayList();
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's names for idList and preloadIdList. */
    public final ArrayList adIds = idList;
    public final ArrayList pendingAdIds = preloadIdList;
    public RewardedAd rewardedAd;
    public RewardedAd fallbackAd;
    public String currentAdId;
    public long loadTime = 0L;
    public boolean isTimeOut = false;
    public String placement;

    public static synchronized RewardedAdManager4 getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager4();
        }

        return instance;
    }

    /**
     * preloadIdList must not be empty: remove(0) throws IndexOutOfBoundsException and there is no
     * try here.
     */
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        this.currentAdId = (String) this.preloadIdList.remove(0);
        logging.AdLog.log(new StringBuilder("admob rewarded start load currentAdId=").append(currentAdId).toString());
        RewardedAd.load(this.context, this.currentAdId, new com.google.android.gms.ads.AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);
                RewardedAdManager4.this.rewardedAd = ad;
                RewardedAdManager4.this.rewardedAd.setFullScreenContentCallback(RewardedAdManager4.this.fullScreenCallback);
                String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(adapterClassName)) {
                    logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ").append(adapterClassName).append(", id = ").append(RewardedAdManager4.this.currentAdId).toString());
                } else {
                    logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ").append(RewardedAdManager4.this.currentAdId).toString());
                }

                logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(RewardedAdManager4.this.isTimeOut).append(",currentAdId=").append(RewardedAdManager4.this.currentAdId).toString());
                // A result after a timeout only clears the flag. The ad is kept, but isLoading,
                // loadTime and the listener are untouched.
                if (RewardedAdManager4.this.isTimeOut) {
                    RewardedAdManager4.this.isTimeOut = false;
                } else {
                    RewardedAdManager4.this.isLoading = false;
                    RewardedAdManager4.this.loadTime = System.currentTimeMillis();
                    RewardedAdManager4.this.notifyLoaded();
                    AdErrorReporter.getInstance();
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                logging.AdLog.log(new StringBuilder().append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=").append(RewardedAdManager4.this.currentAdId).append(",error = ").append(loadAdError).append("admob rewarded onAdFailedToLoad isTimeOut=").append(RewardedAdManager4.this.isTimeOut).append(",loadAdError=").append(loadAdError).toString());
                if (RewardedAdManager4.this.isTimeOut) {
                    RewardedAdManager4.this.isTimeOut = false;
                } else {
                    RewardedAdManager4.this.isLoading = false;
                    // The failure path either hands off to the next Spfour position or makes a
                    // single fallback try. The fallback does not chain to further ids.
                    if (RewardedAdManager4.this.preloadIdList == null || RewardedAdManager4.this.preloadIdList.isEmpty()) {
                        AdCenterManager.getInstance().nextRewardedSpfourAdPosition(RewardedAdManager4.this.placement);
                    } else { RewardedAdManager4.this.loadFallbackAd(); }

                }

            }
        });
    }

    /**
     * Consumes the next id, so the same non-empty precondition applies. Its callback never checks
     * isTimeOut.
     */
    private void loadFallbackAd() {
        Log.i("RewardedAd", "loadAd2.");
        this.currentAdId = (String)this.preloadIdList.remove(0);
        RewardedAd.load(this.context, this.currentAdId, new com.google.android.gms.ads.AdRequest.Builder().build(), new RewardedFallbackCallback(this));
    }

    public final void notifyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.listener != null) {
            AdEntity entity = new AdmobAdEntity();
            entity.setRewardedType(this.placement);
            this.listener.onAdLoaded(entity);
        }

    }

    /**
     * Both slots attach this same callback, so closing either ad ends up here.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            if (RewardedAdManager4.this.listener != null) {
                RewardedAdManager4.this.listener.onAdShowed();
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A failed show is handled as a dismissal, so the listener still gets onAdClosed.
            this.onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Both slots are cleared whichever one was shown, so no ad reference survives a close.
            RewardedAdManager4.this.rewardedAd = null;
            RewardedAdManager4.this.fallbackAd = null;
            RewardedAdManager4.this.isLoading = false;
            RewardedAdManager4.this.onAdClosed();
        }
    };

    private void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (this.listener != null) {
            this.listener.onAdClosed(this.placement);
        }

    }

    /** The ad center's name for notifyLoaded. */
    public void onAdAlreadyLoaded() {
        notifyLoaded();
    }
}
