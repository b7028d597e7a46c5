/*
 * Builds typed references to the views of layout main_activity. inflate inflates the layout
 * without attaching it to a parent and passes the root to bind. bind casts the root to
 * ConstraintLayout, and the constructor then looks up each child by id. The content layout gets
 * its own binding, so its views are reached through main rather than directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normelio.prod.normelio_app_android.R;

/**
 * View binding of layout main_activity: the tab content (main) and the sign-in and consent
 * screens drawn over it (composeViewLogin).
 */
public final class MainActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MainActivityContentBinding main;
    public final ComposeView composeViewLogin;

    private MainActivityBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        main = MainActivityContentBinding.bind(rootView.findViewById(R.id.main));
        composeViewLogin = rootView.findViewById(R.id.compose_view_login);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.main_activity, null, false));
    }

    public static MainActivityBinding bind(View rootView) {
        // A root view that is not a ConstraintLayout fails here with a ClassCastException.
        return new MainActivityBinding((ConstraintLayout) rootView);
    }
}
