/*
 * Initializes AppPreferences with the application, its only start-up step.
 */
package startup

import android.app.Application
import app.util2.AppPreferences

/** Start-up work that must run before anything else in the process reads app state. */
object AppInitializer {
    fun initialize(application: Application) {
        AppPreferences.init(application)
    }
}
