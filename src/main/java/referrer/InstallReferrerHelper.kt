/*
 * Wraps one InstallReferrerClient built from the context; call startConnection, wait for the
 * listener's setup result, read getInstallReferrer, then endConnection.
 */
package referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/** Reads the install referrer that Google Play keeps for this install. */
class InstallReferrerHelper(context: Context) {
    private val client = InstallReferrerClient.newBuilder(context).build()

    fun startConnection(listener: InstallReferrerStateListener) = client.startConnection(listener)

    /**
     * Reads the client's installReferrer property, so the client has to be connected first.
     */
    fun getInstallReferrer(): ReferrerDetails = client.installReferrer

    fun endConnection() = client.endConnection()
}
