/*
 * Holds references for a photo choice sheet: camera, library and remove texts plus a bottom
 * separator view. The 0 passed to the base constructor means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoPickerBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final TextView cameraText;
    public final TextView libraryText;

    public final TextView removeText;

    public final View separatorBottom;

    /**
     * Argument order sets the fields: camera, then library, then remove, then the separator.
     */
    public PhotoPickerBaseBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(obj, view, 0);
        this.cameraText = textView;
        this.libraryText = textView2;
        this.removeText = textView3;
        this.separatorBottom = view2;
    }
}
