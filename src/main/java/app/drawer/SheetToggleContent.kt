package app.drawer

import androidx.activity.o_2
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
    override fun invoke(composer: Composer, ignored: Int) { o_2.j(checked, onCheckedChange, enabled, composer, changed or 1, defaults) }
}
