package holders

import components.ProvidedComponent
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a component that arrives later through a deferred provider; [componentRef] is empty until
 * the provider is available, then holds the component it gave.
 */
class ComponentHolder {
    @JvmField
    val componentRef = AtomicReference<ProvidedComponent?>()
}
