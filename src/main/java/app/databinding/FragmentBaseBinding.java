package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FragmentContainerView fragmentContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentBaseBinding(Object bindingComponent, View root,
      FragmentContainerView fragmentContainer) {
    // No observable field slots. fragmentContainer is final and set only here.
    super(bindingComponent, root, 0);
    this.fragmentContainer = fragmentContainer;
  }
}
