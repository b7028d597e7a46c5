package mypages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentLambda(
    val owner: InsuranceDetailsFragment,
    val onValueChange: (value: String) -> Unit,
    val onDismiss: () -> Unit,
    val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Renders the insurance details content of [owner] with the captured callbacks.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is always set in the flags passed on. For example, 6 becomes 7, and 7
        // stays 7.
        val mask = this.flags or 1
        val dlg = this.owner
        val valCb = this.onValueChange
        val dismissCb = this.onDismiss

        val content: @Composable () -> Unit = {
            dlg.InsuranceDetailsContent(onSave = valCb, onRetry = dismissCb)
        }
        // A composable lambda runs as (Composer, Int) -> Unit, which takes the composer and flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, mask)
    }
}
