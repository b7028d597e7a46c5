package chat.init

/**
 * The setup of the chat SDK's local database.
 */
interface DatabaseSetup {
    /**
     * What the database reports while it opens: the open starting and finishing (DatabaseHolder),
     * and from SQLiteOpenHelper the tables being created, the database opened and the schema
     * migrating between versions (SendbirdDatabaseHelper).
     */
    interface Callbacks {
        fun onOpenStarted()

        fun onOpenFinished()

        fun createTables()

        fun onOpened()

        fun onMigrate(oldVersion: Int, newVersion: Int)
    }
}
