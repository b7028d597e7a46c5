/*
 * Holds one untyped payload whose kind is picked by an integer tag, and each role gets its own
 * method. A success callback forwards to a cancel listener, error logging goes through an event
 * tracker, size counts a value array, and toString describes a JSON template. The role methods
 * cast the payload to the type they need, so calling a method meant for another tag throws
 * ClassCastException.
 */
package analytics

import android.os.Bundle
import android.text.TextUtils
import com.google.android.gms.tasks.OnCanceledListener as CancelListener
import com.google.android.gms.tasks.OnSuccessListener as Action2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import data.ValueArray
import java.util.concurrent.TimeUnit
import measurement.EventLogger
import measurement.EventTracker
import runner.Runners
import timing.UnitScheduler

// The type tag decides which role this holder plays and what the payload holds.
class TaggedHolder(
    @JvmField var payload: Any?,
    @JvmField var type: Int
) : Action2<Void>, EventLogger {

    private companion object {
        /**
         * Tag for the cancel-listener role, set by the constructor that takes a CancelListener.
         */
        private const val TASK = 4
    }

    constructor(payload: CancelListener?) : this(payload, TASK)

    override fun logEvent(event: String?, params: Bundle?) {
        // Only a null or empty event name gets through, and any other name throws. The params are
        // then recorded under a fixed origin and name, stamped with the current wall-clock time.
        if (!TextUtils.isEmpty(event)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        (payload as EventTracker).trackEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    fun size(): Int {
        return (payload as ValueArray).values.size
    }

    /**
     * A successful task result is turned into a cancellation callback on the wrapped listener.
     */
    override fun onSuccess(result: Void?) {
        (payload as CancelListener).onCanceled()
    }

    /**
     * Only type 6 holds a JsonObject here. Other tags fall back to the default string.
     */
    override fun toString(): String {
        when (type) {
            6 -> {
                val json = (payload as JsonObject).toString()
                return "NotificationTemplate(jsonPayload='$json')"
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Only tag 8 gets a scheduler, in minutes on the shared runner; any other tag leaves the
     * payload null.
     */
    constructor(i: Int) : this(if (i == 8) UnitScheduler(Runners.shared, TimeUnit.MINUTES) else null, i)

    constructor(payload: JsonObject) : this(payload, 6)

    constructor(payload: TimeUnit) : this(UnitScheduler(Runners.shared, payload), 8)

    constructor(payload: UnitScheduler?) : this(payload, 8)
}
