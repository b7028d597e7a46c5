/*
 * Dialog dismiss listener that takes focus away from the fragment's market input, whichever way
 * the dialog was closed.
 */
package mypages

import android.content.DialogInterface

class ClearFocusOnDismissListener(
    val fragment: EditAddressFragment
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        val binding = fragment.binding
        val editText = binding.marketEt
        editText.clearFocus()
    }
}
