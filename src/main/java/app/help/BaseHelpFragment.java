/*
 * Supplies the Hilt component lazily through a FragmentComponentManager and returns from
 * getContext a ContextWrapper built on first need. Both onAttach overloads build that wrapper
 * before the one-time entry-point cast.
 */
package app.help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.tabs.BaseFragment2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of the help phone page (HelpPhoneCallFragment), as the other fragment bases: its
 * context and layout inflater carry the fragment component, its view models come from the Hilt
 * factory, and the component is checked for the fragment's entry point once, on the first attach
 * (the fragment has no injected fields).
 */
public abstract class BaseHelpFragment extends BaseFragment2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field lets the unlocked read see a finished
            // manager, and the lock keeps two threads from each building one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is still false, so a detached fragment gets null; a
        // detached fragment keeps the earlier wrapper only if the flag was read as disabled at
        // attach.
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
        // Cloning the inflater over a wrapper of itself gives views inflated here a context that
        // carries the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper built on the first attach is kept, so attaching again to a different
        // activity fails this check.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeContextWrapper();
        inject();
    }

    private void inject() {
        // Both onAttach overloads call this, so the flag makes the entry-point cast run once; the
        // cast throws ClassCastException if the component does not implement HelpPhoneEntryPoint.
        if (!injected) {
            injected = true;
            HelpPhoneEntryPoint entryPoint = (HelpPhoneEntryPoint) generatedComponent();
        }
    }
}
