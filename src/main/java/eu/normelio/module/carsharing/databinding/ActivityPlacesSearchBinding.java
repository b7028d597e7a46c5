/*
 * Binds the activity_places_search layout: a text input layout, its edit field and a RecyclerView
 * list, under a ConstraintLayout root. The inflate overloads create the tree and hand it to bind.
 * bind requires all three children and throws a NullPointerException naming the first id that is
 * missing.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityPlacesSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Private and reached only from bind, once all three views are known to be non-null.
   */
  private ActivityPlacesSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editText, @NonNull RecyclerView list,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.list = list;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step and only when
    // requested.
    View root = inflater.inflate(R.layout.activity_places_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks editText, then list, then textInputLayout. If list and textInputLayout were both
   * absent, the message would name only list.
   */
  @NonNull
  public static ActivityPlacesSearchBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.editText;
      // The lookup matches descendants at any depth below rootView, so a field nested inside
      // another view in the layout is still found.
      TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityPlacesSearchBinding((ConstraintLayout) rootView, editText, list, textInputLayout);
    }
    // id holds the value of the lookup that broke out of the block, and it becomes a readable
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
