/*
 * Stores the arguments for one of two click actions and forwards them when the view is clicked.
 * Each constructor fixes kind and fills the shared text, extra and fragment fields: the
 * FilterFragment overload sets kind 0 with a CarEquipmentAdapter as extra, and the ShareFragment
 * overload sets kind 1 with a String. onClick casts extra and fragment back to the types its
 * branch needs.
 */
package eu.normelio.module.carsharing.features.filter;

import android.view.View;

import androidx.fragment.app.Fragment;

import eu.normelio.module.carsharing.core.CarEquipmentAdapter;
import eu.normelio.module.carsharing.features.share.ShareFragment;

public final class FilterClickListener
implements View.OnClickListener {
    // 0 routes the click to FilterFragment, anything else to ShareFragment.
    public final int kind;
    public final String text;
    /**
     * Holds a CarEquipmentAdapter for kind 0 and a String for kind 1; the constructor that sets
     * kind also sets this, keeping the cast in onClick valid.
     */
    public final Object extra;
    public final Fragment fragment;

    public FilterClickListener(FilterFragment filterFragment, String text, CarEquipmentAdapter adapter) {
        this.kind = 0;
        this.fragment = filterFragment;
        this.text = text;
        this.extra = adapter;
    }

    public FilterClickListener(String text, ShareFragment shareFragment, String extra) {
        this.kind = 1;
        this.text = text;
        this.fragment = shareFragment;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        String text;
        int kind = this.kind;
        Object extra = this.extra;
        Fragment fragment = this.fragment;
        switch (kind) {
            default: {
                text = this.text;
                ShareFragment.onSetupSignUpClicked(text, (ShareFragment)fragment, (String)extra, view);
                return;
            }
            case 0: 
        }
        text = this.text;
        FilterFragment.onApplyFilterClick((FilterFragment)fragment, text, (CarEquipmentAdapter)extra, view);
    }
}
