package app.drawer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.workflow.CommonUtils
import androidx.compose.runtime.Composer

// Restarts the toggle composable with the captured arguments and flags.
class SheetToggleContent(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is ignored. The captured changed flags are passed on with their lowest bit
     * set.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        val content: @Composable () -> Unit = { CommonUtils.SwitchableContent(checked, onCheckedChange, Modifier, enabled) }
        // A composable lambda runs as (Composer, Int) -> Unit, which takes the composer and flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
