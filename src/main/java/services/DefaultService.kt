package services

import app.core.SdkService

/**
 * The service SdkModules registers for SdkService.
 */
class DefaultService : SdkService
