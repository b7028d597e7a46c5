/*
 * Defines a closed set of analytics events, each a stateless singleton object that carries only
 * the event name string it passes up to the root class's `name` property. Events are grouped by
 * screen or feature into nested sealed subclasses. A `when` over one group can therefore be
 * checked for exhaustiveness by the compiler, and a function can accept only one group's events.
 * Because the objects hold no state, each event is the same instance wherever it is used.
 */
package eu.normelio.module.analytics.data

/**
 * Each nested group forwards its constructor argument unchanged to this constructor, so `name` on
 * any object equals the literal in its declaration. For example, `PageEvent.MyPages.name` is
 * "my_pages_screen_view".
 */
sealed class FirebaseAnalyticsEvent(val name: String) {

    /**
     * Screen view events whose names end in "_view". Several pair with an "_open" click event in
     * the groups below; for example, `DataPrivacy` pairs with `MyPagesEvent.DataPrivacyClicked`
     * ("my_pages_data_privacy_open").
     */
    sealed class PageEvent(pageEvent: String) : FirebaseAnalyticsEvent(pageEvent) {
        object MyPages : PageEvent("my_pages_screen_view")
        object EditProfile : PageEvent("my_pages_profile_view")
        object Payments : PageEvent("my_pages_payments_view")
        object UpdatePayments : PageEvent("payments_payment_method_view")
        object CommunicationPreferences : PageEvent("my_pages_comm_prefs_view")
        object DataPrivacy : PageEvent("my_pages_data_privacy_view")
        object DataPrivacyManageData : PageEvent("data_privacy_manage_data_view")
        object HelpSupport : PageEvent("my_pages_help_support_view")
        object Ssn : PageEvent("edit_profile_ssn_view")
        object About : PageEvent("my_pages_about_view")
        object TermsAndConditions : PageEvent("about_terms_conditions_view")
        object CallUs : PageEvent("help_support_call_us_view")
    }

    /**
     * Account connection events: one for creating an account and one for logging in.
     */
    sealed class ConnectEvent(connectEvent: String) : FirebaseAnalyticsEvent(connectEvent) {
        object CreateAccount : ConnectEvent("connect_account_create_account")
        object Login : ConnectEvent("connect_account_login")
    }

    /**
     * Names here mix casing, spaces and forms unlike the lowercase snake_case used in most groups.
     * Whatever string is declared is exactly what `name` returns.
     */
    sealed class CarSharingEvent(carSharingEvent: String) : FirebaseAnalyticsEvent(carSharingEvent) {
        object NorneNoStart : CarSharingEvent("CevtNorneNoStart")
        object NorneNoEnd : CarSharingEvent("CevtNorneNoEnd")
        object Borrow : CarSharingEvent("CarSharing Borrow")
        object Purchase : CarSharingEvent("purchase")
    }

    /**
     * Success and failure of the phone-as-key connection are two separate events rather than one
     * event with an outcome value, since these classes carry no data besides the name.
     */
    sealed class EvreZaEvent(evreZaEvent: String) : FirebaseAnalyticsEvent(evreZaEvent) {
        object PhoneAsKeyConnectionSuccess : EvreZaEvent("PhoneAsKeyConnectionSuccess")
        object PhoneAsKeyConnectionError : EvreZaEvent("PhoneAsKeyConnectionError")
    }

    /**
     * Click events on the my pages menu. All names share the "my_pages_" prefix, and all but
     * `LogoutClicked` end in "_open".
     */
    sealed class MyPagesEvent(myPagesEventName: String) : FirebaseAnalyticsEvent(myPagesEventName) {
        object MyPagesClicked : MyPagesEvent("my_pages_screen_open")
        object EditProfileClicked : MyPagesEvent("my_pages_edit_profile_open")
        object PaymentClicked : MyPagesEvent("my_pages_payments_open")
        object DigitalKeysClicked : MyPagesEvent("my_pages_digital_keys_open")
        object JourneyCameraClicked : MyPagesEvent("my_pages_journey_camera_open")
        object CommunicationPreferencesClicked : MyPagesEvent("my_pages_comm_prefs_open")
        object DataPrivacyClicked : MyPagesEvent("my_pages_data_privacy_open")
        object HelpSupportClicked : MyPagesEvent("my_pages_help_support_open")
        object AboutClicked : MyPagesEvent("my_pages_about_open")
        object LogoutClicked : MyPagesEvent("my_pages_logout")
    }

    /**
     * Edit profile actions. Names ending in "_open" mark opening a section, and names ending in
     * "_edit" mark a change; for example, `SsnClicked` gives "edit_profile_ssn_open" while
     * `SsnEditClicked` gives "edit_profile_ssn_edit".
     */
    sealed class EditProfileEvent(editProfileEventName: String) : FirebaseAnalyticsEvent(editProfileEventName) {
        object ProfilePictureClicked : EditProfileEvent("edit_profile_profile_pic_edit")
        object PersonalDetailsClicked : EditProfileEvent("edit_profile_pers_details_open")
        object DateOfBirthClicked : EditProfileEvent("edit_profile_dob_open")
        object DateOfBirthEdited : EditProfileEvent("edit_profile_dob_edit")
        object AddressClicked : EditProfileEvent("edit_profile_address_open")
        object SsnClicked : EditProfileEvent("edit_profile_ssn_open")
        object SsnEditClicked : EditProfileEvent("edit_profile_ssn_edit")
    }

    sealed class EditPersonalDetailsEvent(editPersonalDetailsEventName: String) : FirebaseAnalyticsEvent(editPersonalDetailsEventName) {
        object EditPersonalDetailsView : EditPersonalDetailsEvent("edit_profile_pers_details_view")
        object UpdatePersonalDetailsClicked : EditPersonalDetailsEvent("personal_details_edit")
    }

    /**
     * Address screen view and submit events, with the same view-then-edit shape as
     * `EditPersonalDetailsEvent`.
     */
    sealed class EditAddressDetailsEvent(editPersonalDetailsEventName: String) : FirebaseAnalyticsEvent(editPersonalDetailsEventName) {
        object EditAddressView : EditAddressDetailsEvent("edit_profile_address_view")
        object UpdateAddressClicked : EditAddressDetailsEvent("address_edit")
    }

    /**
     * `UpdatePaymentMethodClicked` ("_open") records opening the payment method screen, and
     * `PaymentMethodUpdate` ("_edit") records the change itself. The screen view for that step is
     * `PageEvent.UpdatePayments`.
     */
    sealed class PaymentsEvent(paymentsEventName: String) : FirebaseAnalyticsEvent(paymentsEventName) {
        object UpdatePaymentMethodClicked : PaymentsEvent("payments_payment_method_open")
        object PaymentMethodUpdate : PaymentsEvent("payments_payment_method_edit")
        object ViewEarningsAccountClicked : PaymentsEvent("payments_earnings_account_open")
    }

    sealed class DataPrivacyEvent(dataPrivacyEventName: String) : FirebaseAnalyticsEvent(dataPrivacyEventName) {
        object ManageDataClicked : DataPrivacyEvent("data_privacy_manage_data_open")
    }

    sealed class HelpSupportEvent(helpSupportEventName: String) : FirebaseAnalyticsEvent(helpSupportEventName) {
        object HelpCenterClicked : HelpSupportEvent("help_support_help_center_open")
        object ColabCommunityClicked : HelpSupportEvent("help_support_colab_community_open")
        object CarGuideClicked : HelpSupportEvent("help_support_car_guide_open")
        object RoadAssistanceClicked : HelpSupportEvent("help_support_road_assistance_open")
        object CallUsClicked : HelpSupportEvent("help_support_call_us_open")
    }

    sealed class AboutEvent(aboutEventName: String) : FirebaseAnalyticsEvent(aboutEventName) {
        object TermsAndConditionsClicked : AboutEvent("about_terms_conditions_open")
        object PrivacyPolicyClicked : AboutEvent("about_privacy_policy_open")
        object LicenseClicked : AboutEvent("about_licenses_open")
    }

    /**
     * Opening each terms and conditions section; all names share the "terms_conditions_" prefix
     * and the "_open" suffix.
     */
    sealed class TermsAndConditionsEvent(termsAndConditionsEvent: String) : FirebaseAnalyticsEvent(termsAndConditionsEvent) {
        object AccountClicked : TermsAndConditionsEvent("terms_conditions_account_open")
        object ConnectivityClicked : TermsAndConditionsEvent("terms_conditions_connectivity_open")
        object M2MClicked : TermsAndConditionsEvent("terms_conditions_m2m_open")
        object SharingClicked : TermsAndConditionsEvent("terms_conditions_sharing_platform_open")
        object InsuranceClicked : TermsAndConditionsEvent("terms_conditions_insurance_open")
    }

    /**
     * Holds a single object, so a `when` over `CallUsEvent` needs only one branch to be
     * exhaustive.
     */
    sealed class CallUsEvent(callUsEventName: String) : FirebaseAnalyticsEvent(callUsEventName) {
        object CountryClicked : CallUsEvent("call_us_country_open")
    }
}
