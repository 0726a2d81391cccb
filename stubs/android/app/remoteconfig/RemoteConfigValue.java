/* Stand-in for Firebase Remote Config (firebase-config, not served): only the members the app calls. */
package app.remoteconfig;

/** FirebaseRemoteConfigValue. */
public interface RemoteConfigValue {
    String asString();
}
