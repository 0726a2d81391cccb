/*
 * Applies a name confirmed in the edit-name dialog to ProfileActivity. It shows the name and its
 * uppercase initial, stores it under KEY_NAME, uploads the profile with the saved phone, then ends
 * name editing.
 */
package app.profile

import android.util.Log
import app.util2.AppPreferences
import com.branelia.phonetracker.ui.dialog.EditNamePop
import com.branelia.phonetracker.ui.profile.ProfileActivity
import java.util.Locale

/**
 * Edit name callback listener for ProfileActivity
 */
internal class EditNameListener(
    private val activity: ProfileActivity
) : EditNamePop.EditNameListener {

    override fun onConfirm() {
        Log.e("Profile", "Updated name: ${EditNamePop.defaultName}")

        activity.binding.tvName.text = EditNamePop.defaultName

        // Expects the name to have at least one character; Locale.ROOT keeps the uppercasing
        // independent of the device language.
        activity.binding.tvInitial.text = activity.binding.tvName.text.subSequence(0, 1)
            .toString().uppercase(Locale.ROOT)

        val appPreferences = AppPreferences.instance
        val nameToSave = activity.binding.tvName.text.toString()
        appPreferences.preferences.edit().putString("KEY_NAME", nameToSave).apply()

        val phone = appPreferences.preferences.getString("KEY_PHONE", "") ?: ""
        activity.uploadProfile(phone)
        try {
            // Posting defers endNameEdit until the current message on the view's thread has
            // finished.
            activity.binding.tvName.post { activity.endNameEdit() }
        } catch (ignored: Exception) {
        }
    }

    override fun onCancel() {}
}
