/*
 * Bottom-anchored dialog reporting either an issue or a payment error; the Type given at
 * construction picks the title and content text. The init block inflates the layout, sets the
 * localized support label, wires the exit button to dismiss and the support button to the help
 * screen, then calls setupView to style the window and fill the texts. Every text comes from
 * CarSharing, resolved lazily from Koin.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.koin.core.component.KoinComponent
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.R.id as ViewIds
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator

class BookingEndedFooterDialog(context: Context, private val type: Type) :
    Dialog(context), KoinComponent {

    /**
     * Lazy, but init reads it while setting the support label, so Koin resolves it during
     * construction.
     */
    private val carSharing: CarSharing by lazy {
        getKoin().get<CarSharing>(CarSharing::class, null, null)
    }

    init {
        // The layout must be set before any findViewById, which otherwise finds no views.
        setContentView(R.layout.dialog_booking_ended_footer)
        findViewById<Button>(ViewIds.contactSupportBtn).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_contact_support)
        findViewById<ImageView>(ViewIds.exitButton).setOnClickListener {
            dismissOnClick(this, it)
        }
        findViewById<Button>(ViewIds.contactSupportBtn).setOnClickListener {
            navigateToHelpOnClick(it)
        }
        setupView()
    }

    private fun setupView() {
        window?.apply {
            setBackgroundDrawable(
                ColorDrawable(context.resources.getColor(eu.normelio.module.lynkcotheme.R.color.black, context.theme))
            )
            // Full width, height wrapping the content, pinned to the bottom of the screen.
            setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        when (type) {
            Type.REPORTED_ISSUE -> {
                findViewById<TextView>(ViewIds.title).text =
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_issue_reported)
                findViewById<TextView>(ViewIds.content).text =
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_issue_reported_information)
            }
            Type.PAYMENT_ERROR -> {
                findViewById<TextView>(ViewIds.title).text =
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_payment_error)
                findViewById<TextView>(ViewIds.content).text =
                    carSharing.lynkLocalizedStringForKey(R.string.car_sharing_payment_error_information)
            }
        }
    }

    companion object {
        private fun dismissOnClick(dialog: BookingEndedFooterDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Creates a new CarSharingCoordinator for each tap; the dialog stays open.
         */
        private fun navigateToHelpOnClick(view: View) {
            CarSharingCoordinator().navigateToAtticHelp()
        }
    }

    enum class Type {
        REPORTED_ISSUE, PAYMENT_ERROR
    }
}
