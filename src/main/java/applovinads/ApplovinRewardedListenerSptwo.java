/*
 * Shared rewarded callbacks, typed to accept only the Sptwo family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerSptwo extends ApplovinRewardedListener {
    public ApplovinRewardedListenerSptwo(ApplovinRewardedManagerSptwo manager) {
        super(manager);
    }
}
