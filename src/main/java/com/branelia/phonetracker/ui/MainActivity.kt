/*
 * Hosts the app's two main tabs and turns friend codes from three sources into a confirmation
 * popup: the path of a launch or new intent, the install referrer read once, and a link found on
 * the clipboard when the window gains focus. Each source passes its code to showFriendConfirm,
 * which on confirm sends a relationship request pairing the stored security code with the friend
 * code. lastSeenCode is the shared state: intents set it, and the clipboard check uses it to skip
 * a code already handled. onCreate must build the binding before anything touches the navigation
 * view, and it adds both fragments so switchFragment can toggle them.
 */
package com.branelia.phonetracker.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.geocode.ApiClient

import binding.ActivityMainBinding

import callbacks.BottomNavigationListener

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.branelia.phonetracker.ad.manager.AdManager
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.ui.dashboard.DashboardFragment
import com.branelia.phonetracker.ui.dialog.FriendConfirmPop
import com.branelia.phonetracker.ui.home.HomeFragment

import app.listeners.MainAddFriendCallback

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import org.json.JSONObject

import com.lxj.xpopup.core.PopupInfo

import app.util2.AppPreferences

import referrer.InstallReferrerHelper

import androidx.viewbinding.ViewBindings

import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Most recent friend code taken from an intent or the clipboard. The clipboard check compares
     * against it so the same copied link does not reopen the popup on every focus change.
     */
    private var lastSeenCode: String? = null
    /**
     * Assigned only on the launch that runs the referrer branch in onCreate. On other launches it
     * stays unset, and reading it in onDestroy throws inside that method's try/catch.
     */
    private lateinit var referrerClient : InstallReferrerHelper
    private val navigationListener = BottomNavigationListener(this)

    var homeFragment: HomeFragment? = null
    var dashboardFragment: DashboardFragment? = null

    /**
     * Takes the code from the whole URI path with every slash removed, so "/abc123" gives "abc123"
     * and "/ab/c" gives "abc". The scheme and host are read but never checked. An empty path, or
     * one made only of slashes, shows nothing. No own-code or last-friend-code filter is applied
     * on this path.
     */
    private fun handleIntent(intent: Intent?){
        intent?.data?.let {
            val scheme = it.scheme
            val host = it.host
            val path = it.path
            if(null != path && path.isNotEmpty()){
                lastSeenCode = path.replace("/","")
                if(lastSeenCode!!.isNotEmpty()){
                    showFriendConfirm(lastSeenCode!!)
                }
            }
        }
    }


    /**
     * Shows the popup for code with default PopupInfo options. Confirm first switches the bottom
     * navigation to the dashboard tab. Then, only when a security code is stored, it posts JSON
     * with relationship 1, myCode and friendCode, and MainAddFriendCallback gets the reply. With
     * no stored code the tab still switches but nothing is sent. Cancel does nothing.
     */
    private fun showFriendConfirm(code : String){
        val popupOptions = PopupInfo()
        val view = FriendConfirmPop(this,object : FriendConfirmPop.FriendConfirmListener{
            override fun onConfirm() {
                binding.navView.selectedItemId = R.id.navigation_dashboard
                val myCode = AppPreferences.instance.securityCode
                if (myCode != null) {
                    val json = JSONObject()
                        .put("relationship", 1)
                        .put("myCode", myCode)
                        .put("friendCode", code)
                        .toString()
                    ApiClient.getRetrofit().create(FriendService::class.java)
                        .relationShip(RequestBody.create("application/json".toMediaType(), json))
                        .enqueue(MainAddFriendCallback(code, this@MainActivity))
                }
            }

            override fun onCancel() {

            }
        },code)
        view.popupInfo = popupOptions
        view.show()

    }

    private var currentFragment: Fragment? = null

    /**
     * A null argument, or a toFragment that is already current, returns without a transaction, so
     * reselecting the same tab does nothing. A fragment not yet attached is added to the shared
     * container. One already added, like both tabs after onCreate, is only shown, so its views are
     * kept.
     */
    fun switchFragment(fromFragment: Fragment?, toFragment: Fragment?) {
        if(fromFragment == null || toFragment == null) return
        if(currentFragment === toFragment) return
        currentFragment = toFragment
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        if (!toFragment.isAdded()) {
            transaction.hide(fromFragment).add(R.id.nav_host_fragment_activity_main, toFragment).commit()
        }else {
            transaction.hide(fromFragment).show(toFragment).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppEventsLogger.newLogger(this).logEvent("HomePageOpen")

        // The status bar color applies only while the window draws system bar backgrounds and
        // translucent status is off, hence these two calls before making it transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT

        // Bind the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val layout = view as ConstraintLayout
        // missingId is advanced before each lookup, so when one fails it already names that view;
        // nav_host_fragment_activity_main is set in an else branch instead. main_top, the
        // container and textView are only checked, while the binding keeps the root, imageView,
        // navView and vipIcon.
        var missingId = R.id.imageView
        var mainBinding: ActivityMainBinding? = null
        val imageView = ViewBindings.findChildViewById(view, R.id.imageView) as ImageView?
        if (imageView != null) {
            missingId = R.id.main_top
            if (ViewBindings.findChildViewById(view, R.id.main_top) as ConstraintLayout? != null) {
                if (ViewBindings.findChildViewById(view, R.id.nav_host_fragment_activity_main) as FragmentContainerView? != null) {
                    missingId = R.id.nav_view
                    val navView = ViewBindings.findChildViewById(view, R.id.nav_view) as BottomNavigationView?
                    if (navView != null) {
                        missingId = R.id.textView
                        if (ViewBindings.findChildViewById(view, R.id.textView) as TextView? != null) {
                            missingId = R.id.vip_icon
                            val vipIcon = ViewBindings.findChildViewById(view, R.id.vip_icon) as ImageView?
                            if (vipIcon != null) {
                                mainBinding = ActivityMainBinding(layout, imageView, navView, vipIcon)
                            }
                        }
                    }
                } else {
                    missingId = R.id.nav_host_fragment_activity_main
                }
            }
        }
        if (mainBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = mainBinding
        setContentView(layout)

        // This seeds lastSeenCode without showing a popup. handleIntent below overwrites it when
        // the intent carries a non-empty path.
        lastSeenCode = intent.getStringExtra("deepLinkCode")
        binding.imageView.setOnClickListener(ViewClickDispatcher(this, 3))
        binding.vipIcon.setOnClickListener { startActivity(Intent(this, UpgradeActivity::class.java)) }

        handleIntent(intent)
        // Both tabs are added up front with the dashboard hidden, so home shows first and matches
        // currentFragment. switchFragment later finds both added and just hides and shows them.
        homeFragment = HomeFragment()
        dashboardFragment = DashboardFragment()
        currentFragment = homeFragment

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.nav_host_fragment_activity_main, homeFragment!!)
            .add(R.id.nav_host_fragment_activity_main, dashboardFragment!!)
            .hide(dashboardFragment!!)
            .commit()
        binding.navView.setOnNavigationItemSelectedListener(navigationListener)

        AdManager.getInstance().requestAdmobConsentInfo(this)
        //获取渠道
        if (!AppPreferences.instance.preferences.getBoolean("KEY_UTM", false)) {
            AppPreferences.instance.preferences.edit().putBoolean("KEY_UTM", true).apply()
            val referrerClient = InstallReferrerHelper(this)
            this.referrerClient = referrerClient

            referrerClient.startConnection(object :  InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        // Only an OK response is handled; other codes and a disconnect are
                        // ignored. Inside the try, an exception from extracting the code or
                        // showing the popup is swallowed.
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            //查找渠道来源
                            val installReferrer: String = this@MainActivity.referrerClient.getInstallReferrer()
                                .installReferrer
                            Log.e("TAG",installReferrer)
                            try {
                                // The code is everything after the last '=', e.g.
                                // "utm_source=abc123" gives "abc123". With no '=', lastIndexOf is -1
                                // and the whole string is used. The popup is skipped for our own
                                // code, the code saved under KEY_LAST_FRIEND_CODE, and "organic".
                                val index = installReferrer.lastIndexOf("=")
                                val code =installReferrer.substring(index + 1)
                                if (code.isNotEmpty() && code != AppPreferences.instance.securityCode && AppPreferences.instance.preferences.getString("KEY_LAST_FRIEND_CODE", null) != code && !code.equals("organic")) {
                                    showFriendConfirm(code)
                                }
                            } catch (e: java.lang.Exception) {}
                        }
                    }
                }
                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }
    }


    override fun onDestroy() {
        try {
            referrerClient.endConnection()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Codes arriving while the activity already exists come through here and get the same handling
     * as the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * On each focus gain, the first clipboard item is searched for the app's link prefix. The text
     * from its first occurrence onward is parsed, and the first path segment is the code, so a
     * path of "/abc123/x" gives "abc123". A code equal to lastSeenCode is ignored. Otherwise it
     * becomes lastSeenCode before the own-code and KEY_LAST_FRIEND_CODE checks, so a rejected code
     * is also not retried until a different one appears.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus){

            val clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            var pasteData: String
            val primaryClip = clipboard.primaryClip
            if (primaryClip != null && primaryClip.itemCount > 0) {
                val text = primaryClip.getItemAt(0).text
                if (text != null && text.isNotEmpty() && text.contains("https://tracker.example/")) {
                    pasteData = text.substring(text.indexOf("https://tracker.example/"))
                    if (pasteData.isNotEmpty() && pasteData.contains("tracker.example")) {
                        val segments = Uri.parse(pasteData).pathSegments
                        if (segments.isNotEmpty()) {
                            var processCode = segments[0]
                            if (processCode.isNotEmpty() && processCode != lastSeenCode) {
                                lastSeenCode = processCode
                                if (lastSeenCode!!.isNotEmpty() && lastSeenCode != AppPreferences.instance.securityCode && AppPreferences.instance.preferences.getString("KEY_LAST_FRIEND_CODE", null) != lastSeenCode) {
                                    showFriendConfirm(lastSeenCode!!)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
