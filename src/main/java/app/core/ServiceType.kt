package app.core

/**
 * The service component that DismissListener's factory takes from the component container.
 */
interface ServiceType
