/*
 * Holds an image-and-text row's left image, left image placeholder, subtitle and title views, and
 * observes nothing (local field count 0).
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBaseBinding extends ViewDataBinding {

    public final ImageView leftImage;
    public final TextView leftImagePlaceholder;
    public final TextView subtitleText;
    public final TextView titleText;

    public ImageTextRowBaseBinding(Object obj, View root, ImageView leftImage, TextView leftImagePlaceholder, TextView subtitleText, TextView titleText) {
        super(obj, root, 0);
        this.leftImage = leftImage;
        this.leftImagePlaceholder = leftImagePlaceholder;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
