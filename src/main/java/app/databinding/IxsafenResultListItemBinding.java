package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

/**
 * Base of the licence check result row (ixsafen_result_list_item): its three text views.
 * ReasonBinding fills them from mapped slots 1 to 3.
 */
public abstract class IxsafenResultListItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView reasonTv;

  public final TextView subtitleText;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public IxsafenResultListItemBinding(Object bindingComponent, View root, TextView reasonTv,
      TextView subtitleText, TextView titleText) {
    // No observable field slots.
    super(bindingComponent, root, 0);
    this.reasonTv = reasonTv;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /** Inflates ixsafen_result_list_item and binds it; with attachToParent the root is added to parent. */
  public static IxsafenResultListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ixsafen_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ReasonBinding(null, root);
  }
}
