/*
 * Holds a switch row's arguments. When invoked with a composer, it runs a composable lambda that
 * calls CommonUtils.SwitchableContent with them.
 */
package app.drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.workflow.CommonUtils

internal class SwitchRowWrapper internal constructor(
    private val checked: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit),
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are not used, and the stored changed value with its lowest bit set by or
     * 1 is passed on instead.
     */
    override operator fun invoke(composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = {
            CommonUtils.SwitchableContent(
                checked,
                onCheckedChange,
                modifier,
                enabled
            )
        }
        // A composable lambda runs as (Composer, Int) -> Unit, which takes the composer and flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
