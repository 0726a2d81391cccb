/*
 * Shared rewarded callbacks, typed to accept only the Spsix family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerSpsix extends ApplovinRewardedListener {
    public ApplovinRewardedListenerSpsix(ApplovinRewardedManagerSpsix manager) {
        super(manager);
    }
}
