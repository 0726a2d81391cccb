package com.branelia.phonetracker.ui.dialog

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.lxj.xpopup.core.PopupInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun confirmAndCancelReachTheCallersListener() {
        val pop = FriendConfirmPop(activity, object : FriendConfirmPop.FriendConfirmListener {
            override fun onConfirm() { calls += "confirm" }
            override fun onCancel() { calls += "cancel" }
        }, "AB12")
        pop.b = PopupInfo()
        pop.y()
        assertEquals("AB12", text(R.id.textView84))
        activity.findViewById<TextView>(R.id.confirm).performClick()
        assertNull(text(R.id.textView84))
        pop.y()
        activity.findViewById<TextView>(R.id.cancel).performClick()
        assertEquals(listOf("confirm", "cancel"), calls)
        assertNull(text(R.id.textView84))
    }

    @Test
    fun editNameHandsOnTheTypedNameAndDeleteKeepsItsLayoutTexts() {
        val pop = EditNamePop(activity, object : EditNamePop.EditNameListener {
            override fun onConfirm() { calls += EditNamePop.defaultName }
            override fun onCancel() {}
        }, "Anna")
        pop.popupInfo = PopupInfo()
        pop.show()
        val input = activity.findViewById<EditText>(R.id.name)
        assertEquals("Anna", input.text.toString())
        input.setText("Bob")
        activity.findViewById<TextView>(R.id.confirm).performClick()
        assertEquals(listOf("Bob"), calls)

        val listener = object : DeleteConfirmPop.DeleteConfirmListener {
            override fun onConfirm() {}
            override fun onCancel() {}
        }
        DeleteConfirmPop(activity, listener, false).apply { b = PopupInfo() }.y()
        assertEquals(activity.getString(R.string.delete_account), text(R.id.textView84))
        activity.findViewById<TextView>(R.id.cancel).performClick()
        DeleteConfirmPop(activity, listener).apply { b = PopupInfo() }.y()
        assertEquals(activity.getString(R.string.delete_friend), text(R.id.textView84))
    }
}
