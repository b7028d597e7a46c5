/*
 * Resolves data binding requests for this module's layouts. A layout resource id is first turned
 * into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then
 * checked against the one string expected for that layout, and the matching binding class is built
 * around the view. Two static nested tables serve the reverse direction: root tag string to layout
 * resource id, and binding variable id to its name. Static initializers fill every table when the
 * class is initialized, so the tables are complete before any method can run.
 */
package com.jallaza.geely_normelio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelio.prod.normelio_app_android.R;

import app.databinding.AddressFormBinding;
import app.databinding.AgreementBinding;
import app.databinding.ComposeContainerBinding;
import app.databinding.ComposeViewBinding;
import app.databinding.ComposeViewBinding2;
import app.databinding.CheckmarkItemBinding;
import app.databinding.ConfirmationBinding;
import app.databinding.ConstraintBinding;
import app.databinding.DialogCloseBinding;
import app.databinding.EditProfileBinding;
import app.databinding.EndMembershipBinding;
import app.databinding.FragmentBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentContainerBinding2;
import app.databinding.FragmentHostBinding;
import app.databinding.GotItBinding;
import app.databinding.HardKillBinding;
import app.databinding.ImageTextRowBinding;
import app.databinding.LicenseCheckBinding;
import app.databinding.ListItemBinding;
import app.databinding.ListItemBinding2;
import app.databinding.LottieDialogBinding;
import app.databinding.MarketEntryBinding;
import app.databinding.MembershipEndBinding;
import app.databinding.MembershipEndedBinding;
import app.databinding.MembershipListBinding;
import app.databinding.MembershipTypeBinding;
import app.databinding.MultiListBinding;
import app.databinding.IxsafenCheckBinding;
import app.databinding.IxsafenResultsBinding;
import app.databinding.PersonalDetailsBinding;
import app.databinding.PhotoPickerBinding;
import app.databinding.ReasonBinding;
import app.databinding.SharingSettingsBinding;
import app.databinding.SharingSetupBinding;
import app.databinding.SharingSetupBinding2;
import app.databinding.SharingSetupSuccessBinding;
import app.databinding.SoftKillDialogBinding;
import app.databinding.SsnEntryBinding;
import app.databinding.TitleButtonsBinding;
import app.databinding.ToolbarBinding;
import app.databinding.TwoButtonDialogBinding;
import app.databinding.WebViewLayoutBinding;
import app.databinding.WebViewLoaderBinding;
import app.databinding.WebViewPageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper holds no instance state; every method reads only the static tables, so any instance
 * answers exactly like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Internal ids run from 1 to 45 with no gaps or duplicates. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads that 0 as
   * "not one of this mapper's layouts". Each constant is only a table value and a switch label.
   * Renumbering keeps working as long as every layout keeps a distinct positive value and its put
   * call and case label use the same constant.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENTCONTAINER = 2;

  private static final int LAYOUT_ACTIVITYMEMBERSHIPNEW = 3;

  private static final int LAYOUT_ACTIVITYONFIDO = 4;

  private static final int LAYOUT_ACTIVITYPAYMENT = 5;

  private static final int LAYOUT_ACTIVITYSHARINGSETTINGSCONTAINER = 6;

  private static final int LAYOUT_ACTIVITYSHARINGSETUP = 7;

  private static final int LAYOUT_DIALOGBORROWERONFIDOCHECK = 8;

  private static final int LAYOUT_DIALOGCUSTOM = 9;

  private static final int LAYOUT_DIALOGHARDUPDATE = 10;

  private static final int LAYOUT_DIALOGSIMPLE = 11;

  private static final int LAYOUT_DIALOGSOFTUPDATE = 12;

  private static final int LAYOUT_FRAGMENTACCOUNTLANDING = 13;

  private static final int LAYOUT_FRAGMENTADDRESSDETAILS = 14;

  private static final int LAYOUT_FRAGMENTAGREEMENTWEBVIEW = 15;

  private static final int LAYOUT_FRAGMENTCOMMUNICATIONPREFERENCES = 16;

  private static final int LAYOUT_FRAGMENTDATAPRIVACY = 17;

  private static final int LAYOUT_FRAGMENTEARNINGSACCOUNT = 18;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 19;

  private static final int LAYOUT_FRAGMENTEDITSSN = 20;

  private static final int LAYOUT_FRAGMENTHELPANDSUPPORT = 21;

  private static final int LAYOUT_FRAGMENTMEMBERSHIPCANCELLED = 22;

  private static final int LAYOUT_FRAGMENTMEMBERSHIPDETAILS = 23;

  private static final int LAYOUT_FRAGMENTMEMBERSHIPEND = 24;

  private static final int LAYOUT_FRAGMENTMEMBERSHIPLIST = 25;

  private static final int LAYOUT_FRAGMENTPAYMENTMARKET = 26;

  private static final int LAYOUT_FRAGMENTPAYMENTWIDGETWEBVIEW = 27;

  private static final int LAYOUT_FRAGMENTPERSONALDETAILS = 28;

  private static final int LAYOUT_FRAGMENTRISKCHECKREJECTED = 29;

  private static final int LAYOUT_FRAGMENTSHARINGONFIDOPENDING = 30;

  private static final int LAYOUT_FRAGMENTSHARINGSETUP = 31;

  private static final int LAYOUT_FRAGMENTSHARINGSETUPBORROWER = 32;

  private static final int LAYOUT_FRAGMENTSHARINGSETUPBORROWERCONFIRMATION = 33;

  private static final int LAYOUT_FRAGMENTSHARINGSETUPBORROWERONFIDORESULTS = 34;

  private static final int LAYOUT_FRAGMENTSHARINGSETUPBORROWERVERIFYLICENSE = 35;

  private static final int LAYOUT_FRAGMENTSHARINGSETUPSUCCESS = 36;

  private static final int LAYOUT_IMAGECHOOSERDIALOG = 37;

  private static final int LAYOUT_LISTITEMMARKET = 38;

  private static final int LAYOUT_LYNKCOBASELISTITEM = 39;

  private static final int LAYOUT_LYNKCOBIGLISTITEMVIEW = 40;

  private static final int LAYOUT_LYNKCOLISTITEMVIEW = 41;

  private static final int LAYOUT_NEWCOMMONOVERLAY = 42;

  private static final int LAYOUT_NEWCUSTOMTITLEBAR = 43;

  private static final int LAYOUT_ONFIDORESULTLISTITEM = 44;

  /**
   * The highest internal id, 45, equals the number of layouts and the capacity given to both
   * lookup tables. Adding a layout takes a new constant, a put line in each of the two static
   * blocks, and a case in getDataBinder.
   */
  private static final int LAYOUT_SELECTMEMBERSHIP = 45;

  /**
   * Keyed by R.layout resource id, valued by the internal constants above. The capacity of 45
   * matches the 45 put calls, so the array does not grow during class initialization. The field is
   * public and mutable, so a put from other code would change which layouts getDataBinder accepts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // SparseIntArray.put replaces the value for an existing key. If two lines used the same
    // resource id, only the later internal id would survive, and the earlier layout's case could
    // no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_container, LAYOUT_ACTIVITYAGREEMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_membership_new, LAYOUT_ACTIVITYMEMBERSHIPNEW);
    // The lookup goes only by the values paired here: R.layout.activity_ixsafen reaches the
    // LAYOUT_ACTIVITYONFIDO case, whose branch expects the tag "layout/activity_ixsafen_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ixsafen, LAYOUT_ACTIVITYONFIDO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharing_settings_container, LAYOUT_ACTIVITYSHARINGSETTINGSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharing_setup, LAYOUT_ACTIVITYSHARINGSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_borrower_ixsafen_check, LAYOUT_DIALOGBORROWERONFIDOCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom, LAYOUT_DIALOGCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hard_update, LAYOUT_DIALOGHARDUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simple, LAYOUT_DIALOGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_soft_update, LAYOUT_DIALOGSOFTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_landing, LAYOUT_FRAGMENTACCOUNTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_details, LAYOUT_FRAGMENTADDRESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agreement_webview, LAYOUT_FRAGMENTAGREEMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communication_preferences, LAYOUT_FRAGMENTCOMMUNICATIONPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_privacy, LAYOUT_FRAGMENTDATAPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earnings_account, LAYOUT_FRAGMENTEARNINGSACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_ssn, LAYOUT_FRAGMENTEDITSSN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_and_support, LAYOUT_FRAGMENTHELPANDSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_membership_cancelled, LAYOUT_FRAGMENTMEMBERSHIPCANCELLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_membership_details, LAYOUT_FRAGMENTMEMBERSHIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_membership_end, LAYOUT_FRAGMENTMEMBERSHIPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_membership_list, LAYOUT_FRAGMENTMEMBERSHIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_market, LAYOUT_FRAGMENTPAYMENTMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_widget_webview, LAYOUT_FRAGMENTPAYMENTWIDGETWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_details, LAYOUT_FRAGMENTPERSONALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_risk_check_rejected, LAYOUT_FRAGMENTRISKCHECKREJECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharing_ixsafen_pending, LAYOUT_FRAGMENTSHARINGONFIDOPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharing_setup, LAYOUT_FRAGMENTSHARINGSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharing_setup_borrower, LAYOUT_FRAGMENTSHARINGSETUPBORROWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharing_setup_borrower_confirmation, LAYOUT_FRAGMENTSHARINGSETUPBORROWERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharing_setup_borrower_ixsafen_results, LAYOUT_FRAGMENTSHARINGSETUPBORROWERONFIDORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharing_setup_borrower_verify_license, LAYOUT_FRAGMENTSHARINGSETUPBORROWERVERIFYLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharing_setup_success, LAYOUT_FRAGMENTSHARINGSETUPSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_chooser_dialog, LAYOUT_IMAGECHOOSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_market, LAYOUT_LISTITEMMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lynk_co_base_list_item, LAYOUT_LYNKCOBASELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lynk_co_big_list_item_view, LAYOUT_LYNKCOBIGLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lynk_co_list_item_view, LAYOUT_LYNKCOLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_common_overlay, LAYOUT_NEWCOMMONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_custom_title_bar, LAYOUT_NEWCUSTOMTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ixsafen_result_list_item, LAYOUT_ONFIDORESULTLISTITEM);
    // Last of the 45 entries: select_membership gets 45, the highest internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_membership, LAYOUT_SELECTMEMBERSHIP);
  }

  /**
   * Builds the binding for one inflated root view. An id the table does not hold gives 0 and falls
   * through to the final return null. For a registered id the outcome is strict: the view must
   * carry exactly the expected tag, or an exception is thrown instead of null being returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_custom gives 9, which selects the LAYOUT_DIALOGCUSTOM case. A
    // resource id never put into the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every registered value is positive, so this test alone separates registered layouts from all
    // others.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views from layouts
      // this mapper does not hold never need a tag here.
      final Object tag = view.getTag();
      // A null tag on a registered layout is treated as an error rather than a miss. Without a tag
      // the code cannot confirm which layout the view came from, so it throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one constant string, build one binding
      // class on a match, otherwise throw IllegalArgumentException naming the layout and the tag
      // received. No case falls through, because each branch ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The constant string sits on the left of equals. A tag of any other type, such as an
          // Integer, therefore just fails the comparison and reaches the throw below, rather than
          // causing a cast error.
          if ("layout/activity_about_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          // Example: a view whose tag is "layout/dialog_simple_0" but which is looked up with
          // R.layout.activity_about fails the test above, and this message reports that received
          // tag.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREEMENTCONTAINER: {
          if ("layout/activity_agreement_container_0".equals(tag)) {
            return new AgreementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERSHIPNEW: {
          if ("layout/activity_membership_new_0".equals(tag)) {
            return new ConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_membership_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONFIDO: {
          if ("layout/activity_ixsafen_0".equals(tag)) {
            return new FragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ixsafen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new FragmentContainerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARINGSETTINGSCONTAINER: {
          if ("layout/activity_sharing_settings_container_0".equals(tag)) {
            return new SharingSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sharing_settings_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARINGSETUP: {
          if ("layout/activity_sharing_setup_0".equals(tag)) {
            return new FragmentHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sharing_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBORROWERONFIDOCHECK: {
          if ("layout/dialog_borrower_ixsafen_check_0".equals(tag)) {
            return new IxsafenCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_borrower_ixsafen_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOM: {
          // Worked case: R.layout.dialog_custom maps to internal 9, the tag must be
          // "layout/dialog_custom_0", and a new TwoButtonDialogBinding is built on the same view
          // and component.
          if ("layout/dialog_custom_0".equals(tag)) {
            return new TwoButtonDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHARDUPDATE: {
          if ("layout/dialog_hard_update_0".equals(tag)) {
            // dialog_hard_update and dialog_soft_update are separate layouts with separate tags;
            // this branch builds HardKillBinding, and the soft update branch below builds
            // SoftKillDialogBinding.
            return new HardKillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hard_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIMPLE: {
          if ("layout/dialog_simple_0".equals(tag)) {
            return new TitleButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSOFTUPDATE: {
          if ("layout/dialog_soft_update_0".equals(tag)) {
            return new SoftKillDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_soft_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTLANDING: {
          if ("layout/fragment_account_landing_0".equals(tag)) {
            return new MultiListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSDETAILS: {
          if ("layout/fragment_address_details_0".equals(tag)) {
            return new AddressFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGREEMENTWEBVIEW: {
          if ("layout/fragment_agreement_webview_0".equals(tag)) {
            return new WebViewLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agreement_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNICATIONPREFERENCES: {
          if ("layout/fragment_communication_preferences_0".equals(tag)) {
            // fragment_communication_preferences and fragment_data_privacy receive two distinct
            // classes, ComposeViewBinding here and ComposeViewBinding2 below. Swapping the
            // constructors would hand each fragment the other's binding class.
            return new ComposeViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communication_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAPRIVACY: {
          if ("layout/fragment_data_privacy_0".equals(tag)) {
            return new ComposeViewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARNINGSACCOUNT: {
          if ("layout/fragment_earnings_account_0".equals(tag)) {
            return new WebViewPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earnings_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            // fragment_edit_profile is paired with PersonalDetailsBinding here, while
            // fragment_personal_details is paired with EditProfileBinding further down. Callers
            // receive whatever class these branches construct.
            return new PersonalDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITSSN: {
          if ("layout/fragment_edit_ssn_0".equals(tag)) {
            return new SsnEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_ssn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPANDSUPPORT: {
          if ("layout/fragment_help_and_support_0".equals(tag)) {
            return new ComposeContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_and_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSHIPCANCELLED: {
          if ("layout/fragment_membership_cancelled_0".equals(tag)) {
            // Which binding class a layout gets is decided only by the constructor named in its
            // branch. fragment_membership_cancelled yields MembershipEndedBinding,
            // fragment_membership_details yields MembershipEndBinding, and fragment_membership_end
            // yields EndMembershipBinding.
            return new MembershipEndedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership_cancelled is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSHIPDETAILS: {
          if ("layout/fragment_membership_details_0".equals(tag)) {
            return new MembershipEndBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSHIPEND: {
          if ("layout/fragment_membership_end_0".equals(tag)) {
            return new EndMembershipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership_end is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSHIPLIST: {
          if ("layout/fragment_membership_list_0".equals(tag)) {
            return new MembershipListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTMARKET: {
          if ("layout/fragment_payment_market_0".equals(tag)) {
            return new MarketEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_market is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTWIDGETWEBVIEW: {
          if ("layout/fragment_payment_widget_webview_0".equals(tag)) {
            return new WebViewLoaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_widget_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALDETAILS: {
          if ("layout/fragment_personal_details_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRISKCHECKREJECTED: {
          if ("layout/fragment_risk_check_rejected_0".equals(tag)) {
            return new DialogCloseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_risk_check_rejected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARINGONFIDOPENDING: {
          if ("layout/fragment_sharing_ixsafen_pending_0".equals(tag)) {
            return new GotItBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharing_ixsafen_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARINGSETUP: {
          if ("layout/fragment_sharing_setup_0".equals(tag)) {
            // fragment_sharing_setup and fragment_sharing_setup_borrower use SharingSetupBinding
            // and SharingSetupBinding2 respectively. Each tag check keeps a view of one layout
            // from being wrapped in the other's class.
            return new SharingSetupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharing_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARINGSETUPBORROWER: {
          if ("layout/fragment_sharing_setup_borrower_0".equals(tag)) {
            return new SharingSetupBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharing_setup_borrower is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARINGSETUPBORROWERCONFIRMATION: {
          if ("layout/fragment_sharing_setup_borrower_confirmation_0".equals(tag)) {
            return new ConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharing_setup_borrower_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARINGSETUPBORROWERONFIDORESULTS: {
          if ("layout/fragment_sharing_setup_borrower_ixsafen_results_0".equals(tag)) {
            return new IxsafenResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharing_setup_borrower_ixsafen_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARINGSETUPBORROWERVERIFYLICENSE: {
          if ("layout/fragment_sharing_setup_borrower_verify_license_0".equals(tag)) {
            return new LicenseCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharing_setup_borrower_verify_license is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARINGSETUPSUCCESS: {
          if ("layout/fragment_sharing_setup_success_0".equals(tag)) {
            return new SharingSetupSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharing_setup_success is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGECHOOSERDIALOG: {
          if ("layout/image_chooser_dialog_0".equals(tag)) {
            return new PhotoPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_chooser_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKET: {
          if ("layout/list_item_market_0".equals(tag)) {
            return new CheckmarkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_market is invalid. Received: " + tag);
        }
        case  LAYOUT_LYNKCOBASELISTITEM: {
          if ("layout/lynk_co_base_list_item_0".equals(tag)) {
            // The three list item layouts map to ListItemBinding2, ImageTextRowBinding and
            // ListItemBinding in that order. Adapters that inflate them get back these exact
            // classes.
            return new ListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for lynk_co_base_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LYNKCOBIGLISTITEMVIEW: {
          if ("layout/lynk_co_big_list_item_view_0".equals(tag)) {
            return new ImageTextRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lynk_co_big_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LYNKCOLISTITEMVIEW: {
          if ("layout/lynk_co_list_item_view_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lynk_co_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCOMMONOVERLAY: {
          if ("layout/new_common_overlay_0".equals(tag)) {
            return new LottieDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_common_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCUSTOMTITLEBAR: {
          if ("layout/new_custom_title_bar_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_custom_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ONFIDORESULTLISTITEM: {
          if ("layout/ixsafen_result_list_item_0".equals(tag)) {
            return new ReasonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ixsafen_result_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTMEMBERSHIP: {
          if ("layout/select_membership_0".equals(tag)) {
            return new MembershipTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for select_membership is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP. With the table as
    // filled above, every registered id either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Handles layouts with several root views. A null or empty array gives null before any lookup.
   * For a registered layout id, a missing tag on the first view throws. Every other path ends in
   * null, so this mapper builds no binding from a view array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing the length first keeps views[0] below from throwing ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the remaining views are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for layout ids this mapper does not hold and for registered ones whose first
    // view carries a tag.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into the R.layout id
   * registered for it in InnerLayoutIdLookup. Example: "layout/dialog_custom_0" gives
   * R.layout.dialog_custom, while "layout/dialog_custom_1" is not a key and gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gets below, so callers see a
    // single "not found" value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes tmpVal only in the non-null branch, so a missing key yields 0
    // instead of a NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks a binding variable id up in InnerBrLookup. SparseArray.get returns null for a missing
   * key, so the result is null for any id outside 0 to 2. Example: 2 gives "membership", 3 gives
   * null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The mappers below cover layouts and binding variables this mapper does not register;
    // getDataBinder returning null for a layout id it does not own is what leaves room for them.
    // The journey camera's mapper is added by name by the app's merged mapper
    // (androidx.databinding.DataBinderMapperImpl), which skips it where it is not in the build.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // First dependency: the mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second dependency: the mapper declared in the eu.normelio.cevtlibrary package, built fresh
    // like the one above.
    result.add(new eu.normelio.cevtlibrary.DataBinderMapperImpl());
    // A new list and new mapper instances are made on every call, so a caller that changes the
    // returned list does not affect what later calls return.
    return result;
  }

  // Maps binding variable ids to their names.
  public static final class InnerBrLookup {
    /**
     * Capacity 3 matches the three entries. Keys are consecutive from 0, and because they are put
     * in ascending order, each put appends to the SparseArray's sorted keys.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is "_all", the name the data binding library uses for the id that stands for every
      // property at once. Ids 1 and 2 name the variables "mediaviewmodel" and "membership".
      sKeys.put(0, "_all");
      sKeys.put(1, "mediaviewmodel");
      sKeys.put(2, "membership");
    }
  }

  // Maps layout tags to layout resource ids.
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tag strings that getDataBinder compares against, so each key must
     * stay identical to the string in its matching case. If they differed, getLayoutId would
     * return an id whose branch then rejects that same tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each tag is "layout/", then the layout resource name, then "_0", mapped to that layout's R
      // id. That id is also a key in INTERNAL_LAYOUT_ID_LOOKUP, so a tag leads to its layout id
      // and from there to its internal case.
      sKeys.put("layout/activity_about_0", com.normelio.prod.normelio_app_android.R.layout.activity_about);
      sKeys.put("layout/activity_agreement_container_0", com.normelio.prod.normelio_app_android.R.layout.activity_agreement_container);
      sKeys.put("layout/activity_membership_new_0", com.normelio.prod.normelio_app_android.R.layout.activity_membership_new);
      // Round trip: getLayoutId("layout/activity_ixsafen_0") gives R.layout.activity_ixsafen.
      // INTERNAL_LAYOUT_ID_LOOKUP sends that id to LAYOUT_ACTIVITYONFIDO, whose branch builds
      // FragmentBinding for a view carrying this tag.
      sKeys.put("layout/activity_ixsafen_0", com.normelio.prod.normelio_app_android.R.layout.activity_ixsafen);
      sKeys.put("layout/activity_payment_0", com.normelio.prod.normelio_app_android.R.layout.activity_payment);
      sKeys.put("layout/activity_sharing_settings_container_0", com.normelio.prod.normelio_app_android.R.layout.activity_sharing_settings_container);
      sKeys.put("layout/activity_sharing_setup_0", com.normelio.prod.normelio_app_android.R.layout.activity_sharing_setup);
      sKeys.put("layout/dialog_borrower_ixsafen_check_0", com.normelio.prod.normelio_app_android.R.layout.dialog_borrower_ixsafen_check);
      sKeys.put("layout/dialog_custom_0", com.normelio.prod.normelio_app_android.R.layout.dialog_custom);
      sKeys.put("layout/dialog_hard_update_0", com.normelio.prod.normelio_app_android.R.layout.dialog_hard_update);
      sKeys.put("layout/dialog_simple_0", com.normelio.prod.normelio_app_android.R.layout.dialog_simple);
      sKeys.put("layout/dialog_soft_update_0", com.normelio.prod.normelio_app_android.R.layout.dialog_soft_update);
      sKeys.put("layout/fragment_account_landing_0", com.normelio.prod.normelio_app_android.R.layout.fragment_account_landing);
      sKeys.put("layout/fragment_address_details_0", com.normelio.prod.normelio_app_android.R.layout.fragment_address_details);
      sKeys.put("layout/fragment_agreement_webview_0", com.normelio.prod.normelio_app_android.R.layout.fragment_agreement_webview);
      sKeys.put("layout/fragment_communication_preferences_0", com.normelio.prod.normelio_app_android.R.layout.fragment_communication_preferences);
      sKeys.put("layout/fragment_data_privacy_0", com.normelio.prod.normelio_app_android.R.layout.fragment_data_privacy);
      sKeys.put("layout/fragment_earnings_account_0", com.normelio.prod.normelio_app_android.R.layout.fragment_earnings_account);
      sKeys.put("layout/fragment_edit_profile_0", com.normelio.prod.normelio_app_android.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_edit_ssn_0", com.normelio.prod.normelio_app_android.R.layout.fragment_edit_ssn);
      sKeys.put("layout/fragment_help_and_support_0", com.normelio.prod.normelio_app_android.R.layout.fragment_help_and_support);
      sKeys.put("layout/fragment_membership_cancelled_0", com.normelio.prod.normelio_app_android.R.layout.fragment_membership_cancelled);
      sKeys.put("layout/fragment_membership_details_0", com.normelio.prod.normelio_app_android.R.layout.fragment_membership_details);
      sKeys.put("layout/fragment_membership_end_0", com.normelio.prod.normelio_app_android.R.layout.fragment_membership_end);
      sKeys.put("layout/fragment_membership_list_0", com.normelio.prod.normelio_app_android.R.layout.fragment_membership_list);
      sKeys.put("layout/fragment_payment_market_0", com.normelio.prod.normelio_app_android.R.layout.fragment_payment_market);
      sKeys.put("layout/fragment_payment_widget_webview_0", com.normelio.prod.normelio_app_android.R.layout.fragment_payment_widget_webview);
      sKeys.put("layout/fragment_personal_details_0", com.normelio.prod.normelio_app_android.R.layout.fragment_personal_details);
      sKeys.put("layout/fragment_risk_check_rejected_0", com.normelio.prod.normelio_app_android.R.layout.fragment_risk_check_rejected);
      sKeys.put("layout/fragment_sharing_ixsafen_pending_0", com.normelio.prod.normelio_app_android.R.layout.fragment_sharing_ixsafen_pending);
      sKeys.put("layout/fragment_sharing_setup_0", com.normelio.prod.normelio_app_android.R.layout.fragment_sharing_setup);
      sKeys.put("layout/fragment_sharing_setup_borrower_0", com.normelio.prod.normelio_app_android.R.layout.fragment_sharing_setup_borrower);
      sKeys.put("layout/fragment_sharing_setup_borrower_confirmation_0", com.normelio.prod.normelio_app_android.R.layout.fragment_sharing_setup_borrower_confirmation);
      sKeys.put("layout/fragment_sharing_setup_borrower_ixsafen_results_0", com.normelio.prod.normelio_app_android.R.layout.fragment_sharing_setup_borrower_ixsafen_results);
      sKeys.put("layout/fragment_sharing_setup_borrower_verify_license_0", com.normelio.prod.normelio_app_android.R.layout.fragment_sharing_setup_borrower_verify_license);
      sKeys.put("layout/fragment_sharing_setup_success_0", com.normelio.prod.normelio_app_android.R.layout.fragment_sharing_setup_success);
      sKeys.put("layout/image_chooser_dialog_0", com.normelio.prod.normelio_app_android.R.layout.image_chooser_dialog);
      sKeys.put("layout/list_item_market_0", com.normelio.prod.normelio_app_android.R.layout.list_item_market);
      sKeys.put("layout/lynk_co_base_list_item_0", com.normelio.prod.normelio_app_android.R.layout.lynk_co_base_list_item);
      sKeys.put("layout/lynk_co_big_list_item_view_0", com.normelio.prod.normelio_app_android.R.layout.lynk_co_big_list_item_view);
      sKeys.put("layout/lynk_co_list_item_view_0", com.normelio.prod.normelio_app_android.R.layout.lynk_co_list_item_view);
      sKeys.put("layout/new_common_overlay_0", com.normelio.prod.normelio_app_android.R.layout.new_common_overlay);
      sKeys.put("layout/new_custom_title_bar_0", com.normelio.prod.normelio_app_android.R.layout.new_custom_title_bar);
      sKeys.put("layout/ixsafen_result_list_item_0", com.normelio.prod.normelio_app_android.R.layout.ixsafen_result_list_item);
      // With this last of 45 entries, the table matches the 45 layouts registered in
      // INTERNAL_LAYOUT_ID_LOOKUP one for one. A layout added to only one of the two tables would
      // be reachable in one direction only.
      sKeys.put("layout/select_membership_0", com.normelio.prod.normelio_app_android.R.layout.select_membership);
    }
  }
}
