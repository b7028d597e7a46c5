package mypages

import compose.ComposerContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentLambda(
    val owner: InsuranceDetailsFragment,
    val onValueChange: (value: String) -> Unit,
    val onDismiss: () -> Unit,
    val flags: Int,
) : Lambda<Unit>(2), Function2<ComposerContext?, Int?, Unit> {

    /**
     * Renders the insurance details content of [owner] with the captured callbacks.
     */
    override fun invoke(composer: ComposerContext?, changed: Int?) {
        // The lowest bit is always set in the flags passed on. For example, 6 becomes 7, and 7
        // stays 7.
        val mask = this.flags or 1
        val dlg = this.owner
        val valCb = this.onValueChange
        val dismissCb = this.onDismiss

        InsuranceDetailsFragment.InsuranceDetailsContent(
            tripDetails = dlg,
            onValueChange = valCb,
            onDismiss = dismissCb,
            composer = composer,
            flags = mask,
        )
    }
}
