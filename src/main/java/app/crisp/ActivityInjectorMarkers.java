package app.crisp;

import appentry.AppEntryPoint;

import components.GeneratedComponentMarker;

import singleton.SingletonEntryPoints;

/**
 * Must keep ApplicationInjector, because BaseApplication.onCreate casts its generated component to
 * that type.
 */
public abstract class ActivityInjectorMarkers
        implements ApplicationInjector,
        AppEntryPoint,
        SingletonEntryPoints.ComponentEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
        GeneratedComponentMarker {
}
