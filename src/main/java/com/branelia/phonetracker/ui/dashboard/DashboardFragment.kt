/*
 * Shows a list of friends, fetched from a web service with the stored security code, and keeps it
 * current. onCreateView builds the adapter and the count text, then calls loadFriends. The
 * Retrofit callback in loadFriends replaces the shared friends list, pushes it into the adapter,
 * and toggles the empty view and count text. A Timer repeats the load every five minutes while the
 * fragment is shown, and a FriendsChangedEvent on the event bus triggers a reload. Users who are
 * not premium get a native ad in onViewCreated, rewarded ads preloaded once friends exist, and a
 * rewarded ad shown after opening a friend's location.
 */
package com.branelia.phonetracker.ui.dashboard

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.ad.AdRewardedType
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.network.FriendListData
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.ui.TrafficFinderActivity
import com.branelia.phonetracker.ui.ViewClickDispatcher
import com.vt.lib.adcenter.AdCenterManager
import app.dashboard.ui.DashboardAdListener
import app.dashboard.ui.DashboardViewModel
import app.dashboard.ui.FriendAdapter
import app.dashboard.ui.OnItemClickListener
import app.geocode.ApiClient
import app.util2.AppPreferences
import databinding.FragmentDashboardBinding
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

class DashboardFragment : Fragment() {

    private var _binding: FragmentDashboardBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    val binding get() = _binding!!
    private var adapter: FriendAdapter? = null
    private var refreshTimer: Timer? = null

    /**
     * Holds the last list the server returned. Item clicks index into it by position, so it must
     * stay in step with the list the adapter shows.
     */
    var friends: List<Friend> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Registered here and unregistered in onDestroyView, so each view lifetime has one
        // registration and events stop reaching a destroyed view.
        EventBus.getDefault().register(this)


        val dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)

        // The adapter starts with the empty initial list; loadFriends later swaps in the fetched
        // list and notifies it.
        adapter = FriendAdapter(requireContext(), object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Opens the friend's map screen only when a location exists and the info's
                // locationState is not 1; any other case just shows a toast.
                if (friends[position].location != null && friends[position].info!!.locationState != 1) {
                    startActivity(
                        Intent(requireContext(), TrafficFinderActivity::class.java).putExtra(
                            "friend",
                            friends[position]
                        )
                    )

                    // For users who are not premium, a GROUP_B rewarded ad is shown after the
                    // screen starts, but only if one is already loaded; updateFriendCount does the
                    // loading.
                    if (!AppPreferences.instance.isPremium()) {
                        val adCenterManager = AdCenterManager.getInstance()
                        val rewardedType = AdRewardedType.GROUP_B.type
                        if (adCenterManager.isRewardedIndependAvailable(rewardedType)) {
                            adCenterManager.showRewardedIndependAdWithType(rewardedType)
                        }
                    }
                } else
                    Toast.makeText(
                        requireContext(),
                        "Unable to obtain friend location",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }, friends)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.addAccount.setOnClickListener(ViewClickDispatcher(this@DashboardFragment, 6))
        // Runs before the network load, so the count text shows the empty initial list (zero)
        // right away.
        updateFriendCount()
        loadFriends()

        val name = activity?.localClassName ?: ""
        // A host activity whose class name contains "tracking", in any letter case, gets a
        // transparent background.
        if (name.contains("tracking", true)) {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }

        return binding.root

    }

    private fun loadFriends() {
            // Does nothing when no security code is stored; otherwise it requests the list
            // asynchronously and applies it in the callback.
            val token = AppPreferences.instance.securityCode

            token?.let {
                val service = ApiClient.createRetrofit().create(FriendService::class.java)
                val call = service.friends(it)

                call.enqueue(object : Callback< ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {

                        if (response.isSuccessful) {
                            // Skips the result if the fragment is leaving or its view is gone,
                            // since binding would then be null.
                            if (!isDetached && !isRemoving) {
                                if (view != null) {

                                    // The body stream can be read only once. A null body gives
                                    // null JSON, which Gson turns into a null object, so the
                                    // result check below fails.
                                    var json = response.body()?.string()
                                    val friendsResponse = Gson().fromJson(
                                        json,
                                        FriendListData::class.java
                                    )

                                    // Only a result code of 0 is applied; any other code leaves
                                    // the current list and views untouched.
                                    if (friendsResponse?.result == 0) {
                                        friends = friendsResponse.data

                                        adapter?.apply {
                                            this.friends = this@DashboardFragment.friends
                                            notifyDataSetChanged()
                                        }

                                        // 有好友时隐藏空状态视图
                                        if (friends.isNotEmpty()) {
                                            binding.noFriend.visibility = View.GONE
                                            if (friends.isNotEmpty()) {
                                                Thread {
                                                }.start()
                                            }

                                        } else {
                                            binding.noFriend.visibility = View.VISIBLE
                                        }

                                        // 更新好友数量
                                        updateFriendCount()
                                    }
                                }
                            }
                        }
                    }

                    // Failures only log; the list stays as it was until the next timer run or
                    // event.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Log.e("TAG", "requestFriends onFailure: ")
                    }
                })
            }
        }

    /**
     * 更新好友数量
     */
    private fun updateFriendCount() {
        // Fills the resource's format argument with the list size, for example 3 for three
        // friends.
        binding.friendCountText.text = String.format(
            getString(R.string.friends_list_0),
            friends.size
        )
        // Rewarded ads are preloaded only when there is at least one friend to open, the user is
        // not premium, and no GROUP_B ad is ready yet. Because of the last check, repeated count
        // updates don't reload a ready ad.
        if (friends.isNotEmpty()) {
            if (!AppPreferences.instance.isPremium()) {
                val adCenterManager = AdCenterManager.getInstance()
                val rewardedType =
                    AdRewardedType.GROUP_B.type
                if (!adCenterManager.isRewardedIndependAvailable(rewardedType)) {
                    adCenterManager.reloadRewardedIndependList(rewardedType)
                    adCenterManager.loadRewardedIndependAdPosition(rewardedType)
                }
            }

        }
    }

    /**
     * Empty marker classes used only as event bus types; posting a FriendsChangedEvent makes
     * onMessageEvent reload the list.
     */
    class FriendsChangedEvent{}
    class TrackingEvent{}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        EventBus.getDefault().unregister(this)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A delay of 0 makes the first run load at once, then every 300000 ms (5 × 60 × 1000).
            // The task runs on the Timer's own thread; loadFriends only enqueues the call, and on
            // Android Retrofit delivers the response on the main thread.
            refreshTimer = Timer()
            refreshTimer?.schedule(object : TimerTask() {
                override fun run() {
                    loadFriends()
                }
            }, 0, 5 * 60 * 1000) // 每5分钟更新一次
        } else {
            // Cancelling ends this Timer for good, so showing the fragment again creates a new
            // one.
            refreshTimer?.cancel()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops periodic refreshes while paused; onResume starts them again.
        refreshTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A shown list gets back the five-minute refresh that onPause cancelled (its first run
        // loads at once); a hidden one loads once.
        if (isHidden) loadFriends() else onHiddenChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The native ad loads into adLayout only for users who are not premium; the binding is
            // ready here because onCreateView has returned.
            if (!AppPreferences.instance.isPremium()) {
                AdCenterManager.getInstance().setActivityForAds(requireActivity())
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.TRACKING_FRIEND.type,
                    binding.adLayout,
                    DashboardAdListener(this)
                )
            }
        }

    @Subscribe
    fun onEvent(trackingEvent: TrackingEvent){
        if (activity != null){
            requireActivity().runOnUiThread {
            }
        }
    }

    /**
     * MAIN mode delivers on the main thread, so the reload starts from there no matter which
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FriendsChangedEvent) {
        loadFriends()
    }

}
