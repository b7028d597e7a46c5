/*
 * Directory names for app resources, videos and images in the gallery.
 */
package eu.normelio.module.journeycamera.connection

internal const val APP_RESOURCE_DIRECTORY_NAME = "Example Vendor"

internal const val VIDEO_DIRECTORY_NAME = "Movies"
internal const val IMAGE_DIRECTORY_NAME = "Pictures"
