/*
 * Abstract binding that exposes a FragmentContainerView and observes no fields, since it passes a
 * local field count of 0. Its inflate factory returns the concrete subclass for the payment
 * container layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.normelio.prod.normelio_app_android.R;

public abstract class FragmentBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FragmentContainerView fragmentContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentBaseBinding(Object bindingComponent, View root,
      FragmentContainerView fragmentContainer) {
    super(bindingComponent, root, 0);
    this.fragmentContainer = fragmentContainer;
  }

  /** Inflates activity_payment, the payment screens' container, and binds it (FragmentContainerBinding2). */
  public static FragmentBaseBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is not yet in any
    // hierarchy; the binding component is null.
    return new FragmentContainerBinding2(null, inflater.inflate(R.layout.activity_payment, null, false));
  }
}
