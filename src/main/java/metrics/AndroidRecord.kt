package metrics

import android.os.Build

/** The Android side of the app's record in the performance events: package, SDK and version. */
data class AndroidRecord(var packageName: String? = null, var sdkVersion: String? = null, var versionName: String? = null) {
    companion object {
        @JvmStatic
        fun newBuilder(): RecordBuilder<AndroidRecord> = RecordBuilder(AndroidRecord()) { it.copy() }

        @JvmStatic
        fun setPackageName(record: AndroidRecord, packageName: String?) {
            record.packageName = packageName
        }

        /** The device's SDK level. */
        @JvmStatic
        fun setSdkVersion(record: AndroidRecord) {
            record.sdkVersion = Build.VERSION.SDK_INT.toString()
        }

        @JvmStatic
        fun setVersionName(record: AndroidRecord, versionName: String?) {
            record.versionName = versionName
        }
    }
}
