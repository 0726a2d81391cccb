/*
 * Shared rewarded callbacks, typed to accept only the Plain family's manager.
 */
package applovinads;

public final class ApplovinRewardedListenerPlain extends ApplovinRewardedListener {
    public ApplovinRewardedListenerPlain(ApplovinRewardedManagerPlain manager) {
        super(manager);
    }
}
