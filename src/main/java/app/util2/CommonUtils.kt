/*
 * Gathers stateless helpers: Glide loads that wrap http(s) URLs in a CacheKeyGlideUrl, 4x4
 * float-matrix math on 16-element column-major arrays, and a paragraph paint passthrough. The
 * class also implements several unrelated single-method interfaces, and the companion's named
 * instances are separate CommonUtils objects that can be passed wherever one of those interfaces
 * is wanted. As a SampleStream it always reports ready, skips nothing and ends each read with the
 * same flag and result. transformPoint, transformRect and translateMatrix share one layout:
 * translation at indices 12 and 13, and the perspective row at 3, 7 and 15.
 */
package app.util2

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.workflow.CaptureFlowContract
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.gson.internal.ObjectConstructor
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import kotlin.coroutines.Continuation
import com.google.android.exoplayer2.FormatHolder
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.source.SampleStream
import androidx.compose.ui.text.style.TextDecoration
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS
import androidx.compose.ui.graphics.drawscope.DrawStyle
import flags.FlagRegistry
import flags.FlagSupplier
import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import imaging.CacheKeyGlideUrl
import kotlinx.coroutines.flow.StateFlow
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.ConcurrentHashMap
import mapping.ValueMapper
import registry.Registry
import androidx.compose.ui.text.MultiParagraph
import ui.listeners.RouteListener

public class CommonUtils : ComponentFactory<Any>, Predicate<Any>, DFS.Neighbors<Any?>,
    ObjectConstructor<Any>, SampleStream, ValueMapper, FlagSupplier {
    /**
     * Returns a fresh empty ConcurrentHashMap on each call, so each call gets its own map.
     */
    public override fun construct(): ConcurrentHashMap<*, *> {
        return ConcurrentHashMap<Any, Any?>()
    }

    /**
     * Each call builds a new Registry; the container argument is not consulted.
     */
    override fun create(componentContainer: ComponentContainer): Any {
        return Registry()
    }

    companion object {
        @JvmField
        public var sharedMap: RouteListener? = null

        @JvmStatic
        public fun toLiveData(stateSource: StateFlow<Any?>): LiveData<Any?> {
            // Collects while observed (5 s timeout) and starts from the flow's current value.
            return stateSource.asLiveData(timeoutInMs = 5000L)
        }

        /**
         * These are separate instances of the same stateless class, so which one a caller uses
         * makes no difference to the behaviour shown here.
         */
        @JvmField
        public val decoderInstance: CommonUtils = CommonUtils()
        @JvmField
        public val mapFactory: CommonUtils = CommonUtils()
        @JvmField
        public val holderFactory: CommonUtils = CommonUtils()
        @JvmField
        public val completionInstance: CommonUtils = CommonUtils()
        @JvmField
        public val emptyDrawLayers: Array<Continuation<*>> = emptyArray()
        @JvmField
        public val timeoutInstance: CommonUtils = CommonUtils()

        @JvmStatic
        public fun drawLayers(
            paragraphs: MultiParagraph,
            canvas: Canvas,
            brush: Brush,
            alpha: Float,
            shadow: Shadow,
            decoration: TextDecoration,
            drawStyle: DrawStyle,
            blendMode: BlendMode
        ) {
            // Each paragraph is drawn below the previous one
            paragraphs.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
        }

        @JvmStatic
        public fun loadImageWithCacheKey(
            requestManager: RequestManager,
            url: String,
            cacheKey: String
        ): RequestBuilder<Drawable> {
            // The prefix check ignores case, so "https", "HTTP" and the like take the
            // CacheKeyGlideUrl path with the given cacheKey; any other string, such as a local
            // path, is loaded as it is and cacheKey is ignored.
            return if (url.startsWith("http", true)) {
                val glideUrl = (CacheKeyGlideUrl(url, cacheKey))
                requestManager.asDrawable().load(glideUrl)
            } else {
                requestManager.load(url)
            }
        }

        /**
         * Makes the same decision as loadImageWithCacheKey, but on an existing builder, so that
         * builder's options and resource type are kept.
         */
        @JvmStatic
        public fun loadWithCacheKey(requestBuilder: RequestBuilder<*>, url: String, cacheKey: String): RequestBuilder<*> {
            return if (url.startsWith("http", true)) {
                val glideUrl = CacheKeyGlideUrl(url, cacheKey)
                requestBuilder.load(glideUrl)
            } else {
                requestBuilder.load(url)
            }
        }

        /**
         * Maps a packed Offset through a column-major 4x4 matrix with z taken as 0, then divides
         * by the resulting w. Example: fl is the identity with fl[12] = 10 and fl[13] = 5; the
         * point (2, 3) gives w = 1 and comes back as (12, 8).
         */
        @JvmStatic
        public fun transformPoint(point: Long, fl: FloatArray): Long {
            val x = Offset(point).x
            val y = Offset(point).y

            // w = m30*x + m31*y + m33; indices 8 to 11 are never read here because z is 0.
            var rhom = 1 / (fl[3] * x + fl[7] * y + fl[15])
            // A point that projects to infinity collapses to the origin
            if (rhom.isInfinite() || rhom.isNaN()) {
                rhom = 0.0f
            }

            val sxprime = (fl[0] * x + fl[4] * y + fl[12]) * rhom
            val syprime = (fl[1] * x + fl[5] * y + fl[13]) * rhom

            return Offset(sxprime, syprime).packedValue
        }

        /**
         * Replaces rect in place with the axis-aligned bounds of its four transformed corners.
         * Taking min and max keeps left <= right even when the matrix mirrors. Example: the
         * identity with fl[0] = -1 turns (left 1, top 0, right 3, bottom 2) into (-3, 0, -1, 2).
         */
        @JvmStatic
        public fun transformRect(fl: FloatArray, rect: MutableRect) {
            // All four corners are fed to min and max alike, so which variable holds which corner
            // does not matter.
            val tl = transformPoint(Offset(rect.left, rect.top).packedValue, fl)
            val tr = transformPoint(Offset(rect.left, rect.bottom).packedValue, fl)
            val bl = transformPoint(Offset(rect.right, rect.top).packedValue, fl)
            val br = transformPoint(Offset(rect.right, rect.bottom).packedValue, fl)

            rect.left = kotlin.math.min(
                kotlin.math.min(Offset(tl).x, Offset(tr).x),
                kotlin.math.min(Offset(bl).x, Offset(br).x)
            )

            rect.top = kotlin.math.min(
                kotlin.math.min(Offset(tl).y, Offset(tr).y),
                kotlin.math.min(Offset(bl).y, Offset(br).y)
            )

            rect.right = kotlin.math.max(
                kotlin.math.max(Offset(tl).x, Offset(tr).x),
                kotlin.math.max(Offset(bl).x, Offset(br).x)
            )

            rect.bottom = kotlin.math.max(
                kotlin.math.max(Offset(tl).y, Offset(tr).y),
                kotlin.math.max(Offset(bl).y, Offset(br).y)
            )
        }

        @JvmStatic
        public fun CompositionLocalMap.getValueOrDefault(key: CompositionLocal<Any?>): Any? {
            // The value provided in this map, else the local's default
            return get(key)
        }

        /**
         * Returns a new array on each call, so callers can change it without affecting any other
         * matrix.
         */
        @JvmStatic
        public fun identityMatrix(): FloatArray {
            return floatArrayOf(
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        }

        /**
         * Overwrites all 16 entries in place; fl must hold at least 16 floats, or the write to
         * index 15 throws.
         */
        @JvmStatic
        public fun setIdentity(fl: FloatArray) {
            for (row in 0..3) {
                for (col in 0..3) {
                    fl[col * 4 + row] =
                        if (row == col) 1.0f else 0.0f
                }
            }
        }

        /**
         * Post-multiplies fl by a translation of (x, y, 0), so points are shifted by (x, y) before
         * the existing transform acts. Only column 3 (indices 12 to 15) changes, and the fl[8..11]
         * terms add nothing because z is 0. Example: on the identity, x = 10 and y = 5 leave
         * fl[12] = 10, fl[13] = 5 and fl[15] = 1.
         */
        @JvmStatic
        public fun translateMatrix(fl: FloatArray, x: Float, y: Float) {
            fl[12] = fl[0] * x + fl[4] * y + fl[8] * 0.0f + fl[12]
            fl[13] = fl[1] * x + fl[5] * y + fl[9] * 0.0f + fl[13]
            fl[14] = fl[2] * x + fl[6] * y + fl[10] * 0.0f + fl[14]
            fl[15] = fl[3] * x + fl[7] * y + fl[11] * 0.0f + fl[15]
        }
    }

    public override fun reset() {}
    /**
     * True only for CaptureFlowContract.Action instances.
     */
    public override fun test(t: Any): Boolean {
        return t is CaptureFlowContract.Action
    }

    /**
     * Passes a ByteArray or null straight through; any other non-null value throws
     * ClassCastException.
     */
    public override fun apply(t: Any?): ByteArray? {
        return t as ByteArray?
    }
     /**
      * Ignores the format holder and the int argument: every call marks the buffer with flag 4 and
      * returns -4, and no sample data is written.
      */
     public override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, i: Int): Int {
         buffer.setFlags(4)
         return -4
     }

    public override fun maybeThrowError() {}

    public override fun skipData(l: Long): Int {
        return 0
    }

    public override fun isReady(): Boolean {
        return true
    }

    override fun getNeighbors(t: Any?): Iterable<Any?> {
        // t must be a ClassDescriptor; anything else throws ClassCastException.
        val supertypes: Collection<KotlinType> = (t as ClassDescriptor).typeConstructor.supertypes

        // Maps each direct supertype to its ClassDescriptor and drops supertypes whose declaration
        // is anything else. The sequence is lazy, so the mapping runs again each time the result
        // is iterated.
        return supertypes.asSequence().mapNotNull { it.constructor.declarationDescriptor as? ClassDescriptor }.asIterable()
    }

    /**
     * Reads the entry stored under "F" in the shared FlagRegistry on every call; nothing is cached
     * here.
     */
    override fun zza(): Any? {
        val entries = FlagRegistry.entries
        return entries["F"]
    }
}
