/*
 * Holds one car position's photo slot. Its file and upload state can change in place, and toString
 * ends with a newline so a printed list shows one photo per line.
 */
package app.norneno

import app.norneno.PhotoUploadState
import zalvaza.CarPosition
import java.io.File

/** UI state for one car position */
data class NorneNoPhoto(
    val step: CarPosition,
    var file: File? = null,
    val attachmentId: String?,
    var state: PhotoUploadState,
    val imageUri: String?,
){
    /**
     * Starts a slot with no file, attachment id or image URI.
     */
    constructor(step: CarPosition, state: PhotoUploadState) : this(step,null,null,state, null)

    override fun toString(): String {
        return "NorneNoPhoto(state=$state, step=$step, file=$file, attachmentId=$attachmentId, imageUri=$imageUri) \n"
    }
}
