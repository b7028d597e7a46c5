/*
 * Groups several small adapters in one class: a cookie jar that keeps nothing, a component
 * factory, a preference store, an error reporter that throws, a flag supplier and a predicate for
 * flow-complete events. All instances share the companion preferences field, so getPreferences
 * returns null until that field is assigned. The companion also holds static helpers for font
 * weight choice, float packing and size scaling, log message formatting, and structural type
 * equality, where typesEqual and simpleTypesEqual call each other.
 */
package app.workflow

import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import flags.FlagRegistry
import flags.FlagSupplier
import okhttp3.CookieJar as UrlListener
import okhttp3.HttpUrl as Url
import io.reactivex.rxjava3.functions.Predicate
import java.net.UnknownHostException
import java.util.ArrayList
import androidx.compose.ui.util.packFloats
import pairing.ComponentOne
import pairing.ComponentPair
import sendbird.prefs.PreferenceStore
import providers.ComponentTwo
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter as DescriptorErrorReporter
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import typesystem.SimpleTypeRef
import typesystem.TypeContext
import typesystem.TypeRef
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight as Weight

class AppPrefsHelper : UrlListener, ComponentFactory<Any>, PreferenceStore, DescriptorErrorReporter, FlagSupplier, Predicate<Any> {
    override fun getPreferences(): SharedPreferences? {
        return preferences
    }

    fun setCurrentAppId(appId: String) {
        putString("KEY_CURRENT_APPID", appId)
    }

    fun resetSqlCipherFlag() {
        putBoolean("KEY_SQLCIPHER_ENABLED", false)
    }

    companion object {
        @JvmField
        var preferences: SharedPreferences? = null

        /**
         * These are four distinct instances exposed to Java as static fields; the class keeps no
         * per-instance state, so they behave alike.
         */
        @JvmField
        val predicate = AppPrefsHelper()
        @JvmField
        val urlListener = AppPrefsHelper()
        @JvmField
        val hierarchyListener = AppPrefsHelper()
        @JvmField
        val prefsProvider = AppPrefsHelper()

        /** Builds the [Font] of resource [id]; bit 2 of [mask] selects the default weight instead of [weight]. */
        @JvmStatic
        fun weightedRow(id: Int, weight: Weight?, mask: Int): Font {
            // For example, mask 2 or 3 gives Weight.Normal whatever weight is, while mask 0 or 1
            // uses weight and throws NullPointerException if it is null.
            val resolvedWeight = if ((mask and 2) != 0) Weight.Normal else weight!!
            return Font(id, resolvedWeight)
        }

        /** Packs the bits of [first] into the high half and those of [second] into the low half of a long. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toBits().toLong()
            // Masking the low half stops a negative bit pattern from sign-extending over the high
            // half: first 1.0f (0x3F800000) and second -1.0f (0xBF800000) give 0x3F800000BF800000.
            return (second.toBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /** Appends the indented stack trace of [throwable], or a no-network note, to [message]. */
        @JvmStatic
        fun formatMessage(message: String?, throwable: Throwable?): String? {
            val details: String?
            if (throwable != null) {
                // Walks the cause chain starting from the throwable itself; an
                // UnknownHostException at any depth replaces the whole stack trace with a one-line
                // note.
                var cause: Throwable? = throwable
                var noNetwork = false
                while (cause != null) {
                    if (cause is UnknownHostException) {
                        noNetwork = true
                        break
                    }
                    cause = cause.cause
                }
                details = if (noNetwork) {
                    "UnknownHostException (no network)"
                } else {
                    // Trims leading and trailing whitespace and control characters, and turns each
                    // tab into four spaces.
                    Log.getStackTraceString(throwable).trim { it <= ' ' }.replace("\t", "    ")
                }
            } else {
                details = null
            }
            var result = message
            // With no throwable, the message is returned as given, even when it is null.
            if (!TextUtils.isEmpty(details)) {
                val prefix = message.toString()
                val indented = details!!.replace("\n", "\n  ")
                // The extra 4 covers the three characters of "\n  " and the final newline, so the
                // capacity equals the result's length: prefix "boom" and 20 characters of details
                // give 28.
                val capacity = indented.length + (prefix.length + 4)
                result = StringBuilder(capacity).append(prefix).append("\n  ").append(indented).append('\n').toString()
            }
            return result
        }

        /**
         * Logs at error level, where logWarning logs at warning level; both build their text with
         * formatMessage.
         */
        @JvmStatic
        fun logError(tag: String?, message: String?, throwable: Throwable?) {
            Log.e(tag, formatMessage(message, throwable))
        }

        @JvmStatic
        fun simpleTypesEqual(context: TypeContext, first: SimpleTypeRef, second: SimpleTypeRef): Boolean {
            if (context.argumentCount(first) == context.argumentCount(second)
                && context.isMarkedNullable(first) == context.isMarkedNullable(second)
                && (context.definitelyNotNull(first) == null) == (context.definitelyNotNull(second) == null)
                && context.sameConstructors(context.typeConstructor(first), context.typeConstructor(second))
            ) {
                if (context.identicalArguments(first, second)) {
                    return true
                }
                val count = context.argumentCount(first)
                for (index in 0 until count) {
                    val firstArgument = context.argumentAt(first, index)
                    val secondArgument = context.argumentAt(second, index)
                    // A star projection matches only another star projection at the same position;
                    // it has no variance or type, so those checks are skipped for it.
                    if (context.isStarProjection(firstArgument) != context.isStarProjection(secondArgument)) {
                        return false
                    }
                    if (!context.isStarProjection(firstArgument)) {
                        if (context.variance(firstArgument) != context.variance(secondArgument)) {
                            return false
                        }
                        // Recurses through typesEqual, so nested arguments such as List<Map<K, V>>
                        // are compared level by level.
                        if (!typesEqual(context, context.argumentType(firstArgument), context.argumentType(secondArgument))) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun typesEqual(context: TypeContext, first: TypeRef, second: TypeRef): Boolean {
            if (first === second) {
                return true
            }
            val firstSimple = context.asSimpleType(first)
            val secondSimple = context.asSimpleType(second)
            if (firstSimple != null && secondSimple != null) {
                return simpleTypesEqual(context, firstSimple, secondSimple)
            }
            val firstFlexible = context.asFlexibleType(first)
            val secondFlexible = context.asFlexibleType(second)
            // Flexible types are equal only when both their lower and upper bounds are; a simple
            // type paired with a flexible one falls through to false.
            if (firstFlexible != null && secondFlexible != null) {
                return simpleTypesEqual(context, context.lowerBound(firstFlexible), context.lowerBound(secondFlexible))
                    && simpleTypesEqual(context, context.upperBound(firstFlexible), context.upperBound(secondFlexible))
            }
            return false
        }

        @JvmStatic
        fun scaleSize(size: Long, scale: Long): Long {
            // Multiplies each packed component by its counterpart: size (100, 50) scaled by (2,
            // 0.5) gives (200, 25).
            val width = unpackFloat1(size)
            val scaledWidth = unpackFloat1(scale) * width
            val height = unpackFloat2(size)
            return packFloats(scaledWidth, unpackFloat2(scale) * height)
        }

        @JvmStatic
        fun overflowName(value: Int): String {
            // Any value other than 1, 2 or 3, including 0 and negatives, maps to "Invalid".
            return if (value == 1) "Clip"
            else if (value == 2) "Ellipsis" else if (value == 3) "Visible" else "Invalid"
        }

        @JvmStatic
        fun logWarning(tag: String?, message: String?, exception: Exception?) {
            Log.w(tag, formatMessage(message, exception))
        }
    }

    /**
     * Cookies from responses are dropped and requests get none, so no cookie state is kept.
     */
    override fun saveFromResponse(url: Url, list: List<okhttp3.Cookie>) {}
    override fun loadForRequest(url: Url): List<okhttp3.Cookie> = emptyList()
    override fun create(componentContainer: ComponentContainer): Any {
        // Resolves both dependencies from the container at creation time and pairs them,
        // ComponentOne first.
        return ComponentPair(
            componentContainer.get(ComponentOne::class.java),
            componentContainer.get(ComponentTwo::class.java)
        )
    }

    /**
     * Both reports throw IllegalStateException through error(), so a reporting call never returns
     * normally.
     */
    override fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor) {
        error("Cannot infer visibility for $descriptor")
    }

    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolved: List<String>) {
        error("Incomplete hierarchy for class ${descriptor.name}, unresolved classes $unresolved")
    }

    override fun zza(): Any? {
        // Reading the registry makes sure it is initialised first.
        FlagRegistry.entries
        return FlagRegistry.o()
    }

    /**
     * Only FlowCompleteEvent instances pass, so when used as a stream filter it lets through
     * completion events and nothing else.
     */
    override fun test(t: Any): Boolean {
        return t is CaptureFlowContract.FlowEvent.FlowCompleteEvent
    }
}
