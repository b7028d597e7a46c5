package app.crash

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import java.util.concurrent.atomic.AtomicReference

/** Holds the crash reporter's native component once it becomes available. */
class NativeComponentHolder {
    val component = AtomicReference<CrashlyticsNativeComponent?>(null)
}
