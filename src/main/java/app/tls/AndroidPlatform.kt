package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.tls.adapter.Api29SocketAdapter
import app.tls.adapter.ExtensionsChainCleaner
import app.tls.adapter.FallbackProviderAdapter
import app.tls.adapter.LazySocketAdapter
import app.tls.adapter.PrimaryProviderAdapter
import app.tls.adapter.SecondaryProviderAdapter
import app.tls.adapter.TlsSocketAdapter
import app.tls.cert.BasicChainCleaner
import app.tls.cert.ChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class AndroidPlatform : TlsPlatform()  {

    /**
     * Order matters, because the first adapter matching a socket wins. Adapters not supported at
     * construction are dropped for good.
     */
    private val socketAdapters: List<TlsSocketAdapter> = listOfNotNull(
        if (ANDROID_10_PLUS) Api29SocketAdapter() else null,
        LazySocketAdapter(PrimaryProviderAdapter.factory),
        LazySocketAdapter(SecondaryProviderAdapter.factory),
        LazySocketAdapter(FallbackProviderAdapter.factory)
    ).filter { it.isSupported() }

    /**
     * Lint is suppressed for the per-host cleartext check, which needs a newer API level.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted2(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): ChainCleaner {
        // The constructor rejects unsupported trust managers with IllegalArgumentException. In
        // that case the basic cleaner built from trust roots is used.
        val extensions: X509TrustManagerExtensions? = try {
            X509TrustManagerExtensions(trustManager)
        } catch (ignored: IllegalArgumentException) {
            null
        }
        return if (extensions != null) ExtensionsChainCleaner(trustManager, extensions) else BasicChainCleaner(buildTrustRootIndex(trustManager))
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // With no matching adapter, no TLS extensions are set, and getSelectedProtocol returns
        // null.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    companion object {
        /**
         * Android runtimes report "Dalvik", so this stays false on a plain JVM regardless of
         * SDK_INT.
         */
        val ANDROID_10_PLUS = System.getProperty("java.vm.name") == "Dalvik" && Build.VERSION.SDK_INT >= 29
    }
}
