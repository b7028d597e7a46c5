package com.ixsafen.android.sdk.capture.internal.usecase

/** Processes captured documents; keeps the latest (image, result) pair it was handed. */
class DocumentProcessingUseCase {
    var lastResult: Pair<Any?, Any?>? = null
        private set

    companion object {
        @JvmStatic
        fun a(useCase: DocumentProcessingUseCase?, result: Pair<Any?, Any?>?) {
            if (useCase == null || result == null) return
            useCase.lastResult = result
        }
    }
}
