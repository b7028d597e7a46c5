/*
 * Reports whether a file or directory exists at this path string.
 */
package eu.normelio.module.journeycamera.extensions

import java.io.File

internal fun String.isFileExists():Boolean{
return File(this).exists()
}
