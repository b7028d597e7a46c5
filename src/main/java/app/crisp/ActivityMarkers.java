/*
 * Gathers navigator, entry-point and injector interfaces for the activity level into one abstract
 * type with no members of its own, so callers can cast a component to whichever interface they
 * need.
 */
package app.crisp;

import agreement.ui.AgreementNavigator;
import app.injection.base.ActivityEntryPoint;
import app.injection.base.SharingSettingsEntryPoint;
import app.injection.base.SharingSetupEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import norneno.Vehicle2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import payment.PaymentNavigator;

/**
 * Removing a listed interface breaks any caller that casts the component to that interface.
 */
public abstract class ActivityMarkers
        implements AgreementNavigator,
        PaymentNavigator,
        ActivityEntryPoint,
        SharingSettingsEntryPoint,
        SharingSetupEntryPoint,
        MainActivityInjector,
        Vehicle2,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
