/*
 * Builds view models by finding the initializer registered for the requested class and running it
 * with the creation extras.
 */
package viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    /**
     * Matching uses class equality, so an initializer registered for a subclass or superclass does
     * not match.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // When several initializers match, the last one wins
        return initializers.lastOrNull { it.modelClass == modelClass }?.initializer?.invoke(extras) as? T
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
