/*
 * Holds typed references to the twenty-nine child views of the fragment_sharing_settings layout
 * and to its NestedScrollView root, so callers can reach each input, list and button without their
 * own id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up every required child by id in a fixed order. It either returns a fully populated
 * instance or throws, naming the first id it could not find. All fields are final and set once by
 * the private constructor, which only bind calls.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.core.ui.views.ButtonListTile;
import eu.normelio.module.carsharing.core.ui.views.DistanceSaldoWarningView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSharingSettingsBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot with its NestedScrollView
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ButtonListTile addLocation;

  @NonNull
  public final TextView carEquipmentInfoText;

  @NonNull
  public final RecyclerView carEquipmentList;

  @NonNull
  public final TextView carEquipmentText;

  @NonNull
  public final TextView carRegNrInfoText;

  @NonNull
  public final TextView carRegNrText;

  @NonNull
  public final DistanceSaldoWarningView distanceSaldoWarning;

  /**
   * One of three vertical Guideline views. Binding them gives code a handle on a constraint line,
   * for example to change its guide percentage at runtime, rather than on a visible widget.
   */
  @NonNull
  public final Guideline guidelineEndVertical;

  @NonNull
  public final Guideline guidelineMiddleVertical;

  @NonNull
  public final Guideline guidelineStartVertical;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final ConstraintLayout locationsContainer;

  /**
   * The editable per-day price text. The TextInputLayout perDayPriceLayout below is a separate
   * reference, and it is the Material field on which hints or error text are set.
   */
  @NonNull
  public final TextInputEditText perDayPriceInput;

  @NonNull
  public final TextInputLayout perDayPriceLayout;

  @NonNull
  public final TextInputEditText perHourInput;

  @NonNull
  public final TextInputLayout perHourLayout;

  @NonNull
  public final TextView priceDescriptionText;

  @NonNull
  public final TextView priceInfoText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextInputEditText regNrInput;

  @NonNull
  public final TextInputLayout regNrLayout;

  @NonNull
  public final Button saveSettingsBtn;

  /**
   * Typed as TextInputLayout. The AutoCompleteTextView that holds the entered or picked text is
   * the separate field sharingGroupInput.
   */
  @NonNull
  public final TextInputLayout sharingGroupDropdown;

  @NonNull
  public final AutoCompleteTextView sharingGroupInput;

  @NonNull
  public final TextView sharingGroupText;

  /**
   * Typed as LinearLayout, not Button, so it has no setText. Its text is changed through the two
   * TextViews that follow.
   */
  @NonNull
  public final LinearLayout suggestedPriceBtn;

  @NonNull
  public final TextView suggestedPriceBtnFirstText;

  @NonNull
  public final TextView suggestedPriceBtnSecondText;

  @NonNull
  public final TextView textFuelInfo;

  /**
   * Private, so bind is the only way to build an instance. It relies on bind having checked every
   * argument for null and stores each view in the field of the same name.
   */
  private FragmentSharingSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ButtonListTile addLocation, @NonNull TextView carEquipmentInfoText,
      @NonNull RecyclerView carEquipmentList, @NonNull TextView carEquipmentText,
      @NonNull TextView carRegNrInfoText, @NonNull TextView carRegNrText,
      @NonNull DistanceSaldoWarningView distanceSaldoWarning,
      @NonNull Guideline guidelineEndVertical, @NonNull Guideline guidelineMiddleVertical,
      @NonNull Guideline guidelineStartVertical, @NonNull RecyclerView locationList,
      @NonNull ConstraintLayout locationsContainer, @NonNull TextInputEditText perDayPriceInput,
      @NonNull TextInputLayout perDayPriceLayout, @NonNull TextInputEditText perHourInput,
      @NonNull TextInputLayout perHourLayout, @NonNull TextView priceDescriptionText,
      @NonNull TextView priceInfoText, @NonNull TextView priceText,
      @NonNull TextInputEditText regNrInput, @NonNull TextInputLayout regNrLayout,
      @NonNull Button saveSettingsBtn, @NonNull TextInputLayout sharingGroupDropdown,
      @NonNull AutoCompleteTextView sharingGroupInput, @NonNull TextView sharingGroupText,
      @NonNull LinearLayout suggestedPriceBtn, @NonNull TextView suggestedPriceBtnFirstText,
      @NonNull TextView suggestedPriceBtnSecondText, @NonNull TextView textFuelInfo) {
    this.rootView = rootView;
    this.addLocation = addLocation;
    this.carEquipmentInfoText = carEquipmentInfoText;
    this.carEquipmentList = carEquipmentList;
    this.carEquipmentText = carEquipmentText;
    this.carRegNrInfoText = carRegNrInfoText;
    this.carRegNrText = carRegNrText;
    this.distanceSaldoWarning = distanceSaldoWarning;
    this.guidelineEndVertical = guidelineEndVertical;
    this.guidelineMiddleVertical = guidelineMiddleVertical;
    this.guidelineStartVertical = guidelineStartVertical;
    this.locationList = locationList;
    this.locationsContainer = locationsContainer;
    this.perDayPriceInput = perDayPriceInput;
    this.perDayPriceLayout = perDayPriceLayout;
    this.perHourInput = perHourInput;
    this.perHourLayout = perHourLayout;
    this.priceDescriptionText = priceDescriptionText;
    this.priceInfoText = priceInfoText;
    this.priceText = priceText;
    this.regNrInput = regNrInput;
    this.regNrLayout = regNrLayout;
    this.saveSettingsBtn = saveSettingsBtn;
    this.sharingGroupDropdown = sharingGroupDropdown;
    this.sharingGroupInput = sharingGroupInput;
    this.sharingGroupText = sharingGroupText;
    this.suggestedPriceBtn = suggestedPriceBtn;
    this.suggestedPriceBtnFirstText = suggestedPriceBtnFirstText;
    this.suggestedPriceBtnSecondText = suggestedPriceBtnSecondText;
    this.textFuelInfo = textFuelInfo;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers can use scroll
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes that need parent
   * LayoutParams are not applied. Use the three-argument overload when the container is known.
   */
  @NonNull
  public static FragmentSharingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's LayoutParams for that container, even though
   * the inflater never attaches the root there itself.
   */
  @NonNull
  public static FragmentSharingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so it returns the layout's own top view rather
    // than parent. bind relies on this when it casts that view to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_sharing_settings, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. Each child is found with ViewBindings.findChildViewById and
   * cast to its declared type. A view of another type under the same id throws ClassCastException,
   * and a missing view leads to the NullPointerException at the end.
   */
  @NonNull
  public static FragmentSharingSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // id is written before each lookup, so after a break it still holds the id of the lookup that
    // returned null. That is what the shared error path reports.
    missingId: {
      // Lookups run in field order and stop at the first miss. If several views are absent, only
      // the earliest one in this sequence is reported.
      id = R.id.addLocation;
      ButtonListTile addLocation = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.carEquipmentInfoText;
      TextView carEquipmentInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carEquipmentInfoText == null) {
        break missingId;
      }

      // Example: if the layout lacks carEquipmentList, the first two lookups succeed, id becomes
      // R.id.carEquipmentList, the lookup returns null, and the break leaves that id for the
      // message.
      id = R.id.carEquipmentList;
      RecyclerView carEquipmentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carEquipmentList == null) {
        break missingId;
      }

      id = R.id.carEquipmentText;
      TextView carEquipmentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carEquipmentText == null) {
        break missingId;
      }

      id = R.id.carRegNrInfoText;
      TextView carRegNrInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carRegNrInfoText == null) {
        break missingId;
      }

      id = R.id.carRegNrText;
      TextView carRegNrText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carRegNrText == null) {
        break missingId;
      }

      id = R.id.distanceSaldoWarning;
      DistanceSaldoWarningView distanceSaldoWarning = (DistanceSaldoWarningView) ViewBindings.findChildViewById(rootView, id);
      if (distanceSaldoWarning == null) {
        break missingId;
      }

      // Guidelines are required like any other child, so removing one from the layout makes bind
      // throw.
      id = R.id.guidelineEndVertical;
      Guideline guidelineEndVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.guidelineMiddleVertical;
      Guideline guidelineMiddleVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.guidelineStartVertical;
      Guideline guidelineStartVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartVertical == null) {
        break missingId;
      }

      id = R.id.locationList;
      RecyclerView locationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.locationsContainer;
      ConstraintLayout locationsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationsContainer == null) {
        break missingId;
      }

      id = R.id.perDayPriceInput;
      TextInputEditText perDayPriceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (perDayPriceInput == null) {
        break missingId;
      }

      id = R.id.perDayPriceLayout;
      TextInputLayout perDayPriceLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (perDayPriceLayout == null) {
        break missingId;
      }

      id = R.id.perHourInput;
      TextInputEditText perHourInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (perHourInput == null) {
        break missingId;
      }

      id = R.id.perHourLayout;
      TextInputLayout perHourLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (perHourLayout == null) {
        break missingId;
      }

      id = R.id.priceDescriptionText;
      TextView priceDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceDescriptionText == null) {
        break missingId;
      }

      id = R.id.priceInfoText;
      TextView priceInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceInfoText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.regNrInput;
      TextInputEditText regNrInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (regNrInput == null) {
        break missingId;
      }

      id = R.id.regNrLayout;
      TextInputLayout regNrLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (regNrLayout == null) {
        break missingId;
      }

      id = R.id.saveSettingsBtn;
      Button saveSettingsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveSettingsBtn == null) {
        break missingId;
      }

      id = R.id.sharingGroupDropdown;
      TextInputLayout sharingGroupDropdown = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharingGroupDropdown == null) {
        break missingId;
      }

      id = R.id.sharingGroupInput;
      AutoCompleteTextView sharingGroupInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharingGroupInput == null) {
        break missingId;
      }

      id = R.id.sharingGroupText;
      TextView sharingGroupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharingGroupText == null) {
        break missingId;
      }

      id = R.id.suggestedPriceBtn;
      LinearLayout suggestedPriceBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (suggestedPriceBtn == null) {
        break missingId;
      }

      id = R.id.suggestedPriceBtnFirstText;
      TextView suggestedPriceBtnFirstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedPriceBtnFirstText == null) {
        break missingId;
      }

      id = R.id.suggestedPriceBtnSecondText;
      TextView suggestedPriceBtnSecondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedPriceBtnSecondText == null) {
        break missingId;
      }

      id = R.id.textFuelInfo;
      TextView textFuelInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFuelInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a NestedScrollView.
      return new FragmentSharingSettingsBinding((NestedScrollView) rootView, addLocation,
          carEquipmentInfoText, carEquipmentList, carEquipmentText, carRegNrInfoText, carRegNrText,
          distanceSaldoWarning, guidelineEndVertical, guidelineMiddleVertical,
          guidelineStartVertical, locationList, locationsContainer, perDayPriceInput,
          perDayPriceLayout, perHourInput, perHourLayout, priceDescriptionText, priceInfoText,
          priceText, regNrInput, regNrLayout, saveSettingsBtn, sharingGroupDropdown,
          sharingGroupInput, sharingGroupText, suggestedPriceBtn, suggestedPriceBtnFirstText,
          suggestedPriceBtnSecondText, textFuelInfo);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive an instance with a null field, despite the
    // @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
