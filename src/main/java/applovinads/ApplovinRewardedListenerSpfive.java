/*
 * Shared rewarded callbacks, typed to accept only the Spfive family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerSpfive extends ApplovinRewardedListener {
    public ApplovinRewardedListenerSpfive(ApplovinRewardedManagerSpfive manager) {
        super(manager);
    }
}
