/*
 * Abstract binding for a header made of an icon and two texts, with a Membership model field that
 * subclasses handle through setModel; it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.Membership;

public abstract class ProfileHeaderBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  public Membership mModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProfileHeaderBindingBase(Object bindingComponent, View root, ImageView icon,
      TextView primaryText, TextView secondaryText) {
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Each subclass implements how a model is stored and shown in the three views.
   */
  public abstract void setModel(Membership model);
}
