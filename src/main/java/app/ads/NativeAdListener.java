/*
 * Listens for the results of a NativeAdLoader's native ad request and records each result in the
 * loader's load state. On failure it first starts the next attempt, using the loader's own next id
 * if one exists and otherwise the ad center. It then logs the error, ends the loader's loading and
 * consumes the loader's timeout flag if it is set. Success and click callbacks only touch the load
 * state and the reporter lookup.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

import logging.AdLog;
import report.AdErrorReporter;

public final class NativeAdListener extends AdListener {
    public final NativeAdLoader loader;

    /**
     * The next attempt is started before the timeout check, so even a failure that arrives after a
     * timeout triggers the fallback.
     */
    public final void onAdFailedToLoad(LoadAdError adError) {
        NativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
        // TextUtils.isEmpty treats both null and "" as no next id. Either value sends the request
        // on to the ad center along with the loader's placement, container and listener.
        if (!TextUtils.isEmpty(NativeAdLoader.getNextAdId(loader))) {
            loader.loadNextAd();
        } else {
            AdCenterManager.getInstance().loadNextNativeAd(loader.getPlacement(), loader.getContainer(), loader.getAdListener());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("admob native adapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
        sb.append(NativeAdLoader.getAdId(loader));
        sb.append(",error = ");
        sb.append(adError.toString());
        AdLog.log(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("admob native onAdFailedToLoad isTimeOut=");
        sb2.append(NativeAdLoader.isTimeOut(loader));
        sb2.append(",loadAdError=");
        sb2.append(adError.toString());
        AdLog.log(sb2.toString());
        // finishLoading runs on every failure, timed out or not.
        NativeAdLoader.finishLoading(loader);
        // A timed-out failure resets the flag and returns early, skipping the reporter lookup.
        if (NativeAdLoader.isTimeOut(loader)) {
            NativeAdLoader.resetTimeOut(loader);
            return;
        }
        AdErrorReporter reporter = AdErrorReporter.getInstance();
        NativeAdLoader.getAdId(loader);
        String.valueOf(adError.getCode());
        reporter.getClass();
    }

    public final void onAdLoaded() {
        // Success only records SUCCESS. finishLoading is not called from this listener on this
        // path.
        NativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.SUCCESS);
        AdErrorReporter reporter = AdErrorReporter.getInstance();
        NativeAdLoader.getAdId(loader);
        reporter.getClass();
    }

    public final void onAdClicked() {
        super.onAdClicked();
        AdErrorReporter reporter = AdErrorReporter.getInstance();

        NativeAdLoader.getAdId(loader);
        reporter.getClass();
    }

    public NativeAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }
}
