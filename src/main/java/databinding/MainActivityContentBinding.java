/*
 * Holds typed references to the views of layout main_activity_content, each found once by id under
 * its LinearLayout root. It has no inflate of its own: MainActivityBinding's constructor passes it
 * the view with id main. bind casts that view and lets the constructor look up each child. The
 * fields are final, so they keep the views found at bind time.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.normelio.app.crisp.ui.views.MultiListenerBottomNavigationView;
import com.normelio.prod.normelio_app_android.R;

/**
 * View binding of layout main_activity_content: the tab content, the downtime banner, the offline
 * banner and the bottom bar of MainActivity.
 */
public final class MainActivityContentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout container;
    public final FragmentContainerView fragmentContainerView;
    public final LinearLayout downtimeMessageFrame;
    public final TextView downtimeTitle;
    public final TextView downtimeMessage;
    public final Button downtimeCloseButton;
    public final TextView noInternetFrame;
    public final View indicatorView;
    public final MultiListenerBottomNavigationView navView;

    private MainActivityContentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches only this root and its descendants, so views with the same ids
        // elsewhere in the activity are not picked up.
        container = rootView.findViewById(R.id.container);
        fragmentContainerView = rootView.findViewById(R.id.fragment_container_view);
        downtimeMessageFrame = rootView.findViewById(R.id.downtime_message_frame);
        downtimeTitle = rootView.findViewById(R.id.downtime_title);
        downtimeMessage = rootView.findViewById(R.id.downtime_message);
        downtimeCloseButton = rootView.findViewById(R.id.downtime_close_button);
        noInternetFrame = rootView.findViewById(R.id.no_internet_frame);
        indicatorView = rootView.findViewById(R.id.indicator_view);
        navView = rootView.findViewById(R.id.nav_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainActivityContentBinding bind(View rootView) {
        // A view that is not a LinearLayout fails here with a ClassCastException, before any
        // lookup runs.
        return new MainActivityContentBinding((LinearLayout) rootView);
    }
}
