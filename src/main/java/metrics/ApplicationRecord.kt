package metrics

/** The app's record in the performance events: the Firebase app id and the Android details. */
data class ApplicationRecord(var appId: String? = null, var androidRecord: AndroidRecord? = null) {
    class Builder : RecordBuilder<ApplicationRecord>(ApplicationRecord(), { it.copy() })

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun setAppId(record: ApplicationRecord, appId: String?) {
            record.appId = appId
        }

        @JvmStatic
        fun setAndroidRecord(record: ApplicationRecord, androidRecord: AndroidRecord) {
            record.androidRecord = androidRecord
        }
    }
}
