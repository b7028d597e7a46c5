/*
 * Inflates the search bar layout detached from any parent and returns typed references to its
 * input field, icons, edit box and label. Unlike the bindings that take a ViewGroup, inflate here
 * never attaches the root, so the caller must add rootLayout to a hierarchy itself. Lookups stop
 * at the first missing ID, which is then reported in a NullPointerException.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class SearchBarBinding implements LayoutBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatEditText etInputText;

  public final AppCompatImageView ivClear;

  public final AppCompatImageView ivDivider;

  public final AppCompatImageView ivSearchIcon;

  public final ConstraintLayout searchBar;

  public final LinearLayout searchEditBox;

  public final AppCompatTextView tvSearch;

  public SearchBarBinding(ConstraintLayout rootLayout, AppCompatEditText etInputText,
      AppCompatImageView ivClear, AppCompatImageView ivDivider, AppCompatImageView ivSearchIcon,
      ConstraintLayout searchBar, LinearLayout searchEditBox, AppCompatTextView tvSearch) {
    this.rootLayout = rootLayout;
    this.etInputText = etInputText;
    this.ivClear = ivClear;
    this.ivDivider = ivDivider;
    this.ivSearchIcon = ivSearchIcon;
    this.searchBar = searchBar;
    this.searchEditBox = searchEditBox;
    this.tvSearch = tvSearch;
  }

  public static SearchBarBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to build LayoutParams from, so layout
    // attributes declared on the root element are dropped; the caller supplies params when adding
    // the root.
    View root = inflater.inflate(R.layout.sb_view_search_bar, null, false);
    int id;
    missingId: {
      id = R.id.etInputText;
      AppCompatEditText etInputText = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.etInputText);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivClear);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      AppCompatImageView ivDivider = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivDivider);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      AppCompatImageView ivSearchIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivSearchIcon);
      if (ivSearchIcon == null) {
        break missingId;
      }

      // searchBar is the root itself, not a looked-up child, so it and rootLayout refer to the
      // same ConstraintLayout.
      ConstraintLayout searchBar = (ConstraintLayout) root;

      id = R.id.searchEditBox;
      LinearLayout searchEditBox = (LinearLayout) ViewBindings.findChildViewById(root, R.id.searchEditBox);
      if (searchEditBox == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvSearch);
      if (tvSearch == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so all eight fields are non-null.
      return new SearchBarBinding((ConstraintLayout) root, etInputText, ivClear, ivDivider,
          ivSearchIcon, searchBar, searchEditBox, tvSearch);
    }
    // A required child view was not found in the inflated layout.
    String resourceName = root.getResources().getResourceName(id);
    // The exception names the ID recorded last; for example, a missing tvSearch reports that
    // resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
