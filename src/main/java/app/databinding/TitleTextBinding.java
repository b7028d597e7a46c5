package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three text views. ReasonBinding fills them from mapped slots 1 to 3.
 */
public abstract class TitleTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView reasonText;

  public final TextView subtitleText;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public TitleTextBinding(Object bindingComponent, View root, TextView reasonText,
      TextView subtitleText, TextView titleText) {
    // No observable field slots.
    super(bindingComponent, root, 0);
    this.reasonText = reasonText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
