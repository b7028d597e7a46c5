package app.session

import service.ServiceType

/**
 * Stateless function that maps a ServiceType to its value string.
 */
internal object ServiceValueMapper : (ServiceType) -> String {
    override fun invoke(service: ServiceType): String = service.value
}
