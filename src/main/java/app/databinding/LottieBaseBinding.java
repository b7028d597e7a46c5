package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBaseBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    public final LottieAnimationView animationView;
    public final Button closeButton;
    public final TextView messageView;
    public final TextView descriptionView;

    /**
     * Parameter order puts description before message; subclasses must follow it, not the field
     * order.
     */
    public LottieBaseBinding(Object bindingComponent, View root, LottieAnimationView animationView,
                      Button closeButton, TextView descriptionView, TextView messageView) {
        super(bindingComponent, root, 0);
        this.animationView = animationView;
        this.closeButton = closeButton;
        this.messageView = messageView;
        this.descriptionView = descriptionView;
    }
}
