/*
 * Bundles unrelated framework callbacks and static helpers into one class. Each instance can serve
 * as an RxJava predicate, a Firebase component factory, an OkHttp cookie jar that never keeps
 * cookies, a mouse-wheel scroll config for Compose, a preference store and a config supplier.
 * Instances carry no fields of their own, so the shared mutable state lives in the companion:
 * `pref`, read by `getPreferences`, and `configHolder`. The companion also holds stateless helpers
 * for URL encoding, channel titles, Compose shadows and switches, kotlin-reflect type descriptors
 * and Json serializer checks. `registerSerializers` pairs record classes with their encoders in a
 * registry the caller passes in.
 */
package app.workflow

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.events.Subscriber
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.animation.core.AnimationVector as MotionVector
import androidx.compose.animation.core.VectorizedAnimationSpec as VectorSpec
import app.channel.member.User
import app.collect.*
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.drawer.SwitchRow
import app.ui.theme.AppTheme
import androidx.compose.ui.unit.dp
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltInTypes
import chat.init.ConnectionHelper
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.normelio.prod.normelio_app_android.R
import config.ConfigSupplier
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassNode
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as GenericCallable
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters as GenericClassifier
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParamDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt as DescriptorBuiltIns
import encoders.EncoderRegistry
import flags.FlagRegistry
import androidx.compose.ui.geometry.Offset as Offset2D
import okhttp3.CookieJar as RequestListener
import okhttp3.HttpUrl as RequestUrl
import androidx.compose.ui.unit.Density as InputDensity
import androidx.compose.ui.input.pointer.PointerEvent
import io.reactivex.rxjava3.functions.Predicate
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.serialization.json.JsonDecoder as JsonFormatDecoder
import kotlinx.serialization.json.JsonEncoder as JsonFormatEncoder
import androidx.constraintlayout.compose.VerticalAnchorable as AnchorLinker
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope as AnchorScope
import androidx.compose.ui.unit.Dp
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap as CollectionClassMap
import androidx.compose.ui.graphics.Shape as RoundedShape
import androidx.compose.ui.graphics.DefaultShadowColor
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as DescriptorNames
import scroll.WheelScrollConfig
import sendbird.prefs.PreferenceStore
import kotlinx.serialization.encoding.Decoder as FormatDecoder
import kotlinx.serialization.encoding.Encoder as FormatEncoder
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ReflectType
import types.StarProjectionSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor as Substitutor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as TypeCtor
import kotlin.reflect.jvm.internal.impl.types.Variance as TypeVariance
import vehicle.key.Logger2

/**
 * Declares no properties, so every instance behaves the same and differs only by identity. The
 * `m2_2` supertype is implemented here with no members of its own in this body.
 */
class CommonUtils : Predicate<Any>,
    com.google.android.gms.internal.mlkit_vision_barcode_bundled.m2_2, ComponentFactory<Any?>,
    RequestListener, WheelScrollConfig, PreferenceStore, ConfigSupplier {

    // Sums the scroll deltas of all changes and scales the sum by -64 dp in pixels.
    override fun InputDensity.calculateMouseWheelScroll(event: PointerEvent): Offset2D {
        var delta = Offset2D.Zero
        val changes = event.changes
        val size: Int = changes.size
        var i = 0
        // An index loop over `changes` avoids creating an iterator on each wheel event. Every
        // change adds its own delta, so several changes in one event add up rather than only the
        // last one counting.
        while (i < size) {
            delta += changes[i].scrollDelta
            i++
        }
        // Worked example: two changes with scroll deltas (0, 1) and (0, 2) sum to (0, 3). At a
        // density of 2, -64 dp is -128 px, so the result is (0, -384). The negative factor flips
        // the sign of the wheel delta before it is used as a scroll offset.
        return delta * -64.dp.toPx()
    }


    /**
     * Resolves three dependencies from the Firebase container and passes them to
     * `AnalyticsConnectorImpl.getInstance` in the order app, context, subscriber. If the container
     * has no registration for one of these types, the `get` call fails before the connector is
     * built.
     */
    override fun create(w: ComponentContainer): Any? {
        return AnalyticsConnectorImpl.getInstance(w.get(FirebaseApp::class.java), w.get(Context::class.java), w.get(Subscriber::class.java))
    }

    /**
     * This is a deliberate no-op, so the cookies of a response are not kept.
     */
    override fun saveFromResponse(url: RequestUrl, list: List<okhttp3.Cookie>) {
    }

    /**
     * Nothing was kept, so no request carries cookies.
     */
    override fun loadForRequest(url: RequestUrl): List<okhttp3.Cookie> = emptyList()

    /**
     * Returns the companion's shared `pref`, so every instance sees the same value. It is null
     * until something assigns `CommonUtils.pref`, and callers must handle that null.
     */
    override fun getPreferences(): SharedPreferences? {
        return pref
    }

    /**
     * Uses Android level 2 (VERBOSE). It logs only when `Log.isLoggable` allows VERBOSE for the
     * "FirebaseCrashlytics" tag.
     */
    fun logVerbose(message: String?) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * Uses Android level 5 (WARN). Because `isLoggable` passes every level from 4 up, this call
     * always reaches `Log.w`, with or without the exception.
     */
    fun logWarning(message: String?, exception: Exception?) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    /**
     * Uses Android level 3 (DEBUG). As with `logVerbose`, it logs only when the tag is enabled at
     * that level, for example through the `log.tag.FirebaseCrashlytics` system property.
     */
    fun logDebug(message: String?) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * Makes no copy or cache, so each call invokes `FlagRegistry` again and hands back whatever it
     * returns.
     */
    override fun getConfig(): Any? {
        return FlagRegistry.f()
    }

    /**
     * Accepts only `PoaHostResult` events, for use as a stream filter. Any other `FlowEvent` or
     * object yields false.
     */
    override fun test(it: Any): Boolean {
        return it is CaptureFlowContract.FlowEvent.PoaHostResult
    }

    /**
     * Levels 4 and above (INFO, WARN, ERROR, ASSERT) always pass without asking the system. Lower
     * levels pass only if `Log.isLoggable` allows them for the "FirebaseCrashlytics" tag. For
     * example, level 5 returns true at once, while level 3 depends on the tag setting.
     */
    fun isLoggable(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    companion object {
        @JvmField
        var configHolder: Logger2? = null

        /**
         * Seven ready-made instances are exposed as Java static fields. They hold no per-instance
         * state, so any of them can stand in for another. They differ only by reference identity.
         */
        @JvmField
        val primary: CommonUtils = CommonUtils()
        @JvmField
        val secondary: CommonUtils = CommonUtils()
        @JvmField
        val tertiary: CommonUtils = CommonUtils()
        @JvmField
        val quaternary: CommonUtils = CommonUtils()
        @JvmField
        val quinary: CommonUtils = CommonUtils()
        @JvmField
        val senary: CommonUtils = CommonUtils()
        @JvmField
        val septenary: CommonUtils = CommonUtils()

        /**
         * Shared backing value for `getPreferences`. It must be assigned before any caller expects
         * a non-null result. Writes are not synchronized here.
         */
        @JvmField
        var pref: SharedPreferences? = null


        /**
         * URL-encodes each element and joins the results with commas. URLEncoder turns a comma
         * into %2C, so the separator cannot clash with the encoded content. Example: ["a b", null,
         * "x,y"] becomes "a+b,x%2Cy".
         */
        @JvmStatic
        fun encodeAndJoin(collection: Collection<String?>?): String? {
            // A null collection yields null. An empty collection yields an empty string.
            if (collection == null) {
                return null
            }
            val arrayList = ArrayList<String>()
            for (str in collection) {
                // Null elements, and elements whose encoding fails, come back null from
                // `urlEncode` and are skipped instead of failing the whole join.
                val encoded = urlEncode(str)
                if (encoded != null) {
                    arrayList.add(encoded)
                }
            }
            return arrayList.joinToString(",")
        }

        /**
         * Wraps `SwitchRow` in `AppTheme.SurfaceTheme`, so the switch picks up the surface theme.
         * All four parameters are forwarded unchanged.
         */
        @Composable
        @JvmStatic
        fun SwitchableContent(
            checked: Boolean,
            onCheckedChange: (Boolean) -> Unit,
            modifier: Modifier,
            enabled: Boolean = true
        ) {
            AppTheme.SurfaceTheme {
                SwitchRow(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    modifier = modifier,
                    enabled = enabled
                )
            }
        }


        /**
         * Samples a vectorized animation spec at a point in time given in milliseconds, starting
         * from `start` and heading to `end` with the given initial velocity.
         */
        @JvmStatic
        fun createTwoWayAnimation(
            spec: VectorSpec<MotionVector>,
            durationMillis: Long,
            start: MotionVector,
            end: MotionVector,
            startVelocity: MotionVector
        ): MotionVector {
            // The spec expects nanoseconds, hence the factor of 1,000,000. For example, 16 ms
            // becomes 16,000,000 ns. The product is Long arithmetic and would wrap for values near
            // Long.MAX_VALUE / 1,000,000.
            return spec.getValueFromNanos(durationMillis * 1000000L, start, end, startVelocity)
        }

        /**
         * Despite its parameter names, it links a vertical anchor to another anchor in a
         * constraint layout.
         */
        @JvmStatic
        fun scrollBy(scrollable: AnchorLinker, scrollPriority: AnchorScope.VerticalAnchor, pixels: Float = 0f, animationSpec: Float = 0f) {
            // Arguments are passed straight to linkTo as the margin and the gone margin, in dp. The
            // default 0f for both is forwarded unchanged.
            scrollable.linkTo(scrollPriority, Dp(pixels), Dp(animationSpec))
        }


        /**
         * Adds a shadow-drawing graphics layer only when the elevation is positive. The
         * inspectable wrapper uses `NoInspectorInfo`, so the layout inspector shows no extra
         * details for it.
         */
        @JvmStatic
        fun applyShadow(
            modifier: Modifier,
            elevation: Float,
            shape: RoundedShape
        ): Modifier {
            val shadowColor = DefaultShadowColor
            // Zero or negative elevation returns the same modifier untouched, so no graphics layer
            // is created. For example, 0f leaves `modifier` as is, while 4f adds a layer with
            // `shadowElevation` 4.
            return if (!(elevation.compareTo(0f) > 0)) modifier else modifier.inspectable(NoInspectorInfo) {
                graphicsLayer {
                    shadowElevation = elevation
                    this.shape = shape
                    // With `clip` false, content is not cut to `shape`; the shape only outlines
                    // the shadow. The ambient and spot shadows both use `DefaultShadowColor`.
                    clip = false
                    ambientShadowColor = shadowColor
                    spotShadowColor = shadowColor
                }
            }
        }


        /**
         * Encodes form-style with UTF-8, so a space becomes "+" and reserved characters become
         * percent escapes. For example, "a b&c" becomes "a+b%26c". Null input returns null without
         * calling the encoder.
         */
        @JvmStatic
        fun urlEncode(value: String?): String? {
            if (value == null) {
                return null
            }
            try {
                // If the charset lookup throws `UnsupportedEncodingException`, control leaves the
                // try block and the method returns null.
                val encode = URLEncoder.encode(value, "UTF-8")
                return encode

            } catch (e: UnsupportedEncodingException) {
                // falls through to returning null
            }
            return null
        }

        /**
         * Looks up a Hilt entry point from the application component. `cls` is passed to
         * `EntryPoints.get` as given, and the result is returned as `Any?` for the caller to cast.
         */
        @JvmStatic
        fun getComponent(context: Context, cls: Class<*>): Any? {
            // Goes through the application context first, so an Activity or Service context still
            // resolves to the application-level component.
            val containerApplicationContext: Context = Contexts.getApplication(context.getApplicationContext())
            return EntryPoints.get(containerApplicationContext, cls)
        }

        /**
         * Builds a channel title from a user. Precedence is: the "you" string for the current user
         * when `showYouForCurrentUser` is set, then a non-empty nickname, then the unknown-title
         * string. The result is cut to `maxLength` characters, plus the ellipsis string when it
         * was longer.
         */
        @JvmStatic
        fun getChannelDisplayName(context: Context, user: User?, showYouForCurrentUser: Boolean, maxLength: Int): String {
            // Starts with the unknown-title string, so a null user, or a user with an empty
            // nickname who is not shown as "you", ends up with it.
            var channelTitle: String = context.getString(R.string.sb_text_channel_list_title_unknown)
            if (user == null) {
                return channelTitle
            }
            val userId: String? = user.userId
            // Matches only when the current user exists and has the same `userId`. A null `userId`
            // on the given user skips the "you" branch even if the current user's id is also null.
            if (showYouForCurrentUser && userId != null && ConnectionHelper.getCurrentUser() != null && userId == ConnectionHelper.getCurrentUser()!!.userId) {
                channelTitle = context.getString(R.string.sb_text_you)
            } else if (!TextUtils.isEmpty(user.nickname)) {
                channelTitle = user.nickname!!
            }
            // The "you" and unknown strings are truncated too. For example, title "abcdefgh" with
            // `maxLength` 4 gives "abcd" followed by the ellipsis string. A negative `maxLength`
            // makes `substring` throw.
            return if (channelTitle.length > maxLength) {
                channelTitle.substring(0, maxLength) + context.getString(R.string.sb_text_ellipsis)
            } else {
                channelTitle
            }
        }



        /**
         * A null value appends nothing, and `fullText` is not called. Otherwise the function's
         * result is appended as is.
         */
        @JvmStatic
        fun appendFullText(builder: StringBuilder, value: Any?, fullText: (Any) -> String) {
            if (value == null) {
                return
            }
            builder.append(fullText(value))
        }

        /**
         * Returns null when the name has no Java-to-Kotlin mapping. Otherwise it looks up the
         * Kotlin built-in class with the mapped name. The `owner` argument is not read.
         */
        @JvmStatic
        fun findBuiltInClass(owner: CommonUtils, fqName: QualifiedName, builtIns: BuiltInTypes): ClassNode? {
            val classRef = CollectionClassMap.INSTANCE.mapJavaToKotlin(fqName)
            return if (classRef != null) builtIns.getBuiltInClassByFqName(classRef.asSingleFqName()) else null
        }

        /**
         * Casts the decoder with `as?`, so a non-Json decoder yields null and the elvis branch
         * throws `IllegalStateException` naming the decoder's actual class.
         */
        @JvmStatic
        fun requireJsonDecoder(decoder: FormatDecoder): JsonFormatDecoder {
            val jsonDecoder = decoder as? JsonFormatDecoder
            return jsonDecoder
                ?: throw IllegalStateException("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got " + decoder::class)
        }

        /**
         * Substitutes into the first upper bound using a substitution built from
         * `typeConstructors`, with OUT variance. `first()` throws `NoSuchElementException` if
         * `upperBounds` is empty.
         */
        @JvmStatic
        fun createSubstitutedType(
            typeConstructors: ArrayList<TypeCtor>,
            upperBounds: List<ReflectType>,
            builtIns: BuiltInTypes
        ): ReflectType {
            val substituted: ReflectType? = Substitutor.create(StarProjectionSubstitution(typeConstructors))
                .substitute(upperBounds.first(), TypeVariance.OUT_VARIANCE)
            // If substitution returns null, it falls back to the built-ins' default bound instead
            // of returning null.
            return if (substituted != null) substituted else builtIns.defaultBound
        }

        /**
         * Chooses the list of type constructors by the kind of declaration that owns the type
         * parameter. A class-like owner uses the parameters of its type constructor, and a
         * callable owner uses its own type parameters. Both branches then share
         * `createSubstitutedType` with the parameter's upper bounds.
         */
        @JvmStatic
        fun createStarProjectionType(typeParameter: TypeParamDescriptor): ReflectType {
            val declaration = typeParameter.containingDeclaration
            return if (declaration is GenericClassifier) {
                val typeConstructors = declaration.typeConstructor.parameters.mapTo(ArrayList()) { it.typeConstructor }
                createSubstitutedType(typeConstructors, typeParameter.upperBounds, DescriptorBuiltIns.getBuiltIns(typeParameter))
            } else {
                // Any owner that is neither a classifier with type parameters nor a callable is
                // rejected with `IllegalArgumentException`.
                if (declaration !is GenericCallable) {
                    throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
                }
                val typeConstructors = declaration.typeParameters.mapTo(ArrayList()) { it.typeConstructor }
                createSubstitutedType(typeConstructors, typeParameter.upperBounds, DescriptorBuiltIns.getBuiltIns(typeParameter))
            }
        }

        /**
         * Maps a read-only collection class descriptor to its mutable counterpart among the
         * built-ins, for example kotlin.collections.List to kotlin.collections.MutableList.
         */
        @JvmStatic
        fun toMutableClass(readOnly: ClassNode): ClassNode {
            val fqName = DescriptorNames.getFqName(readOnly)
            // A class with no mutable counterpart, such as a non-collection type, is rejected with
            // `IllegalArgumentException` before any built-in lookup.
            val mutableName = CollectionClassMap.INSTANCE.readOnlyToMutable(fqName)
                ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")
            return DescriptorBuiltIns.getBuiltIns(readOnly).getBuiltInClassByFqName(mutableName)
        }

        @JvmStatic
        fun intsEqual(i: Int, i2: Int): Boolean {
            return i == i2
        }

        /**
         * Returns nothing on success. It exists only to fail fast with `IllegalStateException`
         * when the encoder is not a Json encoder.
         */
        @JvmStatic
        fun requireJsonEncoder(encoder: FormatEncoder) {
            if (encoder !is JsonFormatEncoder) {
                throw IllegalStateException("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got " + encoder::class)
            }
        }

        /**
         * Plain string comparison that is case-sensitive. "GET" and "HEAD" give false, while
         * "get", "POST", "PUT" and "DELETE" give true.
         */
        @JvmStatic
        fun hasRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        /**
         * A non-null `webSocketUrl` is returned unchanged. Otherwise a default secure WebSocket
         * host is built with `appId` inserted into the host name. An empty `appId` is not checked
         * and still goes into the host name.
         */
        @JvmStatic
        fun getWebSocketUrl(webSocketUrl: String?, appId: String): String {
            val str: String
            if (webSocketUrl != null) {
                str = webSocketUrl
            } else {
                str = "wss://ws-$appId.sendbird.com"
            }
            return str
        }

        /**
         * Maps 0, 1 and 2 to names. Any other value is echoed back, so 3 gives "Invalid(value=3)"
         * and -1 gives "Invalid(value=-1)".
         */
        @JvmStatic
        fun describeBlockingMode(mode: Int): String {
            return when (mode) {
                0 -> return "Blocking"
                1 -> return "Optional"
                2 -> return "Async"
                else -> return "Invalid(value=" + mode + ')'
            }
        }
    }

    /**
     * Registers one encoder per record class in the given registry. Some encoders are singleton
     * objects and others are reached through `instance` or `INSTANCE`. What happens when a class
     * is registered twice depends on `EncoderRegistry`. Call this before the registry is used to
     * encode any of these types.
     */
    fun registerSerializers(registry: EncoderRegistry) {
        registry.registerEncoder(LogRecord1::class.java, LogRecord1Codec)
        registry.registerEncoder(LogRecord2::class.java, LogRecord2Codec)
        registry.registerEncoder(LogRecord3::class.java, LogRecord3Codec)
        registry.registerEncoder(CredentialRecord::class.java, CredentialRecordCodec.instance)
        registry.registerEncoder(LogRecord5::class.java, LogRecord5Codec)
        registry.registerEncoder(EqualityKey2::class.java, ScopeRecordCodec.instance)
        registry.registerEncoder(LogRecord7::class.java, LogRecord7Codec)
        registry.registerEncoder(LogRecord8::class.java, LogRecord8Codec)
        registry.registerEncoder(LogRecord9::class.java, LogRecord9Codec)
        registry.registerEncoder(LogRecord10::class.java, LogRecord10Codec)
        registry.registerEncoder(LogRecord11::class.java, LogRecord11Codec)
        registry.registerEncoder(LogRecord12::class.java, LogRecord12Codec)
        registry.registerEncoder(GroupMessage::class.java, GroupMessageCodec)
        registry.registerEncoder(LogRecord14::class.java, LogRecord14Codec)
        registry.registerEncoder(LogRecord15::class.java, LogRecord15Codec)
        registry.registerEncoder(LogRecord16::class.java, LogRecord16Codec)
        registry.registerEncoder(LogRecord17::class.java, LogRecord17Codec)
        registry.registerEncoder(LogRecord18::class.java, LogRecord18Codec)
        registry.registerEncoder(LogRecord19::class.java, LogRecord19Codec)
        registry.registerEncoder(ScheduleKey::class.java, ScheduleKeyCodec)
        registry.registerEncoder(FiveFieldRecord::class.java, ProtoCodec15.INSTANCE)
        registry.registerEncoder(KeyWrapper::class.java, ProtoCodec7.INSTANCE)
        registry.registerEncoder(OneFieldSummary::class.java, ProtoCodec20.INSTANCE)
        registry.registerEncoder(LogRecord24::class.java, LogRecord24Codec)
        registry.registerEncoder(LogRecord25::class.java, LogRecord25Codec)
        registry.registerEncoder(LogRecord26::class.java, LogRecord26Codec)
        registry.registerEncoder(LogRecord27::class.java, LogRecord27Codec)
        registry.registerEncoder(TwoFieldItem::class.java, ProtoCodec16.INSTANCE)
        registry.registerEncoder(SixFieldItem::class.java, ProtoCodec21.INSTANCE)
        registry.registerEncoder(LogRecord30::class.java, LogRecord30Codec)
        registry.registerEncoder(LogRecord31::class.java, LogRecord31Codec)
        registry.registerEncoder(FourFieldEntry::class.java, ProtoCodec9.INSTANCE)
        registry.registerEncoder(ItemMessage::class.java, ItemMessageCodec)
        registry.registerEncoder(LogRecord34::class.java, LogRecord34Codec)
        registry.registerEncoder(LogRecord35::class.java, LogRecord35Codec)
        registry.registerEncoder(LogRecord36::class.java, LogRecord36Codec)
        registry.registerEncoder(LogRecord37::class.java, LogRecord37Codec)
        registry.registerEncoder(LogRecord38::class.java, LogRecord38Codec)
        registry.registerEncoder(LogRecord39::class.java, LogRecord39Codec)
        registry.registerEncoder(LogRecord40::class.java, LogRecord40Codec)
        registry.registerEncoder(OneFieldEntry::class.java, ProtoCodec4.INSTANCE)
        registry.registerEncoder(LogRecord42::class.java, LogRecord42Codec)
        registry.registerEncoder(OneFieldDetail::class.java, ProtoCodec10.INSTANCE)
        registry.registerEncoder(LogRecord44::class.java, LogRecord44Codec)
        registry.registerEncoder(LogRecord45::class.java, LogRecord45Codec)
        registry.registerEncoder(LogRecord46::class.java, LogRecord46Codec)
        registry.registerEncoder(LogRecord47::class.java, LogRecord47Codec)
        registry.registerEncoder(LogRecord48::class.java, LogRecord48Codec)
        registry.registerEncoder(LogRecord49::class.java, LogRecord49Codec)
        registry.registerEncoder(LogRecord50::class.java, LogRecord50Codec)
        registry.registerEncoder(LogRecord51::class.java, LogRecord51Codec)
        registry.registerEncoder(LogRecord52::class.java, LogRecord52Codec)
        registry.registerEncoder(LogRecord53::class.java, LogRecord53Codec)
        registry.registerEncoder(LogRecord54::class.java, LogRecord54Codec)
        registry.registerEncoder(LogRecord55::class.java, LogRecord55Codec)
        registry.registerEncoder(LogRecord56::class.java, LogRecord56Codec)
        registry.registerEncoder(CacheRecord::class.java, CacheRecordCodec.instance)
        registry.registerEncoder(LogRecord58::class.java, LogRecord58Codec)
        registry.registerEncoder(LogRecord59::class.java, LogRecord59Codec)
        registry.registerEncoder(LogRecord60::class.java, LogRecord60Codec)
        registry.registerEncoder(SessionRecord::class.java, SessionRecordCodec.instance)
        registry.registerEncoder(FileRecord::class.java, FileRecordCodec.instance)
        registry.registerEncoder(ValueKey::class.java, ValueKeyCodec)
        registry.registerEncoder(LogRecord64::class.java, LogRecord64Codec)
        registry.registerEncoder(LogRecord65::class.java, LogRecord65Codec)
        registry.registerEncoder(LogRecord66::class.java, LogRecord66Codec)
        registry.registerEncoder(LogRecord67::class.java, LogRecord67Codec)
        registry.registerEncoder(LogRecord68::class.java, LogRecord68Codec)
        registry.registerEncoder(ProtoRecord6::class.java, ProtoCodec6.INSTANCE)
        registry.registerEncoder(SevenFieldRecord::class.java, ProtoCodec12.INSTANCE)
        registry.registerEncoder(LogRecord71::class.java, LogRecord71Codec)
        registry.registerEncoder(LogRecord72::class.java, LogRecord72Codec)
        registry.registerEncoder(LogRecord73::class.java, LogRecord73Codec)
        registry.registerEncoder(LogRecord74::class.java, LogRecord74Codec)
        registry.registerEncoder(ListRecord::class.java, ListRecordCodec.instance)
        registry.registerEncoder(ContextRecord::class.java, ContextRecordCodec.instance)
        registry.registerEncoder(LogRecord77::class.java, LogRecord77Codec)
        registry.registerEncoder(LogRecord78::class.java, LogRecord78Codec)
        registry.registerEncoder(LogRecord79::class.java, LogRecord79Codec)
        registry.registerEncoder(LogRecord80::class.java, LogRecord80Codec)
        registry.registerEncoder(LogRecord81::class.java, LogRecord81Codec)
        registry.registerEncoder(ResultRecord::class.java, ResultRecordCodec.instance)
        registry.registerEncoder(TwoFieldRecord::class.java, ProtoCodec3.INSTANCE)
        registry.registerEncoder(LogRecord84::class.java, LogRecord84Codec)
        registry.registerEncoder(LogRecord85::class.java, LogRecord85Codec)
        registry.registerEncoder(LogRecord86::class.java, LogRecord86Codec)
        registry.registerEncoder(LogRecord87::class.java, LogRecord87Codec)
        registry.registerEncoder(ClientConfig::class.java, ClientConfigCodec.instance)
        registry.registerEncoder(LogRecord89::class.java, LogRecord89Codec)
        registry.registerEncoder(LogRecord90::class.java, LogRecord90Codec)
        registry.registerEncoder(LogRecord91::class.java, LogRecord91Codec)
        registry.registerEncoder(LogRecord92::class.java, LogRecord92Codec)
        registry.registerEncoder(LogRecord93::class.java, LogRecord93Codec)
        registry.registerEncoder(Settings2::class.java, Settings2Codec)
        registry.registerEncoder(LogRecord95::class.java, LogRecord95Codec)
        registry.registerEncoder(SixFieldEntry::class.java, ProtoCodec13.INSTANCE)
        registry.registerEncoder(LogRecord97::class.java, LogRecord97Codec)
        registry.registerEncoder(Placeholder::class.java, PlaceholderCodec)
        registry.registerEncoder(ThreeFieldRecord::class.java, ProtoCodec14.INSTANCE)
        registry.registerEncoder(LogRecord100::class.java, LogRecord100Codec)
        registry.registerEncoder(LogRecord101::class.java, LogRecord101Codec)
        registry.registerEncoder(TokenRecord::class.java, TokenRecordCodec.instance)
        registry.registerEncoder(OneFieldRecord::class.java, ProtoCodec2.INSTANCE)
        registry.registerEncoder(LogRecord104::class.java, LogRecord104Codec)
        registry.registerEncoder(ProviderRecord::class.java, ProviderRecordCodec.instance)
        registry.registerEncoder(PublicKeyRecord::class.java, PublicKeyRecordCodec.instance)
        registry.registerEncoder(LogRecord107::class.java, LogRecord107Codec)
        registry.registerEncoder(LogRecord108::class.java, LogRecord108Codec)
        registry.registerEncoder(TwoFieldDetail::class.java, ProtoCodec17.INSTANCE)
        registry.registerEncoder(FourFieldRecord::class.java, ProtoCodec1.INSTANCE)
        registry.registerEncoder(LogRecord111::class.java, LogRecord111Codec)
        registry.registerEncoder(LogRecord112::class.java, LogRecord112Codec)
        registry.registerEncoder(LogRecord113::class.java, LogRecord113Codec)
        registry.registerEncoder(LogRecord114::class.java, LogRecord114Codec)
        registry.registerEncoder(LogRecord115::class.java, LogRecord115Codec)
        registry.registerEncoder(EmptyMarker::class.java, EmptyMarkerCodec)
        registry.registerEncoder(LogRecord117::class.java, LogRecord117Codec)
        registry.registerEncoder(LogRecord118::class.java, LogRecord118Codec)
        registry.registerEncoder(LogRecord119::class.java, LogRecord119Codec)
        registry.registerEncoder(LogRecord120::class.java, LogRecord120Codec)
        registry.registerEncoder(LogRecord121::class.java, LogRecord121Codec)
        registry.registerEncoder(LogRecord122::class.java, LogRecord122Codec)
        registry.registerEncoder(LogRecord123::class.java, LogRecord123Codec)
        registry.registerEncoder(LogRecord124::class.java, LogRecord124Codec)
        registry.registerEncoder(ErrorRecord::class.java, ErrorRecordCodec.instance)
        registry.registerEncoder(RecordA::class.java, RecordACodec.instance)
        registry.registerEncoder(LogRecord127::class.java, LogRecord127Codec)
        registry.registerEncoder(LogRecord128::class.java, LogRecord128Codec)
        registry.registerEncoder(AccountRecord::class.java, AccountRecordCodec.instance)
        registry.registerEncoder(EqualityKey3::class.java, GrantRecordCodec.instance)
        registry.registerEncoder(UserRecord::class.java, UserRecordCodec.instance)
        registry.registerEncoder(IdentityRecord::class.java, IdentityRecordCodec.instance)
        registry.registerEncoder(LogRecord133::class.java, LogRecord133Codec)
        registry.registerEncoder(LogRecord134::class.java, LogRecord134Codec)
        registry.registerEncoder(LogRecord135::class.java, LogRecord135Codec)
        registry.registerEncoder(LogRecord136::class.java, LogRecord136Codec)
        registry.registerEncoder(LogRecord137::class.java, LogRecord137Codec)
        registry.registerEncoder(LogRecord138::class.java, LogRecord138Codec)
        registry.registerEncoder(Defaults::class.java, ItemValue)
        registry.registerEncoder(LogRecord140::class.java, LogRecord140Codec)
        registry.registerEncoder(LogRecord141::class.java, LogRecord141Codec)
    }
}
