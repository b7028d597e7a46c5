/*
 * Checks whether a vehicle shadow response shows the car closed, locked and parked, and shows two
 * dialogs. The reminder dialog's text is a header followed by a bullet list built by
 * UnicodeBuilder. The PAK caution dialog is shown only while the AppPreferences flag is true. When
 * the dialog is skipped, onDismiss runs at once, so callers continue either way.
 */
package eu.normelio.module.evreza.util

import android.content.Context
import android.view.View
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
import eu.normelio.model.connectivity.vehicleshadow.isFullyClosedAndLocked
import eu.normelio.model.connectivity.vehicleshadow.parked
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog

object EvreZaCommonUtil {

    object UnicodeBuilder{
        private const val nbs = "\u00A0"
        private const val nbs2 = "\u00A0\u00A0"
        private const val bp = "\u2022"
        /**
         * Each bullet starts on a new line with two non-breaking spaces on each side of the bullet
         * sign, so the line cannot break between the indent, the bullet and the text.
         */
        private const val bpStr = "\n$nbs${nbs}$bp$nbs$nbs"

        /**
         * Appends one prefixed line per id, in argument order, with the text from ts(). Two ids A
         * and B give "\n  • A\n  • B", and no ids give an empty string.
         */
        fun addBulletPoints(vararg stringIds: Int): String {
            var s = ""
            for (id in stringIds) {
                s += bpStr + id.ts()
            }
            return s
        }
    }

    private fun getDescription(): String {
        // The bullet list already begins with a newline, so the extra "\n" leaves a blank line
        // between the header and the first bullet.
        return R.string.digital_key_deactivate_pending_message.ts() + "\n" + UnicodeBuilder.addBulletPoints(
            R.string.digital_key_deactivate_pending_message_point_1,
            R.string.digital_key_deactivate_pending_message_point_2,
            R.string.digital_key_deactivate_pending_message_point_3
        )
    }

    fun carFullyLockedAndClosedAndParked(response: VehicleShadowResponse): Boolean {
        val vls = response.vls
        // Comparing with true turns a null vls into false instead of failing.
        val locksAreAllClosed = vls?.isFullyClosedAndLocked() == true
        // A null bvs or usageMode also gives false, so missing data never counts as parked.
        val isParked = response.bvs?.usageMode?.let { it.parked() } == true
        return locksAreAllClosed && isParked
    }

    fun showReminderCloseDoorsAndLockCar(view: View?) {
        // A null view, or one without a context, returns without showing anything.
        val context = view?.context ?: return
        LynkDialog(context)
            .title(R.string.digital_key_deactivate_pending_title.ts())
            .description(getDescription())
            .addButton(
                DialogButton(context)
                    .type(DialogButtonType.MAIN)
                    .action(R.string.digital_key_got_it.ts()) {}
            )
            .show()
    }

    fun showPakCaution(context: Context?, onDismiss: (() -> Unit)? = null) {
        if (context != null && AppPreferences.getShouldShowPakWarning()) {
            LynkDialog(context)
                .title(evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_pak_with_caution))
                .description(evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_pak_caution_description))
                .onDismiss(onDismiss)
                .addButton(
                    DialogButton(context)
                        .type(DialogButtonType.MAIN)
                        .action(evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_got_it)) {
                            // Only this button clears the flag, and it then runs onDismiss itself.
                            AppPreferences.setShouldShowActivatePakWarning(false)
                            onDismiss?.invoke()
                        }
                )
                .show()
        } else {
            // Runs when the context is null or the flag is false, so the caller's continuation is
            // never lost.
            onDismiss?.invoke()
        }
    }
}
