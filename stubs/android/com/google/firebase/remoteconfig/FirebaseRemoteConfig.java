/* Stand-in for Firebase Remote Config (firebase-config, not served): only the members the app calls. */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import app.configstore.ConfigContainer;
import app.configstore.ConfigValue;
import app.configstore.ConfigValueGetter;

/**
 * Remote config with no server: the values are the in-app defaults (setDefaultsAsync), and a
 * fetch completes successfully without activating anything new.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    public final ConfigValueGetter valueGetter = new ConfigValueGetter();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads a defaultsMap XML resource of entry/key/value elements. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        JSONObject defaults = new JSONObject();
        try (XmlResourceParser parser = application().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                        key = value = null;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "defaults not read", e);
        }
        valueGetter.defaultsCache = new ConfigContainer(defaults);
        return Tasks.forResult(null);
    }

    /** No server to fetch from: completes successfully with nothing new activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public long getLong(String key) {
        for (ConfigContainer cache : new ConfigContainer[]{valueGetter.activatedCache, valueGetter.defaultsCache}) {
            if (cache != null && cache.configs.has(key)) {
                try {
                    return new ConfigValue(cache.configs.getString(key), 1).asLong();
                } catch (JSONException | NumberFormatException e) {
                    return 0L;
                }
            }
        }
        return 0L;
    }

    private static Context application() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
