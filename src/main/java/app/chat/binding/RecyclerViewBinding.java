/*
 * Holds a ConstraintLayout root and a RecyclerView supplied by the caller. It has no inflate
 * method, so it performs no lookup and no ID check.
 */
package app.chat.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.LayoutBinding;

public final class RecyclerViewBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
}
