/*
 * Shared rewarded callbacks, typed to accept only the Solid family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerSolid extends ApplovinRewardedListener {
    public ApplovinRewardedListenerSolid(ApplovinRewardedManagerSolid manager) {
        super(manager);
    }
}
