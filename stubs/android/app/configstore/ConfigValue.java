/* Stand-in for Firebase Remote Config (firebase-config, not served): only the members the app calls. */
package app.configstore;

import app.remoteconfig.RemoteConfigValue;

/** A value and where it came from: 2 remote, 1 default, 0 static. */
public class ConfigValue implements RemoteConfigValue {
    private final String value;
    private final int source;

    public ConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    /**
     * A static source still returns the value; Firebase returns its default.
     */
    public String asString() {
        return value;
    }

    public long asLong() {
        return source == 0 ? 0L : Long.parseLong(value.trim());
    }
}
