/*
 * Shared rewarded callbacks, typed to accept only the Spone family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerSpone extends ApplovinRewardedListener {
    public ApplovinRewardedListenerSpone(ApplovinRewardedManagerSpone manager) {
        super(manager);
    }
}
