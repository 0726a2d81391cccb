/*
 * Every callback is a no-op, so loading, failure, close and reward events change nothing on the
 * home screen. An instance just fills an AdEventListener slot.
 */
package com.branelia.phonetracker.ui.home

import adlisteners.AdEventListener
import com.vt.lib.adcenter.entity.AdEntity

/**
 * The GROUP_A ad shown at a home tile: the tile's screen is already open beneath it, so the user
 * goes on there when the ad closes, and nothing is left to do here. AdCenterManager's own
 * listener reloads the group after a reward.
 */
class RewardedAdLoadListener : AdEventListener {
    override fun onAdLoading() {}

    override fun onAdLoaded(adEntity: AdEntity) {}

    override fun onAdFailed() {}

    override fun onAdLoadFailed(type: String) {}

    override fun onAdClosed() {}

    override fun onRewarded(type: String) {}
}
