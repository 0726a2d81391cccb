/*
 * Keeps the ad center's foreground flags in step with lifecycle events, and holds no state of its
 * own: every change is written into the shared AdCenterManager. ON_CREATE marks the first start,
 * ON_STOP sets up the return-from-background state, and ON_START clears the first-start mark once.
 */
package com.vt.lib.adcenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Objects;

import logging.AdLog;
import app.ads.AppOpenAdManager;

/**
 * Process-wide lifecycle observer. Its fields drive when app-open ads may appear after returning
 * from background.
 */
class AppLifecycleObserver implements LifecycleObserver {
    public final AdCenterManager manager;

    public AppLifecycleObserver(AdCenterManager adCenterManager) {
        this.manager = adCenterManager;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        AdLog.log("centermanager ProcessLifecycleOwner onAppBackground");
        // Every stop resets the state for the next return: the return is marked, no ad counts as
        // shown yet, and the interstitial count restarts at 0.
        manager.isHotIn = true;
        manager.hotInAdShowed = false;
        manager.interstitialIndex = 0;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private void onAppDestroy() {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    private void onAppForeground() {
        AdLog.log("centermanager ProcessLifecycleOwner onAppForeground  isVip=" + this.manager.isVip);
        AdCenterManager adCenterManager = this.manager;
        // VIP users skip all of this. ON_CREATE comes before the first ON_START, so only that
        // first start clears isInMain, and later starts from background never enter this branch.
        if (!adCenterManager.isVip) {
            if (adCenterManager.isInMain) {
                adCenterManager.isInMain = false;
                Objects.requireNonNull(AppOpenAdManager.getInstance());
                return;
            }
            Objects.requireNonNull(adCenterManager);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    private void onAppCreate() {
        AdLog.log("adcenter  AppOpenAdsManager ProcessLifecycleOwner onAppCreate");
        this.manager.isInMain = true;
    }
}
