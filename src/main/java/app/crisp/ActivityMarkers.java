package app.crisp;

import agreement.ui.AgreementNavigator;
import app.injection.base.ActivityEntryPoint;
import app.injection.base.SharingSettingsEntryPoint;
import app.injection.base.SharingSetupEntryPoint;
import components.GeneratedComponentMarker;
import norneno.Vehicle2;
import factories.ActivityCreatorEntryPoint;
import factories.ViewModelFactories;
import payment.PaymentNavigator;

/**
 * Lists the interfaces the activity component must implement. It has to keep MainActivityInjector,
 * because MainActivityContextListener casts the activity component to that type.
 */
public abstract class ActivityMarkers
        implements AgreementNavigator,
        PaymentNavigator,
        ActivityEntryPoint,
        SharingSettingsEntryPoint,
        SharingSetupEntryPoint,
        MainActivityInjector,
        Vehicle2,
        ViewModelFactories.ActivityFactoryEntryPoint,
        ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.f_2.a_2,
        GeneratedComponentMarker {
}
