package com.normelio.app.crisp;

import app.crisp.ActivityInjectorMarkers;
import app.crisp.ActivityMarkers;
import app.crisp.DialogMarkers;
import app.crisp.FragmentMarkers;
import app.crisp.ServiceMarkers;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.components.SingletonComponent;

/**
 * The component tree of the application: app.crisp.AppComponent is the singleton component,
 * app.crisp.ChannelHolder builds the activity-retained one and under it the activity and fragment
 * components, app.crisp.LoadResultType the service components.
 */
public final class NormeLioApplication_HiltComponents {
    private NormeLioApplication_HiltComponents() {
    }

    public abstract static class SingletonC extends ActivityInjectorMarkers implements SingletonComponent,
            dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    }

    public abstract static class ActivityRetainedC extends FragmentMarkers {
    }

    public abstract static class ActivityC extends ActivityMarkers implements ActivityComponent {
    }

    public abstract static class FragmentC extends ServiceMarkers implements FragmentComponent {
    }

    public abstract static class ServiceC extends DialogMarkers implements ServiceComponent {
    }
}
