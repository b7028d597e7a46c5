package app.util2

import android.graphics.drawable.Drawable
import androidx.lifecycle.i_2
import androidx.lifecycle.m_2
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.workflow.CaptureFlowContract
import collections.CollectionOps
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.measurement.ka_2
import com.google.gson.internal.ObjectConstructor
import composition.LocalKey
import composition.LocalMap
import composition.ValueHolder
import coroutines.Continuation
import coroutines.EmptyContext
import decoder.InputBuffer
import decoration.LineDecoration
import descriptors.ClassEntity
import descriptorutil.SupertypeMapping
import drawing.DrawingStyle
import executors.MainThreadChecker
import flags.FlagRegistry
import flags.FlagSupplier
import flows.StateSource
import geometry.MutableBounds
import geometry.OffsetValues
import graph.DepthFirstSearch
import graphics.DrawCanvas
import graphics.PaintBrush
import graphics.ShadowStyle
import imaging.CacheKeyGlideUrl
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.ConcurrentHashMap
import mapping.ValueMapper
import media.TrackFormatHolder
import offsets.OffsetPacking
import playback.SampleReader
import registry.Registry
import sequences.SequenceIterable
import sequences.SequenceOps
import text.ParagraphGroup
import text.ParagraphInfo
import types.TypeReference
import ui.listeners.RouteListener

public class CommonUtils : ComponentFactory, Predicate<Any>, DepthFirstSearch.Neighbors,
    ObjectConstructor<Any>, SampleReader, ValueMapper, FlagSupplier {
    /**
     * A new map is created on each call.
     */
    public override fun construct(): ConcurrentHashMap<*, *> {
        return ConcurrentHashMap<Any, Any?>()
    }

    override fun newHolder(componentContainer: ComponentContainer): Any {
        return Registry()
    }

    companion object {
        @JvmField
        public var sharedMap: RouteListener? = null

        @JvmStatic
        public fun toLiveData(stateSource: StateSource): i_2<Any?> {
            val coroutineScope = EmptyContext.INSTANCE
            val liveData = m_2(stateSource, null)
            val liveDataScope = i_2<Any?>(coroutineScope, 5000L, liveData)

            if (MainThreadChecker.getInstance().isMainThread()) {
                liveDataScope.l(stateSource.value)
            } else {
                liveDataScope.j(stateSource.value)
            }
            return liveDataScope
        }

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
            paragraphs: ParagraphGroup,
            canvas: DrawCanvas,
            brush: PaintBrush,
            alpha: Float,
            shadow: ShadowStyle,
            decoration: LineDecoration,
            drawStyle: DrawingStyle,
            blendMode: Int
        ) {

            val children: MutableList<ParagraphInfo> = paragraphs.paragraphInfos
            val childrenSize: Int = children.size

            for (index in 0 until childrenSize) {
                val child: ParagraphInfo = children[index]
                val textLayoutResult = child.paragraph

                textLayoutResult.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)

                // Each paragraph is drawn below the previous one
                canvas.translate(0.0f, child.paragraph.height)
            }
        }

        @JvmStatic
        public fun loadImageWithCacheKey(
            requestManager: RequestManager,
            url: String,
            cacheKey: String
        ): RequestBuilder<Drawable> {
            return if (url.startsWith("http", true)) {
                val glideUrl = (CacheKeyGlideUrl(url, cacheKey))
                requestManager.asDrawable().load(glideUrl)
            } else {
                requestManager.load(url)
            }
        }

        @JvmStatic
        public fun loadWithCacheKey(requestBuilder: RequestBuilder<*>, url: String, cacheKey: String): RequestBuilder<*> {
            return if (url.startsWith("http", true)) {
                val glideUrl = CacheKeyGlideUrl(url, cacheKey)
                requestBuilder.load(glideUrl)
            } else {
                requestBuilder.load(url)
            }
        }

        @JvmStatic
        public fun transformPoint(point: Long, fl: FloatArray): Long {
            val x = OffsetValues.getX(point)
            val y = OffsetValues.getY(point)

            var rhom = 1 / (fl[3] * x + fl[7] * y + fl[15])
            // A point that projects to infinity collapses to the origin
            if (rhom.isInfinite() || rhom.isNaN()) {
                rhom = 0.0f
            }

            val sxprime = (fl[0] * x + fl[4] * y + fl[12]) * rhom
            val syprime = (fl[1] * x + fl[5] * y + fl[13]) * rhom

            return OffsetPacking.pack(sxprime, syprime)
        }

        @JvmStatic
        public fun transformRect(fl: FloatArray, rect: MutableBounds) {
            val tl = transformPoint(OffsetPacking.pack(rect.left, rect.top), fl)
            val tr = transformPoint(OffsetPacking.pack(rect.left, rect.bottom), fl)
            val bl = transformPoint(OffsetPacking.pack(rect.right, rect.top), fl)
            val br = transformPoint(OffsetPacking.pack(rect.right, rect.bottom), fl)

            rect.left = kotlin.math.min(
                kotlin.math.min(OffsetValues.getX(tl), OffsetValues.getX(tr)),
                kotlin.math.min(OffsetValues.getX(bl), OffsetValues.getX(br))
            )

            rect.top = kotlin.math.min(
                kotlin.math.min(OffsetValues.getY(tl), OffsetValues.getY(tr)),
                kotlin.math.min(OffsetValues.getY(bl), OffsetValues.getY(br))
            )

            rect.right = kotlin.math.max(
                kotlin.math.max(OffsetValues.getX(tl), OffsetValues.getX(tr)),
                kotlin.math.max(OffsetValues.getX(bl), OffsetValues.getX(br))
            )

            rect.bottom = kotlin.math.max(
                kotlin.math.max(OffsetValues.getY(tl), OffsetValues.getY(tr)),
                kotlin.math.max(OffsetValues.getY(bl), OffsetValues.getY(br))
            )
        }

        @JvmStatic
        public fun LocalMap.getValueOrDefault(key: LocalKey): Any? {
            return if (containsKey(key)) {
                (get(key) as ValueHolder<*>?)?.value
            } else {
                key.defaultValue.value
            }
        }

        @JvmStatic
        public fun identityMatrix(): FloatArray {
            return floatArrayOf(
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        }

        @JvmStatic
        public fun setIdentity(fl: FloatArray) {
            for (row in 0..3) {
                for (col in 0..3) {
                    fl[col * 4 + row] =
                        if (row == col) 1.0f else 0.0f
                }
            }
        }

        @JvmStatic
        public fun translateMatrix(fl: FloatArray, x: Float, y: Float) {
            fl[12] = fl[0] * x + fl[4] * y + fl[8] * 0.0f + fl[12]
            fl[13] = fl[1] * x + fl[5] * y + fl[9] * 0.0f + fl[13]
            fl[14] = fl[2] * x + fl[6] * y + fl[10] * 0.0f + fl[14]
            fl[15] = fl[3] * x + fl[7] * y + fl[11] * 0.0f + fl[15]
        }
    }

    public override fun reset() {}
    public override fun test(t: Any): Boolean {
        return t is CaptureFlowContract.Action
    }

    /**
     * Any non-null value that is not a ByteArray throws ClassCastException.
     */
    public override fun apply(t: Any?): ByteArray? {
        return t as ByteArray?
    }
     public override fun readData(formatHolder: TrackFormatHolder, buffer: InputBuffer, i: Int): Int {
         buffer.flags = 4
         return -4
     }

    public override fun estimateSize(l: Long): Int {
        return 0
    }

    public override fun isReady(): Boolean {
        return true
    }

    override fun getSupertypes(t: Any?): Iterable<*> {
        // t must be a ClassEntity; anything else throws ClassCastException.
        val supertypes: Collection<TypeReference> = (t as ClassEntity).typeConstructor.supertypes

        return SequenceIterable(SequenceOps.transform(CollectionOps.asSequence(supertypes), SupertypeMapping.INSTANCE))
    }

    override fun get(): Any? {
        val entries = FlagRegistry.entries
        return ka_2.b.zza().F()
    }
}
