package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SharingSettingsBaseBinding extends ViewDataBinding {
    public static final  int NO_FLAGS = 0;
    public  final AppBarBinding titleBarBinding;
    public SharingSettingsBaseBinding(Object _bindingComponent, View _root, AppBarBinding titleBarBinding) {
        // One local field slot, kept for observing the included title bar.
        super(_bindingComponent, _root, 1);
        this.titleBarBinding = titleBarBinding;
    }
}
