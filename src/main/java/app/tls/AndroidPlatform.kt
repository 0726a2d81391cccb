/*
 * Serves as OkHttp's Android TLS platform by handing socket-level work to socket adapters. Each
 * instance builds its adapters once, in a fixed order, and keeps only those that report support.
 * Each call then uses the first adapter whose matchesSocket accepts the socket. Cleartext rules
 * come from the system network security policy.
 */
package app.tls

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class AndroidPlatform : Platform()  {

    /**
     * Order sets priority: the Android 10 adapter, present only on Dalvik at API 29 or above,
     * comes before the deferred Play provider, Conscrypt and Bouncy Castle adapters.
     */
    private val socketAdapters: List<SocketAdapter> = listOfNotNull(
        if (ANDROID_10_PLUS) Android10SocketAdapter() else null,
        DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    ).filter { it.isSupported() }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // When no adapter matches, no extensions are set, and getSelectedProtocol likewise returns
        // null.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    companion object {
        val ANDROID_10_PLUS = System.getProperty("java.vm.name") == "Dalvik" && Build.VERSION.SDK_INT >= 29
    }
}
