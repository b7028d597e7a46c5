/*
 * Maps each supported view model's fully qualified class name to a provider that builds a fresh
 * instance on demand. The constructor stores the app-wide AppComponent, then initialize creates
 * one SwitchingProvider per view model, each tagged with an integer id from 0 to 28.
 * getViewModelFactories pairs those providers with class-name keys, and a provider's get()
 * switches on its id to call the matching constructor, pulling dependencies from the AppComponent
 * at that moment. The key, the field and the case number for a view model must all agree, or a
 * lookup builds the wrong class.
 */
package app.crisp;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.view.dataprivacy.DataPrivacyViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.view.help.HelpAndSupportViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.about.AboutViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement.AgreementWebViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.help.HelpPhoneCallViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EarningsAccountViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditPersonalDetailsViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditSsnViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerIxsafenCheckedViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupConfirmationViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupIxsafenResultsViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.RiskCheckRejectedViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.SharingSetupActivityViewModel;
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel;
import com.google.common.collect.ImmutableMap;
import com.normelio.app.crisp.MainActivityViewModel;
import com.normelio.app.crisp.presentation.common.webview.NormeLioWebViewModel;
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel;
import com.normelio.app.crisp.ui.consents.ConsentViewModel;
import com.normelio.app.crisp.ui.home.HomeScreenViewModel;
import com.normelio.app.crisp.ui.login.LoginViewModel;

import app.carstatus.SharedPrefsCleaner;
import app.collect.Errors;

import contexts.ContextUtils;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import inject.InstanceProvider;

/**
 * Each instance is handed a SavedStateHandle, but none of the view models built here receives it;
 * all their inputs come from singletonComponent or are created inline.
 */
public final class ViewModelFactoryMap extends app.crisp.ViewModelComponentBase {
  /**
   * Source of the dependencies the providers hand to view model constructors; it must be set
   * before initialize runs, because each provider copies this reference when it is created.
   */
  public final AppComponent singletonComponent;

  /**
   * Each provider field below is assigned once, in initialize; before that it is null, and
   * getViewModelFactories would then throw NullPointerException because ImmutableMap.Builder
   * rejects null values.
   */
  public SwitchingProvider<AboutViewModel> aboutViewModelProvider;

  public SwitchingProvider<AgreementWebViewModel> agreementWebViewModelProvider;

  public SwitchingProvider<BorrowerIxsafenCheckedViewModel> borrowerIxsafenCheckedViewModelProvider;

  public SwitchingProvider<BorrowerSharingSetupConfirmationViewModel> borrowerSharingSetupConfirmationViewModelProvider;

  public SwitchingProvider<BorrowerSharingSetupIxsafenResultsViewModel> borrowerSharingSetupIxsafenResultsViewModelProvider;

  public SwitchingProvider<BorrowerSharingSetupViewModel> borrowerSharingSetupViewModelProvider;

  public SwitchingProvider<CommunicationPreferencesViewModel> communicationPreferencesViewModelProvider;

  public SwitchingProvider<NorneNoViewModel> norneNoViewModelProvider;

  public SwitchingProvider<ConsentViewModel> consentViewModelProvider;

  public SwitchingProvider<DataPrivacyViewModel> dataPrivacyViewModelProvider;

  public SwitchingProvider<EarningsAccountViewModel> earningsAccountViewModelProvider;

  public SwitchingProvider<EditAddressViewModel> editAddressViewModelProvider;

  public SwitchingProvider<EditPersonalDetailsViewModel> editPersonalDetailsViewModelProvider;

  public SwitchingProvider<EditSsnViewModel> editSsnViewModelProvider;

  public SwitchingProvider<HelpAndSupportViewModel> helpAndSupportViewModelProvider;

  public SwitchingProvider<HelpPhoneCallViewModel> helpPhoneCallViewModelProvider;

  public SwitchingProvider<HomeScreenViewModel> homeScreenViewModelProvider;

  public SwitchingProvider<InsuranceDetailsViewModel> insuranceDetailsViewModelProvider;

  public SwitchingProvider<LenderSharingSetupViewModel> lenderSharingSetupViewModelProvider;

  public SwitchingProvider<LoginViewModel> loginViewModelProvider;

  public SwitchingProvider<NormeLioWebViewModel> normeLioWebViewModelProvider;

  public SwitchingProvider<MainActivityViewModel> mainActivityViewModelProvider;

  public SwitchingProvider<MembershipViewModel> membershipViewModelProvider;

  public SwitchingProvider<MyPagesSharedViewModel> myPagesSharedViewModelProvider;

  public SwitchingProvider<PaymentViewModel> paymentViewModelProvider;

  public SwitchingProvider<ZalneToWebViewModel> zalneToWebViewModelProvider;

  public SwitchingProvider<RiskCheckRejectedViewModel> riskCheckRejectedViewModelProvider;

  public SwitchingProvider<SharingSetupActivityViewModel> sharingSetupActivityViewModelProvider;

  /**
   * Last provider, id 28; the ids 0 to 28 give the 29 entries that getViewModelFactories sizes its
   * builder for.
   */
  public SwitchingProvider<VerifyLicenseViewModel> verifyLicenseViewModelProvider;

  /**
   * savedStateHandle is passed on to initialize, which does not read it.
   */
  public ViewModelFactoryMap(AppComponent singletonComponent,
      SavedStateHandle savedStateHandle) {

    // Assigned before initialize, which passes this field to every SwitchingProvider it creates;
    // reversing the two lines would hand each provider a null component, and every get() that
    // reads a dependency would throw NullPointerException.
    this.singletonComponent = singletonComponent;
    initialize(savedStateHandle);}

  /**
   * Creates the 29 providers, numbering them 0 to 28 in the same order as the cases in
   * SwitchingProvider.get; each gets the shared AppComponent and this instance, so only the id
   * tells them apart. Adding a view model means a new field, a line here with the next free id, a
   * case with that id in get(), and a map entry under its class name.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SavedStateHandle savedStateHandle) {
    // Id 0 must match case 0, which constructs AboutViewModel; giving two fields the same id would
    // make both build the same class.
    this.aboutViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<AboutViewModel>(singletonComponent, this, 0);
    this.agreementWebViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<AgreementWebViewModel>(singletonComponent, this, 1);
    this.borrowerIxsafenCheckedViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<BorrowerIxsafenCheckedViewModel>(singletonComponent, this, 2);
    this.borrowerSharingSetupConfirmationViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<BorrowerSharingSetupConfirmationViewModel>(singletonComponent, this, 3);
    this.borrowerSharingSetupIxsafenResultsViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<BorrowerSharingSetupIxsafenResultsViewModel>(singletonComponent, this, 4);
    this.borrowerSharingSetupViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<BorrowerSharingSetupViewModel>(singletonComponent, this, 5);
    // Id 6 selects the case that needs an application Context rather than the Application object.
    this.communicationPreferencesViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<CommunicationPreferencesViewModel>(singletonComponent, this, 6);
    this.norneNoViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<NorneNoViewModel>(singletonComponent, this, 7);
    this.consentViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<ConsentViewModel>(singletonComponent, this, 8);
    this.dataPrivacyViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<DataPrivacyViewModel>(singletonComponent, this, 9);
    this.earningsAccountViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<EarningsAccountViewModel>(singletonComponent, this, 10);
    this.editAddressViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<EditAddressViewModel>(singletonComponent, this, 11);
    this.editPersonalDetailsViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<EditPersonalDetailsViewModel>(singletonComponent, this, 12);
    this.editSsnViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<EditSsnViewModel>(singletonComponent, this, 13);
    this.helpAndSupportViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<HelpAndSupportViewModel>(singletonComponent, this, 14);
    this.helpPhoneCallViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<HelpPhoneCallViewModel>(singletonComponent, this, 15);
    this.homeScreenViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<HomeScreenViewModel>(singletonComponent, this, 16);
    this.insuranceDetailsViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<InsuranceDetailsViewModel>(singletonComponent, this, 17);
    this.lenderSharingSetupViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<LenderSharingSetupViewModel>(singletonComponent, this, 18);
    this.loginViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<LoginViewModel>(singletonComponent, this, 19);
    this.normeLioWebViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<NormeLioWebViewModel>(singletonComponent, this, 20);
    // Id 21 is the provider whose case also builds a new SharedPrefsCleaner for every view model
    // it returns.
    this.mainActivityViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<MainActivityViewModel>(singletonComponent, this, 21);
    this.membershipViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<MembershipViewModel>(singletonComponent, this, 22);
    this.myPagesSharedViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<MyPagesSharedViewModel>(singletonComponent, this, 23);
    this.paymentViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<PaymentViewModel>(singletonComponent, this, 24);
    this.zalneToWebViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<ZalneToWebViewModel>(singletonComponent, this, 25);
    this.riskCheckRejectedViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<RiskCheckRejectedViewModel>(singletonComponent, this, 26);
    this.sharingSetupActivityViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<SharingSetupActivityViewModel>(singletonComponent, this, 27);
    // Id 28 is the highest; any id outside 0 to 28 reaches the default case and throws
    // AssertionError.
    this.verifyLicenseViewModelProvider = new app.crisp.ViewModelFactoryMap.SwitchingProvider<VerifyLicenseViewModel>(singletonComponent, this, 28);
  }

  /**
   * Builds a new immutable map on every call, so each caller gets a separate map while the
   * provider objects inside are shared with this instance. Keys are fully qualified class names; a
   * lookup with any other string, such as the simple name LoginViewModel, returns null. Example:
   * the key com.normelio.app.crisp.ui.login.LoginViewModel yields loginViewModelProvider, whose id
   * 19 selects the case that returns a new LoginViewModel built from the application and the
   * analytics service.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final ImmutableMap<String, InstanceProvider<ViewModel>> getViewModelFactories() {
    // builderWithExpectedSize(29) only presizes the builder; build() accepts more or fewer entries
    // but throws IllegalArgumentException if two put calls use the same key, so each class name
    // may appear once. The raw InstanceProvider casts let each typed provider sit under the shared
    // InstanceProvider<ViewModel> value type. Entries follow the same order as the ids, which
    // makes a mismatched key and provider easier to spot.
    return ImmutableMap.<String, InstanceProvider<ViewModel>>builderWithExpectedSize(29).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.about.AboutViewModel", ((InstanceProvider) (aboutViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement.AgreementWebViewModel", ((InstanceProvider) (agreementWebViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerIxsafenCheckedViewModel", ((InstanceProvider) (borrowerIxsafenCheckedViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupConfirmationViewModel", ((InstanceProvider) (borrowerSharingSetupConfirmationViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupIxsafenResultsViewModel", ((InstanceProvider) (borrowerSharingSetupIxsafenResultsViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupViewModel", ((InstanceProvider) (borrowerSharingSetupViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel", ((InstanceProvider) (communicationPreferencesViewModelProvider))).put("com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel", ((InstanceProvider) (norneNoViewModelProvider))).put("com.normelio.app.crisp.ui.consents.ConsentViewModel", ((InstanceProvider) (consentViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.view.dataprivacy.DataPrivacyViewModel", ((InstanceProvider) (dataPrivacyViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EarningsAccountViewModel", ((InstanceProvider) (earningsAccountViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel", ((InstanceProvider) (editAddressViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditPersonalDetailsViewModel", ((InstanceProvider) (editPersonalDetailsViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditSsnViewModel", ((InstanceProvider) (editSsnViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.view.help.HelpAndSupportViewModel", ((InstanceProvider) (helpAndSupportViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.help.HelpPhoneCallViewModel", ((InstanceProvider) (helpPhoneCallViewModelProvider))).put("com.normelio.app.crisp.ui.home.HomeScreenViewModel", ((InstanceProvider) (homeScreenViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel", ((InstanceProvider) (insuranceDetailsViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel", ((InstanceProvider) (lenderSharingSetupViewModelProvider))).put("com.normelio.app.crisp.ui.login.LoginViewModel", ((InstanceProvider) (loginViewModelProvider))).put("com.normelio.app.crisp.presentation.common.webview.NormeLioWebViewModel", ((InstanceProvider) (normeLioWebViewModelProvider))).put("com.normelio.app.crisp.MainActivityViewModel", ((InstanceProvider) (mainActivityViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel", ((InstanceProvider) (membershipViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel", ((InstanceProvider) (myPagesSharedViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel", ((InstanceProvider) (paymentViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel", ((InstanceProvider) (zalneToWebViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.RiskCheckRejectedViewModel", ((InstanceProvider) (riskCheckRejectedViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.SharingSetupActivityViewModel", ((InstanceProvider) (sharingSetupActivityViewModelProvider))).put("com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel", ((InstanceProvider) (verifyLicenseViewModelProvider))).build();
  }

  /**
   * Serves every view model type with one class by storing an id and choosing the constructor in
   * get(). Each call to get() builds a new instance; nothing is cached here, so any reuse is up to
   * the caller.
   */
  public static final class SwitchingProvider<T> implements InstanceProvider<T> {
    /**
     * The same AppComponent as the outer map's singletonComponent; the cases read their
     * dependencies from it.
     */
    public final AppComponent singletonComponent;

    /**
     * Back-reference to the owning map; only the case with id 21 uses it, reading the AppComponent
     * through it.
     */
    public final ViewModelFactoryMap viewModelCImpl;

    /**
     * Selects the case in get(); fixed at construction and expected to lie in 0 to 28.
     */
    public final int id;

    /**
     * Stores its arguments without checks; an invalid id is only noticed when get() runs.
     */
    public SwitchingProvider(AppComponent singletonComponent,
        ViewModelFactoryMap viewModelCImpl, int id) {
      this.singletonComponent = singletonComponent;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    /**
     * The cast to T is unchecked and holds only if the id matches the type argument the provider
     * was declared with; a mismatch, such as id 0 on a SwitchingProvider<LoginViewModel>, would
     * surface as ClassCastException where the caller uses the result, not here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Each dependency is obtained by calling get() on the matching AppComponent field when the
      // view model is built, not when the provider is created.
      switch (id) {
        case 0: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.about.AboutViewModel 
        return (T) new AboutViewModel(singletonComponent.agreementUseCase.get());

        case 1: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement.AgreementWebViewModel 
        return (T) new AgreementWebViewModel(singletonComponent.cloudDataUseCase.get());

        case 2: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerIxsafenCheckedViewModel 
        return (T) new BorrowerIxsafenCheckedViewModel(singletonComponent.carSharingUseCase.get());

        case 3: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupConfirmationViewModel 
        // A new Errors object is created for each view model instead of being taken from the
        // AppComponent, so instances do not share it.
        return (T) new BorrowerSharingSetupConfirmationViewModel(singletonComponent.accountAgreementUseCase.get(), new Errors(), singletonComponent.dispatcherProvider.get());

        case 4: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupIxsafenResultsViewModel 
        {
          // The Application is derived from the component's context wrapper and checked with
          // ContextUtils.checkNotNull before it reaches the constructor.
          Application application = ContextUtils.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.getContextWrapper()));
          ContextUtils.checkNotNull(application);
          return (T) new BorrowerSharingSetupIxsafenResultsViewModel(application, singletonComponent.ixsafenUseCase.get());
        }

        case 5: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupViewModel 
        return (T) new BorrowerSharingSetupViewModel(singletonComponent.appContainer.get(), singletonComponent.carSharingUseCase.get(), singletonComponent.remoteConfigUseCase.get(), singletonComponent.dispatcherProvider.get());

        case 6: // com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel 
        {
          // Unlike case 4, this case passes the Context itself, not the Application derived from
          // it.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.getContextWrapper());
          ContextUtils.checkNotNull(context);
          return (T) new CommunicationPreferencesViewModel(context, singletonComponent.personalInfoUseCase.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.analyticsService.get());
        }

        case 7: // com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel 
        return (T) new NorneNoViewModel(singletonComponent.norneNoRepository.get(), singletonComponent.appStorageRepository.get());

        case 8: // com.normelio.app.crisp.ui.consents.ConsentViewModel 
        // This case and those for HomeScreenViewModel, LoginViewModel, NormeLioWebViewModel and
        // MainActivityViewModel take the Application from the component's application field rather
        // than deriving it from the context as case 4 does.
        return (T) new ConsentViewModel(singletonComponent.application.get(), singletonComponent.firebaseAnalyticsSdk.get(), singletonComponent.personalInfoUseCase.get());

        case 9: // com.jallaza.geely_normelio.reloaded.presentation.view.dataprivacy.DataPrivacyViewModel 
        return (T) new DataPrivacyViewModel(singletonComponent.appContainer.get(), singletonComponent.analyticsService.get());

        case 10: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EarningsAccountViewModel 
        return (T) new EarningsAccountViewModel(singletonComponent.stripeUseCase.get(), singletonComponent.dispatcherProvider.get());

        case 11: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel 
        // EditAddressViewModel and EditSsnViewModel in case 13 take no constructor arguments, so
        // their cases touch neither the AppComponent nor viewModelCImpl.
        return (T) new EditAddressViewModel();

        case 12: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditPersonalDetailsViewModel 
        return (T) new EditPersonalDetailsViewModel(singletonComponent.personalInfoUseCase.get());

        case 13: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditSsnViewModel 
        return (T) new EditSsnViewModel();

        case 14: // com.jallaza.geely_normelio.reloaded.presentation.view.help.HelpAndSupportViewModel 
        return (T) new HelpAndSupportViewModel(singletonComponent.cloudDataUseCase.get(), singletonComponent.remoteConfigUseCase.get(), singletonComponent.personalInfoUseCase.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.analyticsService.get());

        case 15: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.help.HelpPhoneCallViewModel 
        return (T) new HelpPhoneCallViewModel(singletonComponent.analyticsService.get());

        case 16: // com.normelio.app.crisp.ui.home.HomeScreenViewModel 
        return (T) new HomeScreenViewModel(singletonComponent.application.get(), singletonComponent.sendbirdSession.get(), singletonComponent.navigationManager.get());

        case 17: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel 
        return (T) new InsuranceDetailsViewModel(singletonComponent.appContainer.get(), singletonComponent.carSharingSetupRepository.get());

        case 18: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel 
        // Tied with case 21 for the most dependencies, eight, all taken from the AppComponent.
        return (T) new LenderSharingSetupViewModel(singletonComponent.appContainer.get(), singletonComponent.carSharingUseCase.get(), singletonComponent.accountAgreementUseCase.get(), singletonComponent.personalInfoUseCase.get(), singletonComponent.membershipUseCase.get(), singletonComponent.remoteConfigUseCase.get(), singletonComponent.connectSendbirdUseCase.get(), singletonComponent.dispatcherProvider.get());

        case 19: // com.normelio.app.crisp.ui.login.LoginViewModel 
        return (T) new LoginViewModel(singletonComponent.application.get(), singletonComponent.analyticsService.get());

        case 20: // com.normelio.app.crisp.presentation.common.webview.NormeLioWebViewModel 
        return (T) new NormeLioWebViewModel(singletonComponent.application.get());

        case 21: // com.normelio.app.crisp.MainActivityViewModel 
        // The SharedPrefsCleaner is built fresh for each view model from the application and
        // appContainer, read through viewModelCImpl.singletonComponent; that is the same
        // AppComponent as singletonComponent, since initialize passes both from this map.
        return (T) new MainActivityViewModel(singletonComponent.application.get(), singletonComponent.personalInfoUseCase.get(), singletonComponent.analyticsUseCase.get(), new SharedPrefsCleaner(viewModelCImpl.singletonComponent.application.get(), viewModelCImpl.singletonComponent.appContainer.get()), singletonComponent.dispatcherProvider.get(), singletonComponent.connectSendbirdUseCase.get(), singletonComponent.remoteConfigUseCase.get(), singletonComponent.analyticsService.get());

        case 22: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel 
        return (T) new MembershipViewModel(singletonComponent.membershipUseCase.get(), singletonComponent.remoteConfigUseCase.get());

        case 23: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel 
        return (T) new MyPagesSharedViewModel(singletonComponent.appContainer.get(), singletonComponent.remoteConfigUseCase.get(), singletonComponent.personalInfoUseCase.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.analyticsService.get());

        case 24: // com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel 
        return (T) new PaymentViewModel(singletonComponent.stripeUseCase.get(), singletonComponent.personalInfoUseCase.get(), singletonComponent.analyticsService.get());

        case 25: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel 
        return (T) new ZalneToWebViewModel(singletonComponent.paymentUseCase.get(), singletonComponent.analyticsService.get());

        case 26: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.RiskCheckRejectedViewModel 
        return (T) new RiskCheckRejectedViewModel(singletonComponent.cloudDataUseCase.get());

        case 27: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.SharingSetupActivityViewModel 
        // Cases 2, 5, 18 and 27 all use carSharingUseCase; whether they receive the same instance
        // depends on how the AppComponent provides it.
        return (T) new SharingSetupActivityViewModel(singletonComponent.carSharingUseCase.get());

        case 28: // com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel 
        return (T) new VerifyLicenseViewModel(singletonComponent.personalInfoUseCase.get(), singletonComponent.ixsafenUseCase.get(), singletonComponent.dispatcherProvider.get());

        // Reached only if a provider was created with an id outside 0 to 28; the error carries
        // that id, so a provider built with id 29 throws AssertionError(29).
        default: throw new AssertionError(id);
      }
    }
  }
}
