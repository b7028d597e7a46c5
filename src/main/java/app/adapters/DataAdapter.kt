/*
 * Wraps one untyped target object and, depending on the constructor that built it, acts as one of
 * several unrelated adapters: a list or max-heap of ints, a reader and cleaner of cached string
 * sets in shared preferences, a last-location request against a fused location client, a mapper
 * from recognized text to an ML Kit text element, or a starter for a capture controller's runner.
 * Each method casts target to the one type it needs, so calling a method on an adapter built
 * around another type fails with ClassCastException. The list methods all change the same target
 * list in place.
 */
package app.adapters

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Matrix
import android.location.Location
import android.util.SparseArray
import android.view.ViewGroup
import capture.CaptureSettings
import capture.CaptureEnvironment
import capture.EventLog
import capture.TaskRunner
import capture.VideoCaptureController
import com.google.android.gms.common.api.internal.RemoteCall as RemoteOperation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Preconditions as Guard
import com.google.common.base.Strings as StringChecks
import com.google.mlkit.vision.text.Text
import collection.MessageCollectionHandler
import push.PushProvider
import textrecognition.CommonHelpers
import textrecognition.Mapper
import textrecognition.RecognizedText
import timing.TimeProvider

open class DataAdapter(
    val target: Any?,
) : Mapper, CaptureEnvironment, RemoteOperation<Any?, Any?> {

    /**
     * A null controller is rejected by checkNotNull with a NullPointerException before the primary
     * constructor runs, so release can cast target without its own null check.
     */
    constructor(controller: VideoCaptureController?) : this(controller.also { Guard.checkNotNull(it) } as Any?)

    /**
     * Backs the adapter with the app-private preference file named by DEVICE_TOKEN_CACHE_PREF_KEY,
     * which get and clearAll then read and edit.
     */
    constructor(context: Context) : this(
        context.getSharedPreferences(
            DEVICE_TOKEN_CACHE_PREF_KEY,
            Context.MODE_PRIVATE
        )
    )

    internal constructor(handler: MessageCollectionHandler?) : this(handler as Any?)

    // kind 9 backs the adapter with a list, any other kind with a sparse array
    constructor(capacity: Int, kind: Int) : this(if (kind != 9) SparseArray<Any?>(capacity) else ArrayList<Any?>(capacity))

    /**
     * Stores the group's overlay as target, not the group itself.
     */
    constructor(group: ViewGroup) : this(group.overlay)

    /**
     * An empty ArrayList target suits add2, addAll2, size2 and toArray2 as well as the heap
     * methods offer and poll.
     */
    constructor() : this(ArrayList<Any?>())

    final override fun timeProvider(): TimeProvider {
        throw NullPointerException()
    }

    final override fun accept(p1: Any, p2: Any) {
        val client = p1 as FusedLocationProviderClient
        val completion = p2 as TaskCompletionSource<Location?>
        // A maximum update age of Long.MAX_VALUE lets a cached last location of any age be
        // returned.
        val locationRequest: LastLocationRequest =
            LastLocationRequest.Builder().setMaxUpdateAgeMillis(Long.MAX_VALUE).build()
        // The client answers the last location through its task; its location, or its failure,
        // settles completion.
        client.getLastLocation(locationRequest).addOnCompleteListener { task ->
            val failure = task.exception
            // A null exception counts as success; the result set on completion can itself be null
            // when the client has no last location.
            if (failure == null) {
                completion.setResult(task.result)
            } else {
                completion.setException(failure)
            }
        }
    }

    final override fun settings(): CaptureSettings {
        throw NullPointerException()
    }

    final override fun context(): Context {
        throw NullPointerException()
    }

    final override fun log(): EventLog {
        throw NullPointerException()
    }

    final override fun runner(): TaskRunner {
        throw NullPointerException()
    }

    /**
     * Appends at the end with no heap ordering, so mixing add2 with offer and poll on one list
     * breaks the order those two rely on.
     */
    fun add2(element: Any?) {
        (target as ArrayList<Any?>).add(element)
    }

    /**
     * Adds a value to the max-heap, unless it already sits at the front or the back.
     */
    fun offer(value: Int) {
        (target as MutableList<Int>).run {
            // Only the root and the last slot are compared, so a value equal to some interior
            // element is still inserted as a duplicate.
            val i = this
            if (i.isNotEmpty() && (i[0] == value || i[lastIndex] == value)) {
                return
            }
            // Sift-up: k starts at the new slot, and each smaller parent moves down into it until
            // value fits. Example: on [9, 5, 7], offering 8 compares with parent 5 at index 1,
            // moves 5 to index 3, then stops under 9, giving [9, 8, 7, 5].
            var k = size
            add(value)
            while (k > 0) {
                // (k + 1) >>> 1 minus 1 equals (k - 1) / 2, the parent index of k in the array
                // layout; for k = 3 it gives 1.
                val j = (k + 1).ushr(1) - 1
                val key = this[j]
                if (value <= key) break
                this[k] = key
                k = j
            }
            this[k] = value
        }
    }

    fun addAll2(elements: Any?) {
        // A null argument is ignored, empty arrays add nothing, and any type other than array,
        // collection, iterable or iterator throws UnsupportedOperationException naming its class.
        if (elements == null) return
        (target as ArrayList<Any?>)
            .run {
                // Branches are tested in order, so a Collection is taken by the bulk addAll before
                // the more general Iterable branch could add it element by element.
                when (elements) {
                    is Array<*> -> if (elements.isNotEmpty()) {
                        // Capacity for the whole array is reserved before the copy, so appending
                        // it needs at most one reallocation.
                        this.ensureCapacity(size + elements.size)
                        this.addAll(elements)
                    }

                    is Collection<*> -> this.addAll(elements)

                    is Iterable<*> -> for (element in elements) {
                        this.add(element)
                    }

                    is Iterator<*> -> while (elements.hasNext()) {
                        this.add(elements.next())
                    }

                    else -> throw UnsupportedOperationException(
                        "Don't know how to spread ${elements::class.java}"
                    )
                }
            }
    }

    /**
     * Reads the string set stored under the provider's value key; a missing key yields the empty
     * default, and toSet hands callers a separate read-only set.
     */
    operator fun get(
        key: PushProvider,
    ): Set<String> = (target as SharedPreferences).getStringSet(key.value, LinkedHashSet()).let { t ->
        t?.toSet() ?: emptySet()
    }

    @Synchronized
    fun clearAll() {
        (target as SharedPreferences).edit().apply {
            PushProvider.values().forEach {
                remove(it.value)
            }
            apply()
        }
    }

    fun size2(): Int {
        return (target as ArrayList<Any?>).size
    }

    /**
     * Removes and returns the largest value of the max-heap, together with all its duplicates.
     */
    fun poll(): Int {
        // Uses the same array heap layout as offer, with the largest value at index 0.
        with(target as MutableList<Int>) {
            if (isEmpty()) {
                error("Set is empty")
                throw NullPointerException()
            }
            // Example: on [9, 9, 7] the first pass moves 7 to the root and sifts it below the
            // other 9, giving [9, 7]; the second pass removes that 9 too, leaving [7], and 9 is
            // returned.
            val k = this[0]
            while (this.isNotEmpty() && this[0] == k) {
                // Moves the last element to the root and shrinks the list before sifting down;
                // with one element left this empties the list, and the outer loop then stops on
                // isNotEmpty.
                this[0] = this.last()
                this.removeAt(this.size - 1)
                val last = this.size
                val half = this.size.ushr(1)
                var j = 0
                // Only indices below half have a left child, at 2j + 1; the right child at 2j + 2
                // exists only when it is below the new size.
                while (j < half) {
                    val key = (get(j))
                    val right = (j + 1) * 2
                    val left = right - 1
                    val leftKey = (get(left))
                    if (right < last) {
                        val rightKey = (get(right))
                        // When both children exist, a larger right child is the only swap
                        // candidate and the sift ends if it does not exceed key; equal children
                        // fall through to the left-child check.
                        if (rightKey > leftKey) {
                            if (rightKey > key) {
                                this[j] = rightKey
                                this[right] = key
                                j = right
                                continue
                            } else {
                                break
                            }
                        }
                    }
                    if (leftKey <= key) break
                    this[j] = leftKey
                    this[left] = key
                    j = left
                }
            }
            return k
        }
    }

    /**
     * Follows ArrayList.toArray(T[]) rules: a large enough array is filled and returned with the
     * slot after the last element set to null, otherwise a new array of the list's size is
     * returned.
     */
    fun toArray2(array: Array<Any?>): Array<Any?> {
        return (target as ArrayList<Any?>).toArray(array)
    }

    /**
     * checkReady is given the runner before start is called, so start is reached only once it
     * returns normally.
     */
    open fun release() {
        val runner = (target as VideoCaptureController).runner
        VideoCaptureController.checkReady(runner)
        runner.start()
    }

    /**
     * Builds one Text.Element from a RecognizedText: the points become the corner list and its
     * bounding rect, target supplies the matrix, and the element gets two zero float values and no
     * symbols.
     */
    final override fun map(p1: Any?): Any? {
        val matrix = target as Matrix
        val remoteApi = p1 as RecognizedText
        val list = CommonHelpers.toPointList(remoteApi.points)
        // Null or empty text becomes an empty string and a null or empty language becomes "und";
        // the !! assertions run only after isNullOrEmpty has ruled null out.
        val languageCode = remoteApi.text
        val sourceLanguage = remoteApi.language
        val remoteModel = Text.Element(
            if (StringChecks.isNullOrEmpty(languageCode)) {
                ""
            } else {
                languageCode!!
            },
            CommonHelpers.boundingRect(list),
            list,
            if (StringChecks.isNullOrEmpty(sourceLanguage)) "und" else sourceLanguage!!,
            matrix,
            0f,
            0f,
            emptyList<Text.Symbol>()
        )
        return remoteModel
    }

    companion object {
        /**
         * Name of the preference file opened by the Context constructor.
         */
        private const val DEVICE_TOKEN_CACHE_PREF_KEY = "com.sendbird.sdk.messaging.device_token_cache_preference"
    }
}
