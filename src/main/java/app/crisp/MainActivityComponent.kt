/*
 * Hilt asks this activity component for injection, for the view-model factory and for fragment
 * components, and all of them reach one AppComponent through the retained component. Each
 * view-model factory request builds the key map and a new ViewModelBuilder, whose build() turns a
 * saved state handle into a ViewModelFactoryMap. Each FragmentBuilder build() yields a
 * FragmentComponentImpl that reuses the activity's view-model factory and injects MyCarFragment
 * from AppComponent's providers.
 */
package app.crisp

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.normelio.app.crisp.MainActivity
import com.normelio.app.crisp.NormeLioApplication_HiltComponents
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap
import mycar.MyCarFragment

/**
 * The activity component that ChannelHolder's retained component builds for each activity: it
 * injects MainActivity and hands Hilt the view-model keys and the view-model component builder.
 */
class MainActivityComponent(
    val retainedComponent: ChannelHolder.RetainedComponent,
    val activity: Activity,
) : NormeLioApplication_HiltComponents.ActivityC() {
    /**
     * Read through the retained component, so the activity, its fragments and its view models all
     * draw on the same AppComponent.
     */
    val singletonComponent: AppComponent get() = retainedComponent.singletonComponent

    override fun injectMainActivity(activity: MainActivity) {
        // Fills the activity's field from AppComponent's provider at injection time.
        activity.remoteConfigUseCase = singletonComponent.remoteConfigUseCase.get()
    }

    /**
     * Built anew on each call: the keys from getViewModelKeys() and a fresh ViewModelBuilder for
     * the view models Hilt creates.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModelKeys,
            ViewModelBuilder(singletonComponent),
        )

    /**
     * The keys come from a ViewModelFactoryMap made with an empty SavedStateHandle, used only to
     * read which view-model classes it has factories for. Each key is mapped to true, so factories
     * for A and B give {A: true, B: true}.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> =
        LazyClassKeyMap.of(
            ViewModelFactoryMap(singletonComponent, SavedStateHandle()).viewModelFactories.keys
                .associateWith { true },
        )

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelBuilder(singletonComponent)

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentBuilder(this)

    /** The sharing setup and settings activities have no injected fields. */
    override fun inject() {
    }

    /** Builds the view-model component (ViewModelFactoryMap) of one view model's saved state. */
    class ViewModelBuilder(val singletonComponent: AppComponent) : ViewModelComponentBuilder {
        /**
         * Both stay null until their setters run; build() checks them in this order.
         */
        var savedStateHandle: SavedStateHandle? = null
        var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        override fun build(): ViewModelComponent {
            checkNotNull(savedStateHandle) { "SavedStateHandle must be set" }
            checkNotNull(viewModelLifecycle) { "ViewModelLifecycle must be set" }
            // Both must have been set, else build() throws IllegalStateException naming the
            // missing one; only the handle goes into the map.
            return ViewModelFactoryMap(singletonComponent, savedStateHandle!!)
        }
    }

    /** Builds the component of one fragment of this activity. */
    class FragmentBuilder(val activityComponent: MainActivityComponent) : FragmentComponentBuilder {
        /**
         * Null until fragment() is called; build() throws IllegalStateException if it still is.
         */
        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponent {
            checkNotNull(fragment) { "Fragment must be set" }
            return FragmentComponentImpl(activityComponent, fragment!!)
        }
    }

    class FragmentComponentImpl(val activityComponent: MainActivityComponent, val fragment: Fragment) :
        NormeLioApplication_HiltComponents.FragmentC() {
        /**
         * Fragments share the activity's view-model factory instead of keeping their own keys.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            activityComponent.hiltInternalFactoryFactory

        /** My Car composes the app's navigation graph with these two. */
        override fun injectMyCarFragment(fragment: MyCarFragment) {
            // Both fields are set from AppComponent's providers each time the fragment is
            // injected.
            fragment.navigator = activityComponent.singletonComponent.navigationManager.get()
            fragment.app = activityComponent.singletonComponent.application.get()
        }

        // The other fragments get their view models through the Hilt factory and have no
        // injected fields.
        override fun inject() {
        }

        override fun injectActivity() {
        }

        override fun injectMyPagesFragment() {
        }

        override fun injectListPageFragment() {
        }

        override fun injectEditProfileFragment() {
        }

        override fun injectEditSsnFragment() {
        }

        override fun injectPersonalDetailsFragment() {
        }

        override fun injectMembershipCancelledFragment() {
        }

        override fun injectMembershipDetailsFragment() {
        }

        override fun injectMembershipEndFragment() {
        }

        override fun injectMembershipListFragment() {
        }
    }
}
