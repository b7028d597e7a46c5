/*
 * Abstract binding that exposes a Lottie animation view, a close button and message and
 * description text views; inflate builds new_common_overlay and returns a LottieDialogBinding over
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.normelio.prod.normelio_app_android.R;

public abstract class LottieBaseBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    public final LottieAnimationView animationView;
    public final Button closeButton;
    public final TextView messageView;
    public final TextView descriptionView;

    /**
     * Description comes before message in this parameter list, and LottieDialogBinding passes its
     * slots in that order.
     */
    public LottieBaseBinding(Object bindingComponent, View root, LottieAnimationView animationView,
                      Button closeButton, TextView descriptionView, TextView messageView) {
        super(bindingComponent, root, 0);
        this.animationView = animationView;
        this.closeButton = closeButton;
        this.messageView = messageView;
        this.descriptionView = descriptionView;
    }

    /**
     * Inflates new_common_overlay and binds it; with attachToParent the bound root is added to
     * parent.
     */
    public static LottieBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached gives the overlay's own root for the binding; the root joins parent
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.new_common_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LottieDialogBinding(null, root);
    }
}
