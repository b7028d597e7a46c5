package app.chat.binding;

import com.sendbird.uikit.internal.ui.widgets.ThemeableRecyclerView;

import v5.a_2;

/**
 * Keeps no view references; the constructor argument is not stored.
 */
public final class ThemeableRecyclerViewBinding implements a_2 {

    public ThemeableRecyclerViewBinding(ThemeableRecyclerView themeableRecyclerView) {
    }
}
