/*
 * Pairs a constraint layout root with one text view; the constructor only assigns them, and no
 * inflation or lookup happens here.
 */
package app.chat.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.LayoutBinding;

public final class TextOverlayBinding implements LayoutBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView textView;

  public TextOverlayBinding(ConstraintLayout rootLayout, AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
}
