/*
 * Mixes small framework helpers: a reflective write of a View's mViewFlags, a bundle filter for
 * Play Services tasks, Compose and navigation passthroughs, hex and float packing, and 4x4
 * float-matrix conversion and inversion in the column-major layout that CommonUtils also reads.
 * The class implements several single-method interfaces, and the companion's named instances are
 * separate ComposeUtils objects that can be passed where one of those interfaces is needed.
 * setViewFlags looks up its reflected field once and caches the outcome, even a failed lookup, in
 * companion fields shared by every instance. setFrom produces arrays that invertTo and
 * CommonUtils.transformPoint can consume directly.
 */
package app.util2

import android.content.res.Resources
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.onSizeChanged
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.workflow.CaptureFlowContract
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.google.maps.android.compose.R
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import flags.FlagRegistry
import flags.FlagSupplier
import holders.InstanceHolder
import androidx.compose.ui.input.pointer.PointerIcon
import io.reactivex.rxjava3.functions.Predicate
import java.lang.reflect.Field
import java.util.LinkedHashMap
import androidx.collection.SimpleArrayMap
import math.Complex
import messaging.MessengerClient
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import registry.Registry
import registry.RegistryClient
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks
import views.ViewSupport

public open class ComposeUtils : ComponentFactory<Any>, Predicate<Any>, ObjectConstructor<Any>, SuccessContinuation<Any?, Any?>, ViewSupport, FlagSupplier {

    /**
     * Each call returns a new empty LinkedHashMap, which keeps its entries in insertion order.
     */
    override fun construct(): Any {
        return LinkedHashMap<Any, Any>()
    }

    /**
     * Builds a new RegistryClient around the Registry component taken from the container.
     */
    override fun create(componentContainer: ComponentContainer): Any {
        return RegistryClient(componentContainer.get(Registry::class.java))
    }

    /**
     * True only for CaptureFlowContract.Effect.Item instances.
     */
    override fun test(t: Any): Boolean {
        return t is CaptureFlowContract.Effect.Item
    }

    /**
     * Always yields an already-completed task. Its result is null when the bundle carries a
     * "google.messenger" key; otherwise it is the bundle itself, including a null bundle. A
     * non-Bundle argument throws ClassCastException.
     */
    override fun then(t: Any?): Task<Any?> {
        val bundle = t as Bundle?
        val counter = MessengerClient.counter
        return if (bundle != null && bundle.containsKey("google.messenger")) Tasks.forResult(null) else Tasks.forResult(bundle)
    }

    /**
     * Writes flags into the View's hidden mViewFlags field by reflection. The lookup runs only on
     * the first call, and viewFlagsFetched is set even when the field is missing, so later calls
     * skip the write without retrying the lookup.
     */
    public fun setViewFlags(flags: Int, view: View) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField?.isAccessible = true
            } catch (noSuchFieldException: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Only bits 0x4 and 0x8 of the old value are cleared. flags itself is not masked,
                // so any other bits set in it are also ORed in. Example: an old value of 0x1C with
                // flags 0x4 becomes 0x14.
                val visibility = field.getInt(view)
                // Replaces the two visibility bits and keeps all other flags
                viewFlagsField!!.setInt(view, flags or (visibility and 0xc.inv()))
            } catch (illegalAccessException: IllegalAccessException) {
                // The flags stay unchanged when the field cannot be written.
            }
        }
    }

    /**
     * Reads the entry under "zza" from the shared FlagRegistry on each call.
     */
    override fun zza(): Any? {
        val entries = FlagRegistry.entries
        return entries["zza"]
    }

    companion object {
        @JvmField
        val defaultInstance: ComposeUtils = ComposeUtils()
        @JvmField
        val mapInstance: ComposeUtils = ComposeUtils()

        /**
         * The callback receives the element's size when it is first measured and again whenever
         * that size changes.
         */
        @JvmStatic
        public fun onSizeChanged(modifier: Modifier, onSizeChanged: (Any) -> Unit): Modifier {
            return modifier.onSizeChanged(onSizeChanged)
        }

        /**
         * Set once the reflective lookup has been tried, whether or not it found the field.
         */
        @JvmField
        var viewFlagsFetched: Boolean = false

        @Volatile
        @JvmField
        var viewFlagsFieldHolder: InstanceHolder? = null

        /**
         * The cached mViewFlags field, already made accessible; it stays null if the lookup
         * failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Lowercase digits indexed by nibble value, so HEX_DIGITS[11] is 'b'; hexDigitValue
         * reverses this mapping for either letter case.
         */
        @JvmField
        public val HEX_DIGITS: CharArray = charArrayOf(
            '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'
        )

        @JvmField
        public val cache: PointerIcon = PointerIcon(1000)

        init {
            PointerIcon(1007)
            PointerIcon(1008)
            PointerIcon(1002)
        }

        @JvmField
        public val taskInstance: ComposeUtils = ComposeUtils()

        @JvmField
        public val flagInstance: ComposeUtils = ComposeUtils()

        @JvmStatic
        public fun buildOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
            // Pop-up target by route when one is set, else by id; never inclusive unless the builder says so
            return navOptions(optionsBuilder)
        }

        /**
         * The comparison is case-sensitive: only an exact "GET" or "HEAD" returns false, so "get"
         * is treated as needing a body.
         */
        @JvmStatic
        fun requiresBody(method: String): Boolean = !(method == "GET" || method == "HEAD")
        

        /**
         * Example: 1.0f with flag true packs to 0x3F80000000000001. The sign-extended high bits
         * from toLong are shifted out, so negative floats keep their bits intact.
         */
        @JvmStatic
        public fun packFloatAndFlag(f: Float, flag: Boolean): Long {
            // Float bits in the high word, flag in the low word
            return ((if (flag) 1L else 0L) and 0xffffffffL) or (f.toBits().toLong() shl 32)
        }

        /**
         * Reads the Android 3x3 matrix into values, then expands it in place into a column-major
         * 4x4 with z passed through unchanged; values needs at least 16 slots. Translation lands
         * at indices 12 and 13 and the perspective row at 3, 7 and 15, the slots that
         * CommonUtils.transformPoint reads.
         */
        @JvmStatic
        public fun setFrom(matrix: Matrix, values: FloatArray) {
            matrix.getValues(values)
            val buffer =  values

            // All nine entries are copied out first because the writes below overwrite slots that
            // still hold unread source values.
            val v0 = buffer[0]
            val v1 = buffer[1]
            val v2 = buffer[2]
            val v3 = buffer[3]
            val v4 = buffer[4]
            val v5 = buffer[5]
            val v6 = buffer[6]
            val v7 = buffer[7]
            val v8 = buffer[8]

            // The row-major entry at (row r, col c) goes to index c*4 + r, and an identity row and
            // column for z are inserted.
            buffer[0] = v0
            buffer[1] = v3
            buffer[2] = 0.0f
            buffer[3] = v6
            buffer[4] = v1
            buffer[5] = v4
            buffer[6] = 0.0f
            buffer[7] = v7
            buffer[8] = 0.0f
            buffer[9] = 0.0f
            buffer[10] = 1f
            buffer[11] = 0.0f
            buffer[12] = v2
            buffer[13] = v5
            buffer[14] = 0.0f
            buffer[15] = v8
        }

        /**
         * Accepts either letter case, so 'B' and 'b' both give 11; any other character throws
         * IllegalArgumentException.
         */
        @JvmStatic
        public fun hexDigitValue(ch: Char): Int {
            if (ch in '0'..'9') {
                return ch - '0'
            }
            if (ch in 'a'..'f') {
                return ch - 'a' + 10
            }
            if (ch in 'A'..'F') {
                return ch - 'A' + 10
            }
            throw IllegalArgumentException("Unexpected hex digit: $ch")
        }

        @JvmStatic
        @Composable
        public fun getMenuLabel(menuDesc: Int): String {
            // Reading the configuration local makes this composable recompose when the
            // configuration changes, so the strings are looked up again, for example after a
            // locale switch.
            LocalConfiguration.current
            val resources: Resources = LocalContext.current.resources

            // Codes 0 to 6 map to fixed resource strings; any other code gives an empty string.
            return when(menuDesc) {
                0 -> resources.getString(R.string.navigation_menu)
                1 -> resources.getString(R.string.close_drawer)
                2 -> resources.getString(R.string.close_sheet)
                3 -> resources.getString(R.string.default_error_message)
                4 -> resources.getString(R.string.dropdown_menu)
                5 -> resources.getString(R.string.range_start)
                6 -> resources.getString(R.string.range_end)
                else -> ""
            }
        }

        /**
         * Creates a new state on each call; nothing here remembers it across recompositions.
         */
        @JvmStatic
        public fun fromFloat(f: Float): MutableFloatState {
            return mutableFloatStateOf(f)
        }

        /**
         * Appends "null" when there is no owner; otherwise it appends the class's simple name,
         * then '{' and the hex identity hash, for example Screen{1b6d3586.
         */
        @JvmStatic
        public fun StringBuilder.appendOwnerInfo(owner: LifecycleOwner?) {
            if (owner == null) {
                this.append("null")
            } else {
                // Anonymous classes have an empty simple name, so the full class name is cut after
                // its last dot; for example, a.b.Screen$1 becomes Screen$1.
                var name = owner.javaClass.simpleName
                if (name.isEmpty()) {
                    name = owner.javaClass.name
                    val end = name.lastIndexOf('.')
                    // -1 and 0 mean that there is nothing to cut
                    if (end > 0) {
                        name = name.substring(end + 1)
                    }
                }
                this.append(name)
                this.append('{')
                this.append(Integer.toHexString(System.identityHashCode(owner)))
            }
        }

        /**
         * Both checks throw IllegalArgumentException: (0, 3) fails the first check and (4, 2)
         * fails the second, while equal values such as (2, 2) pass.
         */
        @JvmStatic
        public fun validateLines(minLines: Int, maxLines: Int) {
            require(minLines > 0 && maxLines > 0) {
                "both minLines $minLines and maxLines $maxLines must be greater than zero"
            }

            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }

        /**
         * Codes 0 to 3 get fixed labels; every other value, negative ones included, gives
         * "Invalid".
         */
        @JvmStatic
        public fun Int.toBreakLabel(): String =
            when {
                this == 0 -> "None"
                this == 1 -> "Characters"
                this == 2 -> "Words"
                this == 3 -> "Sentences"
                else -> "Invalid"
            }

        /**
         * A negative input gives a purely imaginary root, so -4 gives 0 + 2i. Zero gives 0 + 0i,
         * and NaN takes the real branch and comes back as NaN.
         */
        @JvmStatic
        public fun complexSqrt(d: Double): Complex {
            return if (d < .0) {
                Complex(0.0, Math.sqrt(-d))
            } else Complex(Math.sqrt(d), 0.0)
        }

        /**
         * Suspends until the combined flow completes, and nothing reaches transform until every
         * flow has emitted at least once.
         */
        @JvmStatic
        public suspend fun combineFlows(
            collector: FlowCollector<Any?>,
            transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            flows: Array<Flow<Any?>>
        ) {
            // Runs transform on the latest value of every flow each time one of them emits
            collector.emitAll(combineTransform(flows.asIterable(), transform))
        }

        /**
         * Treats i as a guessed position for o. A null key or an empty map returns i without
         * searching, and so does a key that is absent. Example: with keys [a, b], o = b and i = 0,
         * keyAt(0) is a, so the search runs and returns 1.
         */
        @JvmStatic
        public fun indexOfKey(q: SimpleArrayMap<Any?, *>, o: Any?, i: Int): Int {
            if (o == null || q.size() == 0) return i
            // First check if the index is plausible
            if (i < q.size() && o == q.keyAt(i)) return i
            // The index was not valid: fallback.
            val index = q.indexOfKey(o)
            return if (index == -1) i
            else index
        }

        /**
         * Inverts a column-major 4x4 matrix into other by Laplace expansion over pairs of 2x2
         * minors; both arrays need 16 floats. It returns false and leaves other unchanged only
         * when the determinant is exactly 0, so near-singular inputs give very large entries.
         * Example: diagonal (2, 2, 2, 1) has determinant 8 and inverts to diagonal (0.5, 0.5, 0.5,
         * 1).
         */
        @JvmStatic
        public fun FloatArray.invertTo(other: FloatArray): Boolean {
            // Every entry is read before any write, so other may be the same array as this.
            val v0 = this[0]
            val v1 = this[1]
            val v2 = this[2]
            val v3 = this[3]
            val v4 = this[4]
            val v5 = this[5]
            val v6 = this[6]
            val v7 = this[7]
            val v8 = this[8]
            val v9 = this[9]
            val v10 = this[10]
            val v11 = this[11]
            val v12 = this[12]
            val v13 = this[13]
            val v14 = this[14]
            val v15 = this[15]

            // The minors _12 to _34 pair entries from the first two columns (indices 0 to 7), and
            // _43 to _21 pair entries from the last two (indices 8 to 15); their signed products
            // sum to the determinant.
            val _12 = v0 * v5 - v1 * v4

            val _13 = v0 * v6 - v2 * v4

            val _14 = v0 * v7 - v3 * v4

            val _23 = v1 * v6 - v2 * v5

            val _24 = v1 * v7 - v3 * v5

            val _34 = v2 * v7 - v3 * v6

            val _43 = v8 * v13 - v9 * v12

            val _42 = v8 * v14 - v10 * v12

            val _41 = v8 * v15 - v11 * v12

            val _32 = v9 * v14 - v10 * v13

            val _31 = v9 * v15 - v11 * v13

            val _21 = v10 * v15 - v11 * v14

            val determinant = ((_12 * _21) - (_13 * _31) + (_14 * _32) + (_23 * _41) - (_24 * _42) + (_34 * _43))

            if (determinant == 0.0f) {
                return false
            }

            // Each t entry is a signed cofactor built from these minors, scaled by 1/determinant
            // and stored transposed into other.
            val invDet = 1.0f / determinant
            val t00 = invDet * (v5 * _21 - v6 * _31 + v7 * _32)
            val t01 = invDet * (-v1 * _21 + v2 * _31 - v3 * _32)
            val t02 = invDet * (v13 * _34 - v14 * _24 + v15 * _23)
            val t03 = invDet * (-v9 * _34 + v10 * _24 - v11 * _23)
            val t10 = invDet * (-v4 * _21 + v6 * _41 - v7 * _42)
            val t11 = invDet * (v0 * _21 - v2 * _41 + v3 * _42)
            val t12 = invDet * (-v12 * _34 + v14 * _14 - v15 * _13)
            val t13 = invDet * (v8 * _34 - v10 * _14 + v11 * _13)
            val t20 = invDet * (v4 * _31 - v5 * _41 + v7 * _43)
            val t21 = invDet * (-v0 * _31 + v1 * _41 - v3 * _43)
            val t22 = invDet * (v12 * _24 - v13 * _14 + v15 * _12)
            val t23 = invDet * (-v8 * _24 + v9 * _14 - v11 * _12)
            val t30 = invDet * (-v4 * _32 + v5 * _42 - v6 * _43)
            val t31 = invDet * (v0 * _32 - v1 * _42 + v2 * _43)
            val t32 = invDet * (-v12 * _23 + v13 * _13 - v14 * _12)
            val t33 = invDet * (v8 * _23 - v9 * _13 + v10 * _12)

            other[0] = t00
            other[1] = t01
            other[2] = t02
            other[3] = t03
            other[4] = t10
            other[5] = t11
            other[6] = t12
            other[7] = t13
            other[8] = t20
            other[9] = t21
            other[10] = t22
            other[11] = t23
            other[12] = t30
            other[13] = t31
            other[14] = t32
            other[15] = t33

            return true
        }
    }
}
