/*
 * Shared rewarded callbacks, typed to accept only the Specific family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerSpecific extends ApplovinRewardedListener {
    public ApplovinRewardedListenerSpecific(ApplovinRewardedManagerSpecific manager) {
        super(manager);
    }
}
