/*
 * Abstract binding that holds only the included title bar binding and has a static factory that
 * returns SharingSettingsBinding; the 1 passed to super reserves one observed field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

public abstract class SharingSettingsBaseBinding extends ViewDataBinding {
    public static final  int NO_FLAGS = 0;
    public  final AppBarBinding titleBarBinding;
    public SharingSettingsBaseBinding(Object _bindingComponent, View _root, AppBarBinding titleBarBinding) {
        super(_bindingComponent, _root, 1);
        this.titleBarBinding = titleBarBinding;
    }

    /** Inflates activity_sharing_settings_container and binds it (SharingSettingsBinding). */
    public static SharingSettingsBaseBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so the root's layout_ attributes have no
        // parent to apply to.
        return new SharingSettingsBinding(null, inflater.inflate(R.layout.activity_sharing_settings_container, null, false));
    }
}
