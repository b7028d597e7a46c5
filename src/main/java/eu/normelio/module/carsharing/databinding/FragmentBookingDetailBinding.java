/*
 * Holds typed references to the views of the booking detail layout, so callers can reach each one
 * without searching the view tree again. A caller gets an instance from one of the two inflate
 * methods, which inflate R.layout.fragment_booking_detail and then pass its root to bind, or calls
 * bind directly with a tree it already has. Bind looks up each child by resource id in a fixed
 * order and casts it to its field type. It stops at the first id it cannot find and throws a
 * NullPointerException naming that id. Only when every lookup succeeds does it call the private
 * constructor, so a finished binding never holds a null field. The root is a SwipeRefreshLayout,
 * returned by getRoot and also stored in bookingDetailSwipeRefresh.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.MapView;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.core.ui.views.ButtonListTile;
import eu.normelio.module.carsharing.core.ui.views.PaymentBreakdownView;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding, whose only required method here is getRoot. Everything else is public
 * final fields, set once in the constructor and never reassigned, so a binding stays tied to the
 * single view tree it was built from. For another tree, build a new binding with inflate or bind
 * rather than reusing this one.
 */
public final class FragmentBookingDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as bookingDetailSwipeRefresh,
   * because bind passes one cast root view for both constructor arguments.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LynkAppBar appBar;

  @NonNull
  public final ConstraintLayout barrierName;

  @NonNull
  public final TextView bookingDetailBatteryTextView;

  @NonNull
  public final TextView bookingDetailCarGroup;

  @NonNull
  public final TextView bookingDetailDays;

  @NonNull
  public final TextView bookingDetailDaysText;

  @NonNull
  public final TextView bookingDetailDelegatedDriverMessage;

  @NonNull
  public final TextView bookingDetailEndTime;

  @NonNull
  public final LinearLayout bookingDetailFuelCombustionContainer;

  @NonNull
  public final LinearLayout bookingDetailFuelContainer;

  @NonNull
  public final LinearLayout bookingDetailFuelElectricContainer;

  @NonNull
  public final TextView bookingDetailFuelTextView;

  /**
   * The five Guideline fields are found and checked like any other view. Guidelines draw nothing,
   * but a layout that lacks one of these ids still makes bind throw.
   */
  @NonNull
  public final Guideline bookingDetailGuidelineEndVertical;

  @NonNull
  public final Guideline bookingDetailGuidelineEndVertical2;

  @NonNull
  public final Guideline bookingDetailGuidelineMiddleVertical;

  @NonNull
  public final Guideline bookingDetailGuidelineStartVertical;

  @NonNull
  public final Guideline bookingDetailGuidelineStartVertical2;

  @NonNull
  public final TextView bookingDetailHours;

  @NonNull
  public final TextView bookingDetailHoursText;

  @NonNull
  public final ConstraintLayout bookingDetailMainView;

  @NonNull
  public final LinearLayout bookingDetailMapBottomContainer;

  @NonNull
  public final TextView bookingDetailMinutes;

  @NonNull
  public final TextView bookingDetailMinutesText;

  @NonNull
  public final TextView bookingDetailPriceText;

  @NonNull
  public final Button bookingDetailPrimaryButton;

  @NonNull
  public final ScrollView bookingDetailScrollView;

  @NonNull
  public final Button bookingDetailSecondaryButton;

  @NonNull
  public final TextView bookingDetailStartTextView;

  @NonNull
  public final TextView bookingDetailStartTime;

  @NonNull
  public final TextView bookingDetailStatusText;

  @NonNull
  public final TextView bookingDetailStatusTitle;

  @NonNull
  public final ConstraintLayout bookingDetailStatusView;

  /**
   * Not found by id: bind fills it by casting the root view itself. It is therefore the same
   * instance that getRoot returns, and changing refresh state or listeners through either
   * reference affects one view.
   */
  @NonNull
  public final SwipeRefreshLayout bookingDetailSwipeRefresh;

  @NonNull
  public final ConstraintLayout bookingDetailTimeContainer;

  @NonNull
  public final ImageView bookingDetailTopImage;

  @NonNull
  public final ConstraintLayout bookingDetailTopSection;

  @NonNull
  public final TextView bookingItemCarName;

  @NonNull
  public final ImageView bookingItemUserImageView;

  @NonNull
  public final TextView bookingItemUserName;

  @NonNull
  public final CardView bookingItemUserPicture;

  /**
   * The divider fields are typed as plain View, so bind applies no cast to them and checks only
   * that a view with the id exists. Any view class declared in the layout is accepted.
   */
  @NonNull
  public final View dividerGradient2;

  @NonNull
  public final View dividerGradient3;

  @NonNull
  public final View dividerGradientDetails;

  @NonNull
  public final TextView exactLocationMsg;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout infoBox;

  /**
   * Each infoBoxListTile field, like parkingInfo, is cast to ButtonListTile in bind. If the layout
   * declares a different class under one of these ids, bind fails with a ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final ButtonListTile infoBoxListTileEquipment;

  @NonNull
  public final ButtonListTile infoBoxListTileLocation;

  @NonNull
  public final ButtonListTile infoBoxListTileModel;

  @NonNull
  public final ButtonListTile infoBoxListTilePayment;

  @NonNull
  public final ButtonListTile infoBoxListTilePrice;

  @NonNull
  public final ButtonListTile infoBoxListTileReceipt;

  @NonNull
  public final ButtonListTile infoBoxListTileRules;

  @NonNull
  public final TextView infoBoxTextViewDetails;

  @NonNull
  public final ConstraintLayout mapOverlay;

  /**
   * Bind only finds this MapView. Nothing in the binding forwards lifecycle calls to it, which a
   * MapView needs from its host before it shows a map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ButtonListTile parkingInfo;

  @NonNull
  public final PaymentBreakdownView paymentBreakdown;

  @NonNull
  public final View paymentBreakdownDividerGradient;

  @NonNull
  public final TextView paymentBreakdownTitle;

  /**
   * A nested binding object, not a view: bind finds the view with id rateContainer and wraps it
   * with RatingBarBinding.bind. The views inside that block are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final RatingBarBinding rateContainer;

  @NonNull
  public final TextView textBookingGoverned;

  @NonNull
  public final TextView textBookingRequestTerms;

  @NonNull
  public final TextView textEndTime;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded. Arguments are matched by position. Many parameters share the TextView
   * type, so swapping two of them in the call in bind would still compile but would wire a field
   * to the wrong view.
   */
  private FragmentBookingDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LynkAppBar appBar, @NonNull ConstraintLayout barrierName,
      @NonNull TextView bookingDetailBatteryTextView, @NonNull TextView bookingDetailCarGroup,
      @NonNull TextView bookingDetailDays, @NonNull TextView bookingDetailDaysText,
      @NonNull TextView bookingDetailDelegatedDriverMessage, @NonNull TextView bookingDetailEndTime,
      @NonNull LinearLayout bookingDetailFuelCombustionContainer,
      @NonNull LinearLayout bookingDetailFuelContainer,
      @NonNull LinearLayout bookingDetailFuelElectricContainer,
      @NonNull TextView bookingDetailFuelTextView,
      @NonNull Guideline bookingDetailGuidelineEndVertical,
      @NonNull Guideline bookingDetailGuidelineEndVertical2,
      @NonNull Guideline bookingDetailGuidelineMiddleVertical,
      @NonNull Guideline bookingDetailGuidelineStartVertical,
      @NonNull Guideline bookingDetailGuidelineStartVertical2, @NonNull TextView bookingDetailHours,
      @NonNull TextView bookingDetailHoursText,
      @NonNull ConstraintLayout bookingDetailMainView,
      @NonNull LinearLayout bookingDetailMapBottomContainer,
      @NonNull TextView bookingDetailMinutes, @NonNull TextView bookingDetailMinutesText,
      @NonNull TextView bookingDetailPriceText, @NonNull Button bookingDetailPrimaryButton,
      @NonNull ScrollView bookingDetailScrollView,
      @NonNull Button bookingDetailSecondaryButton,
      @NonNull TextView bookingDetailStartTextView, @NonNull TextView bookingDetailStartTime,
      @NonNull TextView bookingDetailStatusText, @NonNull TextView bookingDetailStatusTitle,
      @NonNull ConstraintLayout bookingDetailStatusView,
      @NonNull SwipeRefreshLayout bookingDetailSwipeRefresh,
      @NonNull ConstraintLayout bookingDetailTimeContainer,
      @NonNull ImageView bookingDetailTopImage,
      @NonNull ConstraintLayout bookingDetailTopSection, @NonNull TextView bookingItemCarName,
      @NonNull ImageView bookingItemUserImageView, @NonNull TextView bookingItemUserName,
      @NonNull CardView bookingItemUserPicture, @NonNull View dividerGradient2,
      @NonNull View dividerGradient3, @NonNull View dividerGradientDetails,
      @NonNull TextView exactLocationMsg, @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout infoBox, @NonNull ButtonListTile infoBoxListTileEquipment,
      @NonNull ButtonListTile infoBoxListTileLocation,
      @NonNull ButtonListTile infoBoxListTileModel,
      @NonNull ButtonListTile infoBoxListTilePayment,
      @NonNull ButtonListTile infoBoxListTilePrice,
      @NonNull ButtonListTile infoBoxListTileReceipt, @NonNull ButtonListTile infoBoxListTileRules,
      @NonNull TextView infoBoxTextViewDetails, @NonNull ConstraintLayout mapOverlay,
      @NonNull MapView mapView, @NonNull ButtonListTile parkingInfo,
      @NonNull PaymentBreakdownView paymentBreakdown, @NonNull View paymentBreakdownDividerGradient,
      @NonNull TextView paymentBreakdownTitle, @NonNull RatingBarBinding rateContainer,
      @NonNull TextView textBookingGoverned, @NonNull TextView textBookingRequestTerms,
      @NonNull TextView textEndTime) {
    // Assignments copy the references unchanged, in the same order as the parameters. There is no
    // validation here, because bind has already checked for null.
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrierName = barrierName;
    this.bookingDetailBatteryTextView = bookingDetailBatteryTextView;
    this.bookingDetailCarGroup = bookingDetailCarGroup;
    this.bookingDetailDays = bookingDetailDays;
    this.bookingDetailDaysText = bookingDetailDaysText;
    this.bookingDetailDelegatedDriverMessage = bookingDetailDelegatedDriverMessage;
    this.bookingDetailEndTime = bookingDetailEndTime;
    this.bookingDetailFuelCombustionContainer = bookingDetailFuelCombustionContainer;
    this.bookingDetailFuelContainer = bookingDetailFuelContainer;
    this.bookingDetailFuelElectricContainer = bookingDetailFuelElectricContainer;
    this.bookingDetailFuelTextView = bookingDetailFuelTextView;
    this.bookingDetailGuidelineEndVertical = bookingDetailGuidelineEndVertical;
    this.bookingDetailGuidelineEndVertical2 = bookingDetailGuidelineEndVertical2;
    this.bookingDetailGuidelineMiddleVertical = bookingDetailGuidelineMiddleVertical;
    this.bookingDetailGuidelineStartVertical = bookingDetailGuidelineStartVertical;
    this.bookingDetailGuidelineStartVertical2 = bookingDetailGuidelineStartVertical2;
    this.bookingDetailHours = bookingDetailHours;
    this.bookingDetailHoursText = bookingDetailHoursText;
    this.bookingDetailMainView = bookingDetailMainView;
    this.bookingDetailMapBottomContainer = bookingDetailMapBottomContainer;
    this.bookingDetailMinutes = bookingDetailMinutes;
    this.bookingDetailMinutesText = bookingDetailMinutesText;
    this.bookingDetailPriceText = bookingDetailPriceText;
    this.bookingDetailPrimaryButton = bookingDetailPrimaryButton;
    this.bookingDetailScrollView = bookingDetailScrollView;
    this.bookingDetailSecondaryButton = bookingDetailSecondaryButton;
    this.bookingDetailStartTextView = bookingDetailStartTextView;
    this.bookingDetailStartTime = bookingDetailStartTime;
    this.bookingDetailStatusText = bookingDetailStatusText;
    this.bookingDetailStatusTitle = bookingDetailStatusTitle;
    this.bookingDetailStatusView = bookingDetailStatusView;
    this.bookingDetailSwipeRefresh = bookingDetailSwipeRefresh;
    this.bookingDetailTimeContainer = bookingDetailTimeContainer;
    this.bookingDetailTopImage = bookingDetailTopImage;
    this.bookingDetailTopSection = bookingDetailTopSection;
    this.bookingItemCarName = bookingItemCarName;
    this.bookingItemUserImageView = bookingItemUserImageView;
    this.bookingItemUserName = bookingItemUserName;
    this.bookingItemUserPicture = bookingItemUserPicture;
    this.dividerGradient2 = dividerGradient2;
    this.dividerGradient3 = dividerGradient3;
    this.dividerGradientDetails = dividerGradientDetails;
    this.exactLocationMsg = exactLocationMsg;
    this.headerContainer = headerContainer;
    this.infoBox = infoBox;
    this.infoBoxListTileEquipment = infoBoxListTileEquipment;
    this.infoBoxListTileLocation = infoBoxListTileLocation;
    this.infoBoxListTileModel = infoBoxListTileModel;
    this.infoBoxListTilePayment = infoBoxListTilePayment;
    this.infoBoxListTilePrice = infoBoxListTilePrice;
    this.infoBoxListTileReceipt = infoBoxListTileReceipt;
    this.infoBoxListTileRules = infoBoxListTileRules;
    this.infoBoxTextViewDetails = infoBoxTextViewDetails;
    this.mapOverlay = mapOverlay;
    this.mapView = mapView;
    this.parkingInfo = parkingInfo;
    this.paymentBreakdown = paymentBreakdown;
    this.paymentBreakdownDividerGradient = paymentBreakdownDividerGradient;
    this.paymentBreakdownTitle = paymentBreakdownTitle;
    this.rateContainer = rateContainer;
    this.textBookingGoverned = textBookingGoverned;
    this.textBookingRequestTerms = textBookingRequestTerms;
    this.textEndTime = textEndTime;
  }

  /**
   * Returns the SwipeRefreshLayout at the top of the layout. It is the one view to hand to
   * whatever hosts this layout; all other fields are its descendants.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With no parent, the inflater has no container
   * against which to resolve the root element's layout attributes.
   */
  @NonNull
  public static FragmentBookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds its root to parent. A true attachToParent requires a
   * non-null parent, since the root is added with parent.addView.
   */
  @NonNull
  public static FragmentBookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when the caller wants attachment, so inflate returns the
    // layout root rather than parent. The parent, when given, still supplies layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.fragment_booking_detail, parent, false);
    // Attaches by hand after inflation. If parent is null while attachToParent is true, the call
    // below throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails the same way whether it
    // was inflated or handed to bind.
    return bind(root);
  }

  /**
   * Expects the root of this layout: a SwipeRefreshLayout whose descendants include every required
   * id. A missing id throws a NullPointerException naming that id. A view of the wrong class
   * throws a ClassCastException at its cast, and a root that is not a SwipeRefreshLayout fails at
   * the root cast.
   */
  @NonNull
  public static FragmentBookingDetailBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error below.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id that failed. For
    // example, if the layout lacked bookingDetailHours, the seventeen lookups from appBar through
    // bookingDetailGuidelineStartVertical2 would succeed, id would become R.id.bookingDetailHours,
    // and the error would name that id. Only the first missing id is reported, even when several
    // are missing.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself. When two descendants share an id, the first one found in child order is
      // returned. The cast runs before the null check, but a null reference casts without error.
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier_name;
      ConstraintLayout barrierName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (barrierName == null) {
        break missingId;
      }

      id = R.id.bookingDetailBatteryTextView;
      TextView bookingDetailBatteryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailBatteryTextView == null) {
        break missingId;
      }

      id = R.id.booking_detail_car_group;
      TextView bookingDetailCarGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailCarGroup == null) {
        break missingId;
      }

      id = R.id.bookingDetailDays;
      TextView bookingDetailDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailDays == null) {
        break missingId;
      }

      id = R.id.bookingDetailDaysText;
      TextView bookingDetailDaysText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailDaysText == null) {
        break missingId;
      }

      id = R.id.bookingDetailDelegatedDriverMessage;
      TextView bookingDetailDelegatedDriverMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailDelegatedDriverMessage == null) {
        break missingId;
      }

      id = R.id.bookingDetailEndTime;
      TextView bookingDetailEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailEndTime == null) {
        break missingId;
      }

      // The combustion, general and electric fuel containers are all required. Bind checks each
      // for existence only and does not look at which one is visible.
      id = R.id.bookingDetailFuelCombustionContainer;
      LinearLayout bookingDetailFuelCombustionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailFuelCombustionContainer == null) {
        break missingId;
      }

      id = R.id.bookingDetailFuelContainer;
      LinearLayout bookingDetailFuelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailFuelContainer == null) {
        break missingId;
      }

      id = R.id.bookingDetailFuelElectricContainer;
      LinearLayout bookingDetailFuelElectricContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailFuelElectricContainer == null) {
        break missingId;
      }

      id = R.id.bookingDetailFuelTextView;
      TextView bookingDetailFuelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailFuelTextView == null) {
        break missingId;
      }

      id = R.id.bookingDetailGuidelineEndVertical;
      Guideline bookingDetailGuidelineEndVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailGuidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.bookingDetailGuidelineEndVertical2;
      Guideline bookingDetailGuidelineEndVertical2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailGuidelineEndVertical2 == null) {
        break missingId;
      }

      id = R.id.bookingDetailGuidelineMiddleVertical;
      Guideline bookingDetailGuidelineMiddleVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailGuidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.bookingDetailGuidelineStartVertical;
      Guideline bookingDetailGuidelineStartVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailGuidelineStartVertical == null) {
        break missingId;
      }

      id = R.id.bookingDetailGuidelineStartVertical2;
      Guideline bookingDetailGuidelineStartVertical2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailGuidelineStartVertical2 == null) {
        break missingId;
      }

      id = R.id.bookingDetailHours;
      TextView bookingDetailHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailHours == null) {
        break missingId;
      }

      id = R.id.bookingDetailHoursText;
      TextView bookingDetailHoursText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailHoursText == null) {
        break missingId;
      }

      // The main view, the scroll view and the sections below are all looked up from the root.
      // Bind does not rely on their nesting, so moving a view between these containers does not
      // change the binding.
      id = R.id.bookingDetailMainView;
      ConstraintLayout bookingDetailMainView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailMainView == null) {
        break missingId;
      }

      id = R.id.bookingDetailMapBottomContainer;
      LinearLayout bookingDetailMapBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailMapBottomContainer == null) {
        break missingId;
      }

      id = R.id.bookingDetailMinutes;
      TextView bookingDetailMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailMinutes == null) {
        break missingId;
      }

      id = R.id.bookingDetailMinutesText;
      TextView bookingDetailMinutesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailMinutesText == null) {
        break missingId;
      }

      id = R.id.bookingDetailPriceText;
      TextView bookingDetailPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailPriceText == null) {
        break missingId;
      }

      // Both buttons are required by id and cast to Button. A layout view of another class under
      // either id fails the cast rather than the null check.
      id = R.id.bookingDetailPrimaryButton;
      Button bookingDetailPrimaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailPrimaryButton == null) {
        break missingId;
      }

      id = R.id.bookingDetailScrollView;
      ScrollView bookingDetailScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailScrollView == null) {
        break missingId;
      }

      id = R.id.bookingDetailSecondaryButton;
      Button bookingDetailSecondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailSecondaryButton == null) {
        break missingId;
      }

      id = R.id.bookingDetailStartTextView;
      TextView bookingDetailStartTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailStartTextView == null) {
        break missingId;
      }

      id = R.id.bookingDetailStartTime;
      TextView bookingDetailStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailStartTime == null) {
        break missingId;
      }

      id = R.id.bookingDetailStatusText;
      TextView bookingDetailStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailStatusText == null) {
        break missingId;
      }

      id = R.id.bookingDetailStatusTitle;
      TextView bookingDetailStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailStatusTitle == null) {
        break missingId;
      }

      id = R.id.bookingDetailStatusView;
      ConstraintLayout bookingDetailStatusView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailStatusView == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the lookup covers only descendants and would
      // never match the root's own id. This cast runs after the earlier lookups, so a missing
      // earlier view is reported before a wrong root type.
      SwipeRefreshLayout bookingDetailSwipeRefresh = (SwipeRefreshLayout) rootView;

      // Lookups continue unchanged after the root cast, and id again records the next id before
      // each search.
      id = R.id.bookingDetailTimeContainer;
      ConstraintLayout bookingDetailTimeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailTimeContainer == null) {
        break missingId;
      }

      id = R.id.bookingDetailTopImage;
      ImageView bookingDetailTopImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailTopImage == null) {
        break missingId;
      }

      id = R.id.bookingDetailTopSection;
      ConstraintLayout bookingDetailTopSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailTopSection == null) {
        break missingId;
      }

      id = R.id.bookingItemCarName;
      TextView bookingItemCarName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingItemCarName == null) {
        break missingId;
      }

      id = R.id.bookingItemUserImageView;
      ImageView bookingItemUserImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookingItemUserImageView == null) {
        break missingId;
      }

      id = R.id.bookingItemUserName;
      TextView bookingItemUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingItemUserName == null) {
        break missingId;
      }

      id = R.id.bookingItemUserPicture;
      CardView bookingItemUserPicture = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bookingItemUserPicture == null) {
        break missingId;
      }

      // No cast is needed for the plain View dividers. A failure here can only be a missing id,
      // never a type mismatch.
      id = R.id.dividerGradient2;
      View dividerGradient2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient2 == null) {
        break missingId;
      }

      id = R.id.dividerGradient3;
      View dividerGradient3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient3 == null) {
        break missingId;
      }

      id = R.id.dividerGradientDetails;
      View dividerGradientDetails = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradientDetails == null) {
        break missingId;
      }

      id = R.id.exactLocationMsg;
      TextView exactLocationMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exactLocationMsg == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.infoBox;
      ConstraintLayout infoBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // The seven infoBoxListTile lookups run in a fixed order. If several are missing, the first
      // of these in order, Equipment, is the one named in the error.
      id = R.id.infoBoxListTileEquipment;
      ButtonListTile infoBoxListTileEquipment = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (infoBoxListTileEquipment == null) {
        break missingId;
      }

      id = R.id.infoBoxListTileLocation;
      ButtonListTile infoBoxListTileLocation = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (infoBoxListTileLocation == null) {
        break missingId;
      }

      id = R.id.infoBoxListTileModel;
      ButtonListTile infoBoxListTileModel = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (infoBoxListTileModel == null) {
        break missingId;
      }

      id = R.id.infoBoxListTilePayment;
      ButtonListTile infoBoxListTilePayment = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (infoBoxListTilePayment == null) {
        break missingId;
      }

      id = R.id.infoBoxListTilePrice;
      ButtonListTile infoBoxListTilePrice = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (infoBoxListTilePrice == null) {
        break missingId;
      }

      id = R.id.infoBoxListTileReceipt;
      ButtonListTile infoBoxListTileReceipt = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (infoBoxListTileReceipt == null) {
        break missingId;
      }

      id = R.id.infoBoxListTileRules;
      ButtonListTile infoBoxListTileRules = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (infoBoxListTileRules == null) {
        break missingId;
      }

      id = R.id.infoBoxTextViewDetails;
      TextView infoBoxTextViewDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoBoxTextViewDetails == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      ConstraintLayout mapOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      // Found and cast like the other views. The MapView is not initialised here, so the binding
      // itself starts no map work.
      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.parkingInfo;
      ButtonListTile parkingInfo = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
      if (parkingInfo == null) {
        break missingId;
      }

      // PaymentBreakdownView is a custom view class. The layout must declare that class, or a
      // subclass of it, under this id for the cast to pass.
      id = R.id.paymentBreakdown;
      PaymentBreakdownView paymentBreakdown = (PaymentBreakdownView) ViewBindings.findChildViewById(rootView, id);
      if (paymentBreakdown == null) {
        break missingId;
      }

      id = R.id.paymentBreakdownDividerGradient;
      View paymentBreakdownDividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (paymentBreakdownDividerGradient == null) {
        break missingId;
      }

      id = R.id.paymentBreakdownTitle;
      TextView paymentBreakdownTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentBreakdownTitle == null) {
        break missingId;
      }

      // Found as a plain View first, so the null check can report this id before
      // RatingBarBinding.bind runs on it. Any error that class raises for its own inner views
      // comes from that call, not from this block.
      id = R.id.rateContainer;
      View rateContainerView = ViewBindings.findChildViewById(rootView, id);
      if (rateContainerView == null) {
        break missingId;
      }
      RatingBarBinding rateContainer = RatingBarBinding.bind(rateContainerView);

      id = R.id.textBookingGoverned;
      TextView textBookingGoverned = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBookingGoverned == null) {
        break missingId;
      }

      id = R.id.textBookingRequestTerms;
      TextView textBookingRequestTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBookingRequestTerms == null) {
        break missingId;
      }

      id = R.id.textEndTime;
      TextView textEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned a view. The argument order must match
      // the constructor's parameter order exactly, and rootView is cast once more for the private
      // root field.
      return new FragmentBookingDetailBinding((SwipeRefreshLayout) rootView, appBar, barrierName,
          bookingDetailBatteryTextView, bookingDetailCarGroup, bookingDetailDays,
          bookingDetailDaysText, bookingDetailDelegatedDriverMessage, bookingDetailEndTime,
          bookingDetailFuelCombustionContainer, bookingDetailFuelContainer,
          bookingDetailFuelElectricContainer, bookingDetailFuelTextView,
          bookingDetailGuidelineEndVertical, bookingDetailGuidelineEndVertical2,
          bookingDetailGuidelineMiddleVertical, bookingDetailGuidelineStartVertical,
          bookingDetailGuidelineStartVertical2, bookingDetailHours, bookingDetailHoursText,
          bookingDetailMainView, bookingDetailMapBottomContainer, bookingDetailMinutes,
          bookingDetailMinutesText, bookingDetailPriceText, bookingDetailPrimaryButton,
          bookingDetailScrollView, bookingDetailSecondaryButton, bookingDetailStartTextView,
          bookingDetailStartTime, bookingDetailStatusText, bookingDetailStatusTitle,
          bookingDetailStatusView, bookingDetailSwipeRefresh, bookingDetailTimeContainer,
          bookingDetailTopImage, bookingDetailTopSection, bookingItemCarName,
          bookingItemUserImageView, bookingItemUserName, bookingItemUserPicture, dividerGradient2,
          dividerGradient3, dividerGradientDetails, exactLocationMsg, headerContainer, infoBox,
          infoBoxListTileEquipment, infoBoxListTileLocation, infoBoxListTileModel,
          infoBoxListTilePayment, infoBoxListTilePrice, infoBoxListTileReceipt,
          infoBoxListTileRules, infoBoxTextViewDetails, mapOverlay, mapView, parkingInfo,
          paymentBreakdown, paymentBreakdownDividerGradient, paymentBreakdownTitle, rateContainer,
          textBookingGoverned, textBookingRequestTerms, textEndTime);
    }
    // Reached only through a break, so id holds the failing id. getResourceName returns the full
    // package:type/entry form, for example <package>:id/bookingDetailHours.
    String missingId = rootView.getResources().getResourceName(id);
    // Yields a message such as Missing required view with ID: <package>:id/bookingDetailHours, so
    // the failing id can be read straight from the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
