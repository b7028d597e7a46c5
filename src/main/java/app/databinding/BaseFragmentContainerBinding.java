/*
 * Abstract binding that exposes one FragmentContainerView; FragmentContainerBinding supplies it
 * from slot 0 of its mapped views and keeps the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class BaseFragmentContainerBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    public BaseFragmentContainerBinding(Object bindingComponent, View root, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, 0);
        this.fragmentContainer = fragmentContainer;
    }
}
