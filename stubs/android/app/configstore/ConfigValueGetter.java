/* Stand-in for Firebase Remote Config (firebase-config, not served): only the members the app calls. */
package app.configstore;

import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** Firebase's parameter handler: the activated values and the in-app defaults. */
public class ConfigValueGetter {
    public ConfigContainer activatedCache;
    public ConfigContainer defaultsCache;

    public static Set<String> getKeys(ConfigContainer cache) {
        Set<String> keys = new HashSet<>();
        if (cache != null) {
            for (Iterator<String> it = cache.configs.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        return keys;
    }

    public static ConfigContainer getContainer(ConfigContainer cache) {
        return cache;
    }

    /** Activation listeners: the stand-in has none to tell. */
    public void notifyListeners(String key, ConfigContainer container) {
    }

    public static void logMissingValue(String key, String valueType) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + valueType + "' exists for parameter key '" + key + "'.");
    }
}
