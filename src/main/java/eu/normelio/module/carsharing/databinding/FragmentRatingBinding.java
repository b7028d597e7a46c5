/*
 * Binds the fragment_rating layout to eleven typed child views under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind, which checks each ID in a fixed order. bind
 * either returns a binding with every field set or throws, naming the first ID it could not find.
 * Fields are final and set only in the private constructor, so callers get either a complete
 * binding or an exception.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;
import eu.normelio.module.lynkcotheme.LynkDoubleGradient;

import androidx.viewbinding.ViewBindings;

public final class FragmentRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LynkAppBar appBar;

  /**
   * bind casts this view to LynkDoubleGradient, so a view with this ID of any other type makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LynkDoubleGradient dividerGradient;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView rateThanksMessage;

  /**
   * This is the TextInputLayout, despite the EditText in its name. The editable field itself is
   * editText, which is bound by its own ID.
   */
  @NonNull
  public final TextInputLayout rateUserEditText;

  @NonNull
  public final TextView rateUserText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView ratingUserAvatar;

  @NonNull
  public final CardView ratingUserAvatarCard;

  @NonNull
  public final Button submitRating;

  private FragmentRatingBinding(@NonNull ConstraintLayout rootView, @NonNull LynkAppBar appBar,
      @NonNull LynkDoubleGradient dividerGradient, @NonNull TextInputEditText editText,
      @NonNull ImageView imageView4, @NonNull TextView rateThanksMessage,
      @NonNull TextInputLayout rateUserEditText, @NonNull TextView rateUserText,
      @NonNull RatingBar ratingBar, @NonNull ImageView ratingUserAvatar,
      @NonNull CardView ratingUserAvatarCard, @NonNull Button submitRating) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dividerGradient = dividerGradient;
    this.editText = editText;
    this.imageView4 = imageView4;
    this.rateThanksMessage = rateThanksMessage;
    this.rateUserEditText = rateUserEditText;
    this.rateUserText = rateUserText;
    this.ratingBar = ratingBar;
    this.ratingUserAvatar = ratingUserAvatar;
    this.ratingUserAvatarCard = ratingUserAvatarCard;
    this.submitRating = submitRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params during inflation. Attaching is left to
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. The first null breaks out with id still set to that lookup's
      // ID, so later views are not searched.
      id = R.id.appBar;
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      LynkDoubleGradient dividerGradient = (LynkDoubleGradient) ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.rateThanksMessage;
      TextView rateThanksMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateThanksMessage == null) {
        break missingId;
      }

      id = R.id.rateUserEditText;
      TextInputLayout rateUserEditText = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateUserEditText == null) {
        break missingId;
      }

      id = R.id.rateUserText;
      TextView rateUserText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateUserText == null) {
        break missingId;
      }

      // Example: if the first seven views are found but ratingBar is not, the break leaves id
      // equal to R.id.ratingBar, and the message ends with the entry name ratingBar.
      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingUserAvatar;
      ImageView ratingUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingUserAvatar == null) {
        break missingId;
      }

      id = R.id.ratingUserAvatarCard;
      CardView ratingUserAvatarCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (ratingUserAvatarCard == null) {
        break missingId;
      }

      id = R.id.submitRating;
      Button submitRating = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitRating == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups. A wrong root type therefore surfaces
      // as ClassCastException, and only when every child exists.
      return new FragmentRatingBinding((ConstraintLayout) rootView, appBar, dividerGradient,
          editText, imageView4, rateThanksMessage, rateUserEditText, rateUserText, ratingBar,
          ratingUserAvatar, ratingUserAvatarCard, submitRating);
    }
    // Converts the numeric ID to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
