/*
 * Abstract data binding that exposes an AppBarLayout and its MaterialToolbar and observes no
 * fields; bindings such as DialogCloseBinding hold it as their included title bar.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;

    public AppBarBinding(Object bindingComponent, View root, AppBarLayout appBarLayout, MaterialToolbar mt) {
        super(bindingComponent, root, 0);
        this.appBar = appBarLayout;
        this.toolbar = mt;
    }
}
