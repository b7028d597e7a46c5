package app.drawer

import androidx.compose.material3.p3_2
import androidx.compose.material3.q3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Captured body of a switch row, run by the composer with the current flags; every field is fixed
 * when the row is created.
 */
internal class SwitchRow internal constructor(
    private val checked: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit),
    private val changed: Int,
    private val modifier: Modifier,
    private val enabled: Boolean,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Skips the whole body when the flags report no changed inputs and the composer allows
        // skipping.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val colors = p3_2.n(
                0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L,
                composer,
                65535
            )
            // Wrapper around onCheckedChange, remembered for as long as the callback is unchanged
            composer.startReplaceableGroup(1157296644)
            // Rebuilding the wrapper only when the callback changes keeps its identity stable, so
            // the switch is not handed a new lambda on every pass.
            val callbackChanged = composer.changed(onCheckedChange)
            var callback = composer.rememberedValue()
            if (callbackChanged || callback == Composer.Empty) {
                callback = { value: Boolean -> onCheckedChange(value) }
                composer.updateRememberedValue(callback)
            }
            composer.endReplaceableGroup()
            // Moves the caller's parameter state bits to the callee's positions, e.g. changed =
            // 0x10 gives 0x2000.
            q3_2.a(
                checked,
                callback as (Boolean) -> Unit,
                modifier,
                null,
                enabled,
                colors,
                null,
                composer,
                changed shl 9 and 0xe000 or (changed and 0xe or (changed shr 3 and 0x380)),
                72
            )
        }
    }
}
