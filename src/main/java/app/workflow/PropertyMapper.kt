package app.workflow

import app.workflow.CaptureFlowContract.FlowEvent

import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.CameraEvent
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.OnCameraFrameViewEventProcessor
import io.reactivex.rxjava3.functions.Function
import kotlin.reflect.KProperty1

/**
 * kind picks the type the input is cast to; any kind other than 0 or 1 takes the camera-frame
 * branch.
 */
internal class PropertyMapper(
	private val kind: Int,
	private val property: KProperty1<Any, Any?>,
) : Function<Any, Any> {
	/**
	 * Input of the wrong type throws ClassCastException. RxJava takes no null from a mapper, so a
	 * property without a value fails the stream here.
	 */
	override fun apply(t: Any): Any =
		when (kind) {
			0 -> property(t as FlowEvent.PoaHostResult)
			1 -> property(t as FlowEvent.LivenessHostResult)
			else -> OnCameraFrameViewEventProcessor.readFrameProperty(property, t as CameraEvent.OnCameraFrame)
		}!!
}
