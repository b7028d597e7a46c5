package app.crisp;

import components.GeneratedComponentMarker;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import scope.ScopeComponent;

/**
 * Declares no members; dropping an interface removes that capability from the component.
 */
public abstract class FragmentMarkers
        implements ScopeComponent,
        ActivityComponentManager.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        GeneratedComponentMarker {
}
