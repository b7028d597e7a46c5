/*
 * A consumer whose type code picks how each value is handled. Code 0 passes
 * DocumentProcessingResults and the callback to the auto-capture validation helper. Code 1 passes
 * both to BorrowFragment.onLoginSuccess. Codes 2, 3 and any other code invoke the callback
 * directly with the value.
 */
package com.ixsafen.android.sdk.capture.ui.camera.util

import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults

import eu.normelio.module.carsharing.features.borrow.BorrowFragment

import io.reactivex.rxjava3.functions.Consumer

/**
 * Several result consumers in one class; [type] selects which one runs.
 */
class ResultConsumer(type: Int, callback: (Any) -> Unit) : Consumer<Any> {
    val type = type
    val callback: (Any) -> Unit = callback

    override fun accept(obj: Any) {
        when (type) {
            0 -> DocumentAutoCaptureHelper.onDeviceValidationAfterCapture(
                callback, obj as DocumentProcessingResults
            )
            1 -> BorrowFragment.onLoginSuccess(callback, obj)
            2 -> callback.invoke(obj)
            3 -> callback.invoke(obj)
            else -> callback.invoke(obj)
        }
    }
}
