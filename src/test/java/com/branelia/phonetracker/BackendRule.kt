/*
 * Starts the backend server on a port the system picks and points the system property
 * phonetracker.api.url at it; afterwards it restores the earlier property value and stops the
 * server.
 */
package com.branelia.phonetracker

import BackendServer
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource

/** The stand-in backend (stubs/backend) on a free loopback port, with the app pointed at it: a test class's @ClassRule. */
class BackendRule : ExternalResource() {
    private lateinit var server: HttpServer
    private val previous = System.getProperty("phonetracker.api.url")

    public override fun before() {
        // Port 0 lets the system choose a free port, and the URL is built from the port actually
        // bound.
        server = BackendServer.start(0)
        System.setProperty("phonetracker.api.url", "http://127.0.0.1:${server.address.port}/")
    }

    public override fun after() {
        System.setProperty("phonetracker.api.url", previous)
        server.stop(0)
    }
}
