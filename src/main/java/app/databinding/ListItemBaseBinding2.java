package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of lynk_co_list_item_view, the row inside a NormeLioListItemView: the left image, the
 * right image and text, the subtitle and the title.
 */
public abstract class ListItemBaseBinding2 extends ViewDataBinding {
    public final ImageView scheduleImage;
    public final ImageView rightImage;
    public final TextView rightTv;
    public final TextView subtitleTv;
    public final TextView titleTextView;

    public ListItemBaseBinding2(Object bindingComponent, View root, ImageView scheduleImage, ImageView rightImage,
            TextView rightTv, TextView subtitleTv, TextView titleTextView) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        this.scheduleImage = scheduleImage;
        this.rightImage = rightImage;
        this.rightTv = rightTv;
        this.subtitleTv = subtitleTv;
        this.titleTextView = titleTextView;
    }
}
