/*
 * Abstract binding with no views and no observed fields; its constructor takes the root before the
 * binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBaseBinding extends ViewDataBinding {

    public PlainBaseBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

}
