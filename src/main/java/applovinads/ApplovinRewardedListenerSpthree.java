/*
 * Shared rewarded callbacks, typed to accept only the Spthree family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerSpthree extends ApplovinRewardedListener {
    public ApplovinRewardedListenerSpthree(ApplovinRewardedManagerSpthree manager) {
        super(manager);
    }
}
