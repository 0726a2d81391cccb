/*
 * Lifecycle callbacks that feed activity events to the ad center. On creation, an activity whose
 * class name contains MainActivity, HomeActivity or SplashActivity becomes
 * AdCenterManager.activity. Every resume is passed to AdManager.onActivityReady through the stored
 * listener. The other lifecycle events are ignored.
 */
package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branelia.phonetracker.ad.manager.AdManager;

import logging.AdLog;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once in the constructor to a method reference, so it is non-null after construction.
     */
    public final AdCenterManager.ActivityResumedListener resumedListener;
    public final AdCenterManager manager;

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
    }

    public ActivityLifecycleTracker(AdCenterManager adCenterManager) {
        this.manager = adCenterManager;
        this.resumedListener = AdManager::onActivityReady;
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        AdLog.log("centermanager registerActivityLifecycleCallbacks onActivityCreated");
        // Substring match on the fully qualified class name, so for instance a class named
        // XMainActivityHelper also matches. A later matching activity replaces the earlier one in
        // manager.activity.
        if (activity.getClass().getName().contains("MainActivity") || activity.getClass().getName().contains("HomeActivity") || activity.getClass().getName().contains("SplashActivity")) {
            this.manager.activity = activity;
        }
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        if (resumedListener != null) {
            // Every resumed activity is forwarded, not just the main ones.
            resumedListener.onActivityResumed(activity);
        }
    }
}
