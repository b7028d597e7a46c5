package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

/**
 * The agreement activity's layout, activity_agreement_container: a container
 * (R.id.agreement_container) that the agreement page is added to. No views are bound.
 */
public abstract class ActivityAgreementContainerBinding extends ViewDataBinding {

    public ActivityAgreementContainerBinding(Object bindingComponent, View root) {
        // No observed local fields.
        super(bindingComponent, root, 0);
    }

    /** Inflates activity_agreement_container and binds it. */
    public static ActivityAgreementContainerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_agreement_container, null, false);
        return new AgreementBinding(null, root);
    }
}
