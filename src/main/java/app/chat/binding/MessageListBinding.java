/*
 * A LayoutBinding whose constructor accepts a RecyclerView and a ConstraintLayout but keeps no
 * references to them.
 */
package app.chat.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.LayoutBinding;

public final class MessageListBinding implements LayoutBinding {
  public MessageListBinding(final RecyclerView rootView,
      final ConstraintLayout container) {
  }
}
