/*
 * Hilt's retained-component builder path: savedStateHandleHolder() stores the holder, and build()
 * wraps it with the AppComponent in a RetainedComponent. That component's
 * activityComponentBuilder() then starts an ActivityBuilder, which needs activity() before its
 * build() gives a MainActivityComponent. Each builder keeps its input in a nullable field, so the
 * setter must run before build().
 */
package app.crisp

import android.app.Activity
import com.normelio.app.crisp.NormeLioApplication_HiltComponents
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * Builds the activity-retained component that AppComponent hands to Hilt's
 * ActivityRetainedComponentManager; it lives as long as the activity's view-model store.
 */
class ChannelHolder(val singletonComponent: AppComponent) : ActivityRetainedComponentBuilder {
    /**
     * Null until savedStateHandleHolder() runs; a second call replaces the first holder.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        savedStateHandleHolder = holder
        return this
    }

    override fun build(): ActivityRetainedComponent {
        // Without a holder this throws IllegalStateException with the message, rather than a
        // NullPointerException from the !! below.
        checkNotNull(savedStateHandleHolder) { "SavedStateHandleHolder must be set" }
        return RetainedComponent(singletonComponent, savedStateHandleHolder!!)
    }

    class RetainedComponent(
        val singletonComponent: AppComponent,
        val savedStateHandleHolder: SavedStateHandleHolder,
    ) : NormeLioApplication_HiltComponents.ActivityRetainedC() {
        /**
         * Made once per retained component, so every call to getActivityRetainedLifecycle()
         * returns the same instance.
         */
        val lifecycle = RetainedLifecycleImpl()

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        /**
         * Each call starts a fresh builder bound to this retained component.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityBuilder(this)
    }

    /** Builds the activity component for one activity, under the retained component. */
    class ActivityBuilder(val retainedComponent: RetainedComponent) : ActivityComponentBuilder {
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): ActivityComponent {
            checkNotNull(activity) { "Activity must be set" }
            return MainActivityComponent(retainedComponent, activity!!)
        }
    }
}
