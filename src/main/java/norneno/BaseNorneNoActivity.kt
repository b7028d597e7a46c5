package norneno

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The condition-report activity's Hilt base: it holds the activity component and hands out the
 * Hilt view-model factory, through which NorneNoActivity's viewModels() gets its NorneNoViewModel.
 */
abstract class BaseNorneNoActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val lock = Any()

    override fun generatedComponent(): Any {
        // Double-checked creation: at most one manager, even with racing threads.
        val manager = componentManager ?: synchronized(lock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
