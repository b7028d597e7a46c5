package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckmarkItemBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageView imageView;
    public final View divider;
    public final TextView textView;

    public CheckmarkItemBaseBinding(Object bindingComponent, View root, ImageView imageView, View divider, TextView textView) {
        // No local fields are observed, so subclasses receive no onFieldChange calls from nested
        // bindings.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.divider = divider;
        this.textView = textView;
    }
}
