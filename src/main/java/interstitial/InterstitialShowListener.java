/*
 * Callback pair telling implementers whether an interstitial appeared.
 */
package interstitial;

/** Told whether an interstitial shown in the app-open slot came on screen. */
public interface InterstitialShowListener {
    void onShowSuccess();

    void onShowFailed();
}
