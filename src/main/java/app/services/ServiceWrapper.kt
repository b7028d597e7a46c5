package app.services

import app.core.ServiceType

/**
 * The component that DismissListener's factory builds: the container's [ServiceType], held.
 */
class ServiceWrapper(val service: ServiceType)
