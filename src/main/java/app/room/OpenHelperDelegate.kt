package app.room

import java.io.IOException
import java.util.Objects

class OpenHelperDelegate : u1.c_2, WriteAheadHelper {
    @JvmField
    var delegate: u1.c_2? = null

    @JvmField
    var connection: DelegateConnection? = null

    override fun getDelegate(): u1.c_2? = delegate

    /**
     * Throws NullPointerException if connection has not been assigned first.
     */
    @Throws(IOException::class)
    override fun close() = connection!!.close()

    /**
     * These forwarding calls require delegate to be assigned first, or they throw.
     */
    override fun getDatabaseName() = delegate!!.databaseName

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) =
        delegate!!.setWriteAheadLoggingEnabled(enabled)

    override fun L(): u1.b_2 {
        Objects.requireNonNull(connection)
        throw NullPointerException()
    }

    class DelegateConnection : u1.b_2 {
        @Throws(IOException::class)
        override fun close() {
            throw NullPointerException()
        }
    }
}
