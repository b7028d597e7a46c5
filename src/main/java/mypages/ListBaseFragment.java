/*
 * Hooks a tab fragment into Hilt by sharing one lazily created FragmentComponentManager, wrapping
 * the fragment context and inflater context, and routing view models through Hilt's fragment
 * factory. Attach is the entry point: either onAttach overload first builds the context wrapper,
 * then on first attach casts the generated component to ListFragmentInjector and calls
 * injectListPageFragment.
 */
package mypages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.ui.tabs.BaseTabFragment;

/**
 * Only EditAddressFragment may extend this class, because onAttach casts this to it and any other
 * subclass fails with ClassCastException.
 */
public abstract class ListBaseFragment extends BaseTabFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean disableGetContextFix;
    
    /**
     * Volatile so the unlocked null check in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    /**
     * Built once from the framework context and then kept; getContext and the activity check in
     * onAttach(Activity) both rely on it.
     */
    public ContextWrapper contextWrapper;
    
    public boolean injected = false;
    
    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    
    public final void initializeContextWrapper() {
        // The wrapper and the flag are set together only on a call made while no wrapper exists,
        // so repeated calls change nothing.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null only while the framework context is null and the flag is false, which holds
        // before the first attach; once built, the wrapper is returned on every other call.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the superclass inflater's settings while giving inflated views a context
        // tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        // Checked and set before injection, so whichever overload runs first injects and the other
        // skips.
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the generated component implements
            // ListFragmentInjector.
            ListFragmentInjector injector = (ListFragmentInjector) generatedComponent();
            EditAddressFragment fragment = (EditAddressFragment) this;
            injector.injectListPageFragment();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ListFragmentInjector injector = (ListFragmentInjector) generatedComponent();
            EditAddressFragment fragment = (EditAddressFragment) this;
            injector.injectListPageFragment();
        }
    }
}
