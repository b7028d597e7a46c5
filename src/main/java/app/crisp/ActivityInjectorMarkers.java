/*
 * Groups application-level injector and entry-point interfaces into one abstract type, so a single
 * component object can be cast to any of them.
 */
package app.crisp;

import appentry.AppEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

import singleton.SingletonEntryPoints;

/**
 * Declares no members of its own.
 */
public abstract class ActivityInjectorMarkers
        implements ApplicationInjector,
        AppEntryPoint,
        SingletonEntryPoints.ComponentEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
