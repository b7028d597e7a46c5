/*
 * Fills a shared CompositionHolder state with a composition and retries on failure. Each pass of
 * load builds the base path and creates the composition through p3_2.i. While holding the holder's
 * monitor, it then stores the composition and completes result, unless the holder is disposed. A
 * failed pass increments attempt and keeps the exception, and onRetry decides whether another pass
 * runs.
 */
package app.lottie

import android.content.Context
import androidx.compose.material3.p3_2
import g1.MutableState2
import qw.EventPayload

class LottieCompositionLoader(
    private val onRetry: suspend (
        attemp: Int,
        throwable: Throwable
    ) -> Boolean,
    private val context: Context,
    private val spec: CompositionSpec,
    private val assetName: String,
    private val assetFolder: String,
    private val basePath: String,
    private val cachePath: String,
    private val compositionState: MutableState2<CompositionHolder>,
) {
    suspend fun load() {
        var attempt = 0
        var throwable: Throwable? = null

        // Loads until a composition is stored; every retry after a failure must be allowed by onRetry
        while (!compositionState.value.isLoaded.value && (attempt == 0 || onRetry(attempt, throwable!!))) {
            try {
                val assetName = p3_2.h(this.assetName)
                val assetFolder = p3_2.h(this.assetFolder)

                val basePath = this.basePath
                    .let {
                        // Example: "images" becomes "images.", "images." stays as it is, and an
                        // empty path gets no dot.
                        when {
                            it.isNullOrEmpty() -> it
                            it.endsWith(".") -> it
                            else -> "$it."
                        }
                    }

                val composition = p3_2.i(
                    context,
                    spec,
                    assetName,
                    assetFolder,
                    basePath,
                    cachePath,
                )

                with(compositionState.value) {
                    // The disposed check and the writes share one monitor, so other code locking
                    // the same holder never sees a half-finished update.
                    synchronized(this) {
                        if (!isDisposed.value) {
                            this.composition.value = composition
                            result.complete(composition)
                        }
                    }
                }
            } catch (cause: Throwable) {
                throwable = cause
                attempt += 1
            }
        }

        if (!compositionState.value.isDisposed.value && !compositionState.value.isLoaded.value) {
            // throwable here is the last failure that onRetry declined; if no pass ever threw, it
            // is null and nothing is reported.
            throwable?.let { t ->
                with(compositionState.value) {
                    synchronized(this) {
                        if (!isDisposed.value) {
                            failure.value = t
                            result.complete(EventPayload(t, false))
                        }
                    }
                }
            }
        }
    }
}
