/*
 * Sends a property's new value to a remote setter on an IO coroutine and turns the setter's
 * progress callbacks into OperationEvents on that property. A failure, whether reported through
 * the callback or thrown, makes the property resend its states, gets logged, and is emitted as an
 * OperationFailed event. With no remote setter, the value is assigned locally between a started
 * event and a success event. The property must be assigned before setRemoteValue runs.
 */
package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.log.logError
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.impl.outputters.AnalyticsTags
import eu.normelio.module.myvehicle.MyCarTags
import eu.normelio.module.myvehicle.model.Info
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationEvent
import eu.normelio.module.myvehicle.model.OperationFailed
import eu.normelio.module.myvehicle.model.OperationStarted
import eu.normelio.module.myvehicle.model.OperationSuccess
import eu.normelio.module.myvehicle.model.OperationUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * remoteSet receives the value plus a callback it may call any number of times with
 * OperationUpdate progress; null selects local handling.
 */
internal class RemoteHandlerImpl<T>(val remoteSet: (suspend (value: T, operationResponse: (OperationUpdate) -> Unit) -> Unit)? = null) :
    ModelPropertyHandler<T>(), RemoteHandler<T> {

    override lateinit var property: ModelProperty<T>


    override fun setRemoteValue(value: T) {
        // Each call launches its own coroutine, so setRemoteValue returns before the remote work
        // or any event has happened.
        CoroutineScope(Dispatchers.IO).launch {
            if (remoteSet != null) {
                try {
                    remoteSet.invoke(value) { operationUpdate ->
                        if (operationUpdate is OperationFailed) {
                            // States are resent before the failure is logged and its event is
                            // sent, so listeners receive them first.
                            property.resendStates()
                            logOperationFailed(operationUpdate)
                        }
                        property.sendEvent(OperationEvent(property, operationUpdate))
                    }
                } catch (exp: Exception) {
                    property.logError(*arrayOf(MyCarTags.MODEL), exception = exp) {
                        "Error when setting remote for property ${property.fullKey} ${exp.message}"
                    }
                    property.resendStates()
                    // A thrown exception becomes an OperationFailed carrying its message, so
                    // listeners get the same event type as a failure reported through the
                    // callback.
                    val asFailed = OperationFailed(exp.message, "Failed with exception ${exp.message}")
                    asFailed.info = Info("Operation Failed")
                    logOperationFailed(asFailed)
                    property.sendEvent(OperationEvent(property, asFailed))
                    return@launch
                }
            } else {
                // Without a remote setter the value is applied locally and reported as a completed operation
                property.sendEvent(OperationEvent(property, OperationStarted()))
                property.value = value
                // The success event follows the assignment by 100 ms.
                delay(100)
                property.sendEvent(OperationEvent(property, OperationSuccess()))
            }
        }
    }

    /**
     * Writes the failure to standard output and to the error log, tagged for analytics and cloud
     * upload.
     */
    fun logOperationFailed(operationUpdate: OperationFailed) {
        println("${operationUpdate.logMsg()}")
        logError(
            *arrayOf(AnalyticsTags.myCarOperation, Tags.CLOUD_UPLOAD)

        ) { "Operation failed : ${operationUpdate.logMsg()}" }
    }

}
