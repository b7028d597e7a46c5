/*
 * Abstract fragment base that connects the membership end screen to Hilt. Each attach makes sure a
 * Hilt context wrapper exists. The first attach alone triggers member injection through the lazily
 * built component, cast to MembershipEndComponent. getContext and the inflater cloned in
 * onGetLayoutInflater both expose the wrapper, so views and lookups reach the component, and the
 * default ViewModel factory is handed through Hilt's fragment factory.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltMembershipEndFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Filled from the Hilt flag alongside the wrapper; true means getContext still yields the
     * wrapper once the host context has gone.
     */
    public boolean contextReady;
    /**
     * Flipped before injecting, so running both onAttach overloads on one attach still injects
     * only once.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so that, under double-checked locking, a thread reading it outside the lock sees a
     * complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public HiltMembershipEndFragment() {
        super();
    }

    public HiltMembershipEndFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call builds the wrapper; repeated attaches reuse it, which is why
     * onAttach(Activity) verifies that the activity has not changed.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before ensureContext runs, so a first attach sees null and passes, while a later
        // attach to another activity fails the check.
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((MembershipEndComponent) generatedComponent()).injectMembershipEndFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((MembershipEndComponent) generatedComponent()).injectMembershipEndFragment();
        }
    }

    @Override
    public final Context getContext() {
        // Gives null only without a host context and with contextReady false; otherwise it returns
        // the wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through DefaultViewModelFactories instead of being returned
        // directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
