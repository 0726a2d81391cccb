/*
 * Shared rewarded callbacks, typed to accept only the Spfour family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerSpfour extends ApplovinRewardedListener {
    public ApplovinRewardedListenerSpfour(ApplovinRewardedManagerSpfour manager) {
        super(manager);
    }
}
