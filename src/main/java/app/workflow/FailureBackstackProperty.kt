/*
 * Reflective property reference whose get casts its receiver to FlowEvent.Failure and returns its
 * snapshot list. Any other receiver type throws ClassCastException.
 */
package app.workflow

import app.workflow.CaptureFlowContract.FlowEvent

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference reading backstackSnapshot from FlowEvent.Failure
object FailureBackstackProperty : PropertyReference1Impl(
    FlowEvent.Failure::class.java,
    "backstackSnapshot",
    "getBackstackSnapshot()Ljava/util/List;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FlowEvent.Failure).backstackSnapshot
}
