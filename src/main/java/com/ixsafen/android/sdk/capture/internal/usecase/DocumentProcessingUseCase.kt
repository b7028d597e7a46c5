package com.ixsafen.android.sdk.capture.internal.usecase

/** Processes captured documents; keeps the latest (image, result) pair it was handed. */
class DocumentProcessingUseCase {
    var lastResult: Pair<Any?, Any?>? = null
        private set

    companion object {
        @JvmStatic
        fun keepResult(useCase: DocumentProcessingUseCase?, result: Pair<Any?, Any?>?) {
            if (useCase == null || result == null) return
            useCase.lastResult = result
        }

        /** A new (image, result) pair (kind 4 of app.capture.DispatchingCallback): kept as the latest, and handed on. */
        @JvmStatic
        fun keepAndReturnResult(useCase: DocumentProcessingUseCase, result: Pair<*, *>): Pair<*, *> {
            useCase.lastResult = result
            return result
        }
    }
}
