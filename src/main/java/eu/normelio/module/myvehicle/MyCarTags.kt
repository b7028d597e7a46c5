/*
 * Defines the module's log tags, each built by myCarTag, which puts "MYCAR." in front of the key
 * before calling logTag.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.log.api.Tag
import eu.normelio.module.log.api.logTag

object MyCarTags {
    val MODEL            = myCarTag("MODEL")
    val PAK            = myCarTag("PAK")
    val CAR_SELECTION    = myCarTag("CAR_SELECTION")
    val EMPTY_VIEW = myCarTag("EMPTY_VIEW")
    val NAVIGATION   = myCarTag("NAVIGATION")
    val BACKEND_FETCHING = myCarTag("BACKEND_FETCHING")
    val DELEGATED_DRIVER = myCarTag("DELEGATED_DRIVER")
}

/**
 * For example, the key MODEL produces the tag MYCAR.MODEL.
 */
fun myCarTag(key: String): Tag = logTag("MYCAR.$key")
