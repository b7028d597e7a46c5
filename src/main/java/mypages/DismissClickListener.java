/*
 * Dialog click listener that dismisses the dialog for whichever button was pressed.
 */
package mypages;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = EditAddressFragment.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
