package app.workflow

import java.util.concurrent.atomic.AtomicBoolean

/** A flow step whose [state] tells whether its flow has been subscribed to. */
interface FlowStateHolder {
    val state: AtomicBoolean
}
