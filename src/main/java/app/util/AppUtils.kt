package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Small helpers shared across the app: maps of request parameters, index and null checks, the
 * hashing and searching of the compact collections, the main-thread executor and text helpers.
 */
object AppUtils {
    @JvmField
    val EMPTY_INTS = IntArray(0)

    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Puts [value] under [key] only when it is not null; a null leaves the map as it is. */
    @JvmStatic
    fun <K, V> putIfNotNull(map: MutableMap<K, V>, key: K, value: V?) {
        if (value != null) {
            map[key] = value
        }
    }

    @JvmStatic
    fun <K, V> putIfNonNull(map: MutableMap<K, V>, key: K, value: V?) = putIfNotNull(map, key, value)

    @JvmStatic
    fun <K, V> pairToMap(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)

    /** Runs [function] on [map] and hands back what it returns. */
    @JvmStatic
    fun <M> applyToMap(function: (M) -> Any?, map: M): Any? = function(map)

    /** The day of [millis] in the device's time zone as yyyy-MM-dd, the key of that day's records. */
    @JvmStatic
    fun formatDate(millis: Long): String? =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    /** Prepares the main-thread handler that [mainThreadExecutor] posts to. */
    @JvmStatic
    fun init() {
        mainHandler
    }

    /** Runs tasks on the main thread, after the current message. */
    @JvmStatic
    fun mainThreadExecutor(): Executor = Executor { mainHandler.post(it) }

    /** Fails with IndexOutOfBoundsException unless 0 <= [index] < [size]; returns [index]. */
    @JvmStatic
    fun checkIndex(index: Int, size: Int): Int {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index ($index) must be less than size ($size)")
        }
        return index
    }

    @JvmStatic
    fun equalsNullSafe(a: Any?, b: Any?): Boolean = a == b

    /** A provider must not hand out null: fails with NullPointerException if [value] is null. */
    @JvmStatic
    fun <T> checkProvidesNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /**
     * Spreads the bits of the key's hash code over the whole int (Murmur3 mixing), so tables that
     * use the low bits as the bucket index see few collisions. A null key hashes as 0.
     */
    @JvmStatic
    fun hashObject(key: Any?): Int {
        val hash = key?.hashCode() ?: 0
        return 0x1b873593 * Integer.rotateLeft(hash * -0x3361d2af, 15)
    }

    /** Binary search of [value] in the first [size] sorted entries of [array]; ~insertion point if absent. */
    @JvmStatic
    fun binarySearch(size: Int, value: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midValue = array[mid]
            when {
                midValue < value -> lo = mid + 1
                midValue > value -> hi = mid - 1
                else -> return mid
            }
        }
        return lo.inv()
    }

    /** Removes every element of [elements] from [set]; true if the set changed. */
    @JvmStatic
    fun removeAllOf(set: MutableSet<*>, elements: Collection<*>): Boolean {
        @Suppress("UNCHECKED_CAST")
        val target = set as MutableSet<Any?>
        var changed = false
        for (element in elements) {
            changed = target.remove(element) or changed
        }
        return changed
    }

    @JvmStatic
    fun removeAllFromSet(set: MutableSet<*>, elements: Collection<*>): Boolean = removeAllOf(set, elements)

    @JvmStatic
    fun removeAllIn(set: MutableSet<*>, elements: Collection<*>): Boolean = removeAllOf(set, elements)

    @Composable
    fun getStringResource(@StringRes id: Int): String = stringResource(id)

    /** The items as a bulleted list, one a line, the bullets drawn in [bulletColor]. */
    @JvmStatic
    fun buildBulletList(items: List<String>, context: Context, bulletColor: Int): CharSequence {
        val gap = (8 * context.resources.displayMetrics.density).toInt()
        val builder = SpannableStringBuilder()
        items.forEachIndexed { index, item ->
            val start = builder.length
            builder.append(item)
            if (index < items.size - 1) {
                builder.append("\n")
            }
            builder.setSpan(BulletSpan(gap, bulletColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * Shows the string [textId] in [view], with each highlighted part (a string resource found in
     * the text) made a link that runs its action. A part not found in the text is left out.
     */
    @JvmStatic
    fun setHighlightedText(view: TextView, @StringRes textId: Int, highlights: Map<Int, () -> Unit>) {
        val context = view.context
        val text = context.getString(textId)
        val spannable = SpannableString(text)
        for ((partId, action) in highlights) {
            val part = context.getString(partId)
            val start = text.indexOf(part)
            if (start < 0) {
                continue
            }
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = action()
                },
                start,
                start + part.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
