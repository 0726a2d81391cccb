/*
 * Once deletion success is confirmed, wipes all stored preferences, closes every activity in the
 * task and ends the process.
 */
package app.listeners

import app.util2.AppPreferences
import com.branelia.phonetracker.ui.SettingActivity
import com.branelia.phonetracker.ui.dialog.DeleteSuccessPop
import kotlin.system.exitProcess

class DeleteConfirmListener(
    private val activity: SettingActivity,
) : DeleteSuccessPop.DeleteSuccessListener {

    override fun onConfirm() {
        // commit() writes synchronously, so the clear is on disk before exitProcess kills the
        // process.
        AppPreferences.instance.preferences.edit().clear().commit()
        activity.finishAffinity()
        exitProcess(0)
    }
}
