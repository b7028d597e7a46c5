package app.crisp;

import about.AboutActivityEntryPoint;
import about.AboutEntryPoint;
import about.AboutFragmentEntryPoint;
import agreement.ui.AgreementEntryPoint;
import app.help.HelpEntryPoint;
import app.help.HelpPhoneEntryPoint;
import app.help.HelpSupportEntryPoint;
import app.injection.base.ActivityInjector;
import app.injection.base.FragmentComponentEntryPointA;
import app.injection.base.FragmentComponentEntryPointB;
import app.injection.base.FragmentComponentEntryPointC;
import app.injection.base.FragmentComponentEntryPointD;
import app.injection.base.FragmentEntryPoint;
import app.injection.base.FragmentInjector;
import app.injection.base.SharingEntryPoint;
import app.injection.base.SharingSetupInjector;
import app.listeners.MembershipCancelledComponent;
import app.listeners.MembershipDetailsComponent;
import app.listeners.MembershipEndComponent;
import app.listeners.MembershipUpdateComponent;
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dataprivacy.DataPrivacyEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import mycar.MyCarEntryPoint;
import mypages.DetailFragmentInjector;
import mypages.ListFragmentInjector;
import mypages.ModeFragmentInjector;
import mypages.SearchFragmentInjector;
import mypages.SettingsFragmentInjector;
import payment.PaymentEntryPoint;
import payment.PaymentFragmentEntryPoint;

/**
 * Declares no members; every method comes from the interfaces it lists. Removing an interface
 * breaks any caller that casts the component to that type. Two listed interfaces declaring the
 * same method signature with incompatible return types would stop this class compiling, so check
 * new entries against the existing ones. DefaultViewModelFactories.FragmentEntryPoint must stay
 * listed.
 */
public abstract class ServiceMarkers
        implements AboutEntryPoint,
        AboutFragmentEntryPoint,
        AboutActivityEntryPoint,

        AgreementEntryPoint,
        CommunicationPreferencesEntryPoint,

        DataPrivacyEntryPoint,

        HelpEntryPoint,
        HelpPhoneEntryPoint,
        HelpSupportEntryPoint,
        MembershipCancelledComponent,
        MembershipDetailsComponent,
        MembershipEndComponent,
        MembershipUpdateComponent,

        DetailFragmentInjector,
        ListFragmentInjector,
        SettingsFragmentInjector,
        ModeFragmentInjector,
        SearchFragmentInjector,
        PaymentEntryPoint,
        PaymentFragmentEntryPoint,
        FragmentEntryPoint,
        FragmentInjector,
        ActivityInjector,
        SharingEntryPoint,
        SharingSetupInjector,
        FragmentComponentEntryPointA,
        FragmentComponentEntryPointB,
        FragmentComponentEntryPointC,
        FragmentComponentEntryPointD,
        MyCarEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
