/*
 * Lists payment methods as radio-button rows and reports the tapped one through onSelect. Rows
 * come from ListAdapter, so callers supply data with submitList. DiffCallback matches entries by
 * id, then compares whole objects to decide whether a row needs rebinding. Each bind sets the
 * checked state by comparing the row with the selectedPaymentMethod given at construction. Tapping
 * a row checks its button at once and then calls onSelect.
 */
package eu.normelio.module.carsharing.features.borrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.carsharing.R
import eu.normelio.module.payment.response.PaymentMethodData

internal class PaymentAdapter(
    private val selectedPaymentMethod: PaymentMethodData,
    private val onSelect: (PaymentMethodData) -> Unit,
) : ListAdapter<PaymentMethodData, PaymentAdapter.ViewHolder>(DiffCallback()) {
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bindTo(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)
        return ViewHolder(itemView)
    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textCardMethod: TextView = itemView.findViewById(R.id.textCardMethod)
        private val textCardNumber: TextView = itemView.findViewById(R.id.textCardNumber)
        private val selectedPaymentButton: RadioButton = itemView.findViewById(R.id.buttonSelectPayment)

        fun bindTo(paymentMethod: PaymentMethodData) {
            textCardMethod.setText(paymentMethod.cardMethodName)
            textCardNumber.setText(
                buildString {
                    // Shows the first four and last four characters with "..." between them, so
                    // "1234567812345678" becomes "1234...5678". A null number leaves just "...".
                    append(paymentMethod.cardNo?.substring(0..3).orEmpty())
                    append("...")
                    append(paymentMethod.cardNo?.takeLast(4).orEmpty())
                },
            )
            // This uses == on PaymentMethodData, not the id-only match that DiffCallback uses for
            // areItemsTheSame.
            selectedPaymentButton.isChecked = selectedPaymentMethod == paymentMethod

            itemView.setOnClickListener {
                selectedPaymentButton.isChecked = true
                onSelect(paymentMethod)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<PaymentMethodData>() {
        override fun areContentsTheSame(
            oldItem: PaymentMethodData,
            newItem: PaymentMethodData,
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: PaymentMethodData,
            newItem: PaymentMethodData,
        ): Boolean = oldItem.id == newItem.id
    }
}
