/*
 * Shows a dialog for choosing a payment method: a titled list of the given methods with the
 * current one checked, a localized add-new button and an exit button. Koin supplies CarSharing,
 * which is used only for the button text. Tapping a row closes the dialog, then passes the method
 * to onSelect. Add-new starts the add-payment flow through a new CarSharingCoordinator. Exit
 * closes the dialog without a callback. Window styling and row spacing follow KeySelectionDialog.
 */
package eu.normelio.module.carsharing.features.borrow

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.koin.java.KoinJavaComponent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.payment.response.PaymentMethodData

internal class PaymentSelectionDialog(
    context: Context,
    selectedPaymentMethod: PaymentMethodData,
    paymentMethods: List<PaymentMethodData>,
    title: String,
    onSelect: (PaymentMethodData) -> Unit,
) : Dialog(context) {
    /**
     * Injected lazily, so the Koin lookup happens on first use, which is the localized text lookup
     * in init while the dialog is still being constructed.
     */
    private val carSharing: CarSharing by KoinJavaComponent.inject(CarSharing::class.java)

    init {
        setContentView(R.layout.selection_dialog)

        val addNewButton = findViewById<Button>(R.id.buttonAddNew)

        addNewButton.text = carSharing.lynkLocalizedStringForKey(R.string.add_new)

        val textTitle = findViewById<TextView>(R.id.textTitle)
        textTitle.text = title

        addNewButton.setOnClickListener {
            // Nothing here dismisses the dialog, so it remains showing when the add-payment flow
            // starts.
            CarSharingCoordinator().toAddPaymentMethod(null)
        }
        val exitButton = findViewById<ImageView>(R.id.exitButton)
        val selectionRecyclerView = findViewById<RecyclerView>(R.id.selectionRecyclerView)
        selectionRecyclerView.layoutManager = LinearLayoutManager(context)
        selectionRecyclerView.adapter =
            PaymentAdapter(
                selectedPaymentMethod,
            ) { paymentMethod ->
                dismiss()
                onSelect(paymentMethod)
            }.apply { submitList(paymentMethods) }
        selectionRecyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    outRect.bottom = ITEM_BOTTOM_OFFSET
                }
            },
        )

        val window = this.window
        window?.let {
            val backgroundColor = context.resources.getColor(
                eu.normelio.module.lynkcotheme.R.color.black,
                context.theme,
            )
            it.setBackgroundDrawable(ColorDrawable(backgroundColor))
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }

        exitButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val ITEM_BOTTOM_OFFSET = 20
    }
}
