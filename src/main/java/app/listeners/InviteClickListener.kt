/*
 * Handles taps on the invite-friends screen. Mode 0 navigates back. Any other mode reads the typed
 * text, cuts out the tracker link and takes its first path segment as the friend's code. Unless
 * that code equals the user's own security code, it opens a FriendConfirmPop wired to an
 * InviteFriendConfirmListener. Each kind of invalid input ends in a toast. After that check, an
 * unverified session is also shown a rewarded ad when one is available.
 */
package app.listeners

import android.net.Uri
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Toast
import app.util2.AppPreferences
import com.lxj.xpopup.core.PopupInfo
import com.branelia.phonetracker.ad.AdRewardedType
import com.branelia.phonetracker.ui.InviteYourFriendsActivity
import com.branelia.phonetracker.ui.dialog.FriendConfirmPop
import com.vt.lib.adcenter.AdCenterManager
import kotlin.jvm.internal.Ref

class InviteClickListener(
    private val activity: InviteYourFriendsActivity,
    private val mode: Int,
) : View.OnClickListener {

    // mode 0 is the back button; any other mode submits the entered invite link
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // The input is read fresh on every tap, so edits between taps are picked up.
                val text = activity.binding.friendLink.text.toString()
                when {
                    text.isEmpty() -> {
                        Toast.makeText(
                            activity,
                            "Please enter link or code",
                            Toast.LENGTH_LONG,
                        ).show()
                    }

                    text.contains("https://tracker.example/") -> {
                        // Everything before the first occurrence of the base address is dropped,
                        // so text like "join: <base>ABC" keeps only "<base>ABC".
                        val link = text.substring(
                            text.indexOf("https://tracker.example/")
                        )
                        // The trimmed string must match Android's web URL pattern as a whole, so
                        // extra words after a space make it fail and produce the toast.
                        if (Patterns.WEB_URL.matcher(link).matches() && link.contains("https://tracker.example/")) {
                            if (Uri.parse(link).pathSegments.isNotEmpty()) {
                                // Only the first path segment is used, so a path "/ABC/extra"
                                // yields the code "ABC".
                                val code = Uri.parse(link).pathSegments[0]
                                // An empty code never counts as the user's own code, so it falls
                                // through to the confirm popup.
                                if (
                                    code.isNotEmpty() &&
                                    code == AppPreferences.instance.securityCode
                                ) {
                                    Toast.makeText(
                                        activity,
                                        "You can't add yourself",
                                        Toast.LENGTH_LONG,
                                    ).show()
                                } else {
                                    // The same code is given to the popup and, wrapped in a
                                    // Ref.ObjectRef, to the confirm listener.
                                    FriendConfirmPop(
                                        activity,
                                        InviteFriendConfirmListener(activity, Ref.ObjectRef<String>().apply { element = code }),
                                        code,
                                    ).apply {
                                        popupInfo = PopupInfo()
                                    }.show()
                                }
                            } else {
                                Toast.makeText(
                                    activity,
                                    "Please enter the correct link",
                                    Toast.LENGTH_LONG,
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                "Please enter the correct link",
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }

                    else -> Toast.makeText(
                        activity,
                        "Please enter the correct link",
                        Toast.LENGTH_LONG,
                    ).show()
                }

                // This sits outside the validation branches, so it runs after every non-back tap,
                // including empty or rejected input.
                if (!AppPreferences.session.isVerified) {
                    Log.e("billing", "===================== rewarded")
                    if (
                        AdCenterManager.getInstance().isRewardedStandardAvailable(
                            AdRewardedType.GROUP_C.getType()
                        )
                    ) {
                        // The same GROUP_C type is used for the availability check and the show
                        // call, so nothing is shown when that type has no ad ready.
                        AdCenterManager.getInstance().showRewardedStandardAdWithType(
                            AdRewardedType.GROUP_C.getType()
                        )
                    }
                }
            }
        }
    }
}
