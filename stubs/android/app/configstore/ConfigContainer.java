/* Stand-in for Firebase Remote Config (firebase-config, not served): only the members the app calls. */
package app.configstore;

import org.json.JSONObject;

/** One set of config values, key to string value (Firebase's ConfigContainer). */
public class ConfigContainer {
    public final JSONObject configs;

    public ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }
}
