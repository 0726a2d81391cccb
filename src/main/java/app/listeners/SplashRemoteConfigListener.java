/*
 * Runs when the splash screen's Firebase Remote Config task finishes. On success it resolves every
 * known key, logs each value, then hands the same remote config to AdManager so ad settings are
 * read from it. On failure it only logs. The activity's firebaseRemoteConfig must be set before
 * this callback fires, or it throws.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.branelia.phonetracker.ad.manager.AdManager;
import com.branelia.phonetracker.ui.SplashActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;
import app.configstore.ConfigContainer;
import app.configstore.ConfigValue;
import app.configstore.ConfigValueGetter;
import logging.AdLog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.remoteconfig.RemoteConfigValue;

public final class SplashRemoteConfigListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public SplashRemoteConfigListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onComplete(Task task) {
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            AdLog.log("remote config successful");
            FirebaseRemoteConfig remoteConfig = splashActivity.firebaseRemoteConfig;
            if (remoteConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                throw null;
            }
            ConfigValueGetter valueGetter = remoteConfig.valueGetter;
            Objects.requireNonNull(valueGetter);
            // Keys are gathered from both the activated and defaults caches, and the HashSet drops
            // duplicates, so each key is resolved once.
            HashSet keys = new HashSet();
            keys.addAll(ConfigValueGetter.getKeys(valueGetter.activatedCache));
            keys.addAll(ConfigValueGetter.getKeys(valueGetter.defaultsCache));
            HashMap values = new HashMap();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                ConfigContainer activated = ConfigValueGetter.getContainer(valueGetter.activatedCache);
                String value;
                if (activated != null) {
                    try {
                        // JSONObject.getString throws when the key is absent; that is turned into
                        // null so the defaults are tried next.
                        value = activated.configs.getString(key);
                    } catch (JSONException e) {
                        value = null;
                    }
                } else {
                    value = null;
                }
                if (value != null) {
                    valueGetter.notifyListeners(key, ConfigValueGetter.getContainer(valueGetter.activatedCache));
                    // An activated value wins over any default and is stored with source 2, after
                    // listeners are notified with the activated container. Defaults get 1 and
                    // missing keys 0. For example, a key activated as "5" with default "3" yields
                    // ConfigValue("5", 2).
                    values.put(key, new ConfigValue(value, 2));
                } else {
                    ConfigContainer defaults = ConfigValueGetter.getContainer(valueGetter.defaultsCache);
                    String defaultValue;
                    if (defaults != null) {
                        try {
                            defaultValue = defaults.configs.getString(key);
                        } catch (JSONException e) {
                            defaultValue = null;
                        }
                    } else {
                        defaultValue = null;
                    }
                    if (defaultValue != null) {
                        values.put(key, new ConfigValue(defaultValue, 1));
                    } else {
                        ConfigValueGetter.logMissingValue(key, "FirebaseRemoteConfigValue");
                        // A key found in neither cache is logged and still stored as an empty
                        // string, so every key appears in the output.
                        values.put(key, new ConfigValue("", 0));
                    }
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                // HashMap iteration has no fixed order, so these log lines may come out in any
                // order from run to run.
                Log.e("remote config", ((String) entry.getKey()) + " = " + ((RemoteConfigValue) entry.getValue()).asString());
            }
            AdManager adManager = AdManager.Companion.getInstance();
            FirebaseRemoteConfig remoteConfig2 = splashActivity.firebaseRemoteConfig;
            if (remoteConfig2 != null) {
                // The ad config is fetched only on success, after all values have been logged.
                adManager.fetchAdConfig(remoteConfig2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                throw null;
            }
        } else {
            // A failed task makes no AdManager call from here.
            AdLog.log("remote config failed");
        }
    }
}
