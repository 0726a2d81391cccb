package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Independ family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager INSTANCE = new ApplovinRewardedManager();

    private ApplovinRewardedManager() {
        super(type -> AdCenterManager.getInstance().nextRewardedIndependAdPosition(type));
    }

    public static ApplovinRewardedManager getInstance() {
        return INSTANCE;
    }
}
