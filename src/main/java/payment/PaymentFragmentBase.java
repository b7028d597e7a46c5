package payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ui.tabs.BaseTabFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the payments page (PaymentFragment), as BaseFragment is the card widget's: a tab
 * fragment base that supplies a wrapped context and a Hilt view-model factory, and checks its entry
 * point (PaymentFragmentEntryPoint) once on first attach. onAttach(Context) stays open: the page
 * sets its window flag there.
 */
public abstract class PaymentFragmentBase extends BaseTabFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injectionEnabled;

    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock; the recheck inside it keeps racing
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // The wrapper and injectionEnabled are fixed on the first call and never rebuilt on later
        // attaches.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null while unattached unless a Hilt wrapper was already built; that wrapper is then
        // returned even after detach.
        if (super.getContext() == null && !injectionEnabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Runs first so the wrapper is built around a non-null base context.
        super.onAttach(context);
        initContextWrapper();
        // Both overloads may run for one attach; setting the flag before inject() limits injection
        // to one run.
        if (!injected) {
            injected = true;
            PaymentFragmentEntryPoint entryPoint = (PaymentFragmentEntryPoint) generatedComponent();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone, then set the context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to this same activity, so a fragment re-attached to
        // another activity fails here.
        Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            PaymentFragmentEntryPoint entryPoint = (PaymentFragmentEntryPoint) generatedComponent();
        }
    }
}
