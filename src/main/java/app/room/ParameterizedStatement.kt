package app.room

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class ParameterizedStatement(database: RoomDatabase, variant: Int) :
    SharedSQLiteStatement(database) {

    /**
     * Acquires a statement, binds the given [value], and then executes and releases it.
     *
     * @param value The value to bind.
     */
    fun bindAndExecute(value: Any?) {
        val statement = acquire()
        try {
            // Binding must finish before execution, which runs with whatever was bound.
            bind(statement, value)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }

    /**
     * Binds the given [value] to [statement].
     *
     * @param statement The statement being acquired and bound.
     * @param value The value to bind.
     */
    abstract fun bind(statement: SupportSQLiteStatement, value: Any?)
}
