/*
 * Shared rewarded callbacks, typed to accept only the Standard family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerStandard extends ApplovinRewardedListener {
    public ApplovinRewardedListenerStandard(ApplovinRewardedManagerStandard manager) {
        super(manager);
    }
}
