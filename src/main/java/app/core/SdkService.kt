package app.core

/**
 * The SDK's service, registered once in SdkModules.
 */
interface SdkService
