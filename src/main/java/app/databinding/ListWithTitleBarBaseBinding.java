/*
 * Holds a list screen's RecyclerView and its included title bar binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithTitleBarBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final AppBarBinding titleBar;

    public ListWithTitleBarBaseBinding(Object bindingComponent, View root, RecyclerView recyclerView, AppBarBinding titleBar) {
        // One local field is declared, which subclasses use for the title bar as field 0.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
