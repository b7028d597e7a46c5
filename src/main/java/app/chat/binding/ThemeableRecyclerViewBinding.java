/*
 * A LayoutBinding with no fields, built from a ThemeableRecyclerView that it does not keep.
 */
package app.chat.binding;

import com.sendbird.uikit.internal.ui.widgets.ThemeableRecyclerView;

import views.LayoutBinding;

public final class ThemeableRecyclerViewBinding implements LayoutBinding {

    public ThemeableRecyclerViewBinding(ThemeableRecyclerView themeableRecyclerView) {
    }
}
