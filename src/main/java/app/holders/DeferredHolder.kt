package app.holders

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import java.util.concurrent.atomic.AtomicReference

/** Holds a component that becomes available later; [reference] is empty until then. */
class DeferredHolder {
    @JvmField
    val reference = AtomicReference<CrashlyticsNativeComponent?>()
}
