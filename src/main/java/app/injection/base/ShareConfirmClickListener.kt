/*
 * Acts as the link span on an issuing-country result row. A tap finds the hosting activity from
 * the row's context and shows a confirmation dialog whose title, body and button text come from
 * string resources. The dialog's dismiss listener only closes it.
 */
package app.injection.base

import android.view.View
import app.clicks.DialogActionListener
import app.clicks.SimpleDialogFragment
import app.ui.click.ColoredLinkSpan
import app.databinding.IxsafenResultListItemBinding
import app.injection.base.IxsafenResultAdapter.IxsafenResultViewHolder
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import androidx.appcompat.app.AppCompatActivity

internal class ShareConfirmClickListener(
    private val holder: IxsafenResultViewHolder,
    private val binding: IxsafenResultListItemBinding,
    color: Int
) : ColoredLinkSpan(color, true) {

    override fun onClick(widget: View) {
        // Views inside Hilt fragments carry a FragmentContextWrapper whose base context is the
        // activity. Any other context that is not an AppCompatActivity makes the cast throw
        // ClassCastException.
        val context = holder.itemView.context
        val activity =
            if (context is ViewComponentManager.FragmentContextWrapper) context.baseContext as AppCompatActivity
            else context as AppCompatActivity

        val title =
            binding.reasonTv.context.resources.getString(R.string.sharing_borrower_confirmation_alert_header)
        val subtitle =
            binding.reasonTv.context.resources.getString(R.string.sharing_borrower_confirmation_alert_body)
        val primaryText =
            binding.reasonTv.context.resources.getString(R.string.sharing_borrower_confirmation_alert_button)
        // Shown under the IxsafenResultsFragment class name as the fragment tag.
        SimpleDialogFragment(
            title = title,
            subtitle = subtitle,
            primaryText = primaryText,
            dismissListener = ShareConfirmDismissListener()
        ).show(
            activity.supportFragmentManager,
            IxsafenResultsFragment::class.java.name
        )
    }

    /**
     * Closes the dialog on its action and does nothing else.
     */
    private class ShareConfirmDismissListener : DialogActionListener {
        override fun onAction(view: View, dialog: SimpleDialogFragment) {
            dialog.dismiss()
        }
    }
}
