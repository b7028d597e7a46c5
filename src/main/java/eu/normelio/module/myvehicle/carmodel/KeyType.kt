/*
 * Classifies keys as phone, key tag or master key tag, each with an optional drawable resource. It
 * converts two external key-type enums into this one.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriverKeyType
import eu.normelio.module.lynkcotheme.R

enum class KeyType(val drawableId: Int?) {
    PHONE(R.drawable.smartphone),
    KEY_TAG(R.drawable.keytag_s),
    KEY_TAG_MASTER(R.drawable.keytag_m),
    UNDEFINED(null),
    ;

    companion object {
        /**
         * There is no else branch, so a new DriverKeyType constant needs its own branch here.
         */
        fun fromExternalType(type: DriverKeyType?): KeyType {
            return when (type) {
                DriverKeyType.PHONE -> PHONE
                DriverKeyType.KEY_TAG -> KEY_TAG
                null -> UNDEFINED
            }
        }

        /**
         * Both the external UNDEFINED and null map to UNDEFINED, whose drawableId is null.
         */
        fun fromExternalType(type: EvreZaTypeResponse?): KeyType {
            return when (type) {
                EvreZaTypeResponse.PHONE -> PHONE
                EvreZaTypeResponse.KEY_TAG -> KEY_TAG
                EvreZaTypeResponse.KEY_TAG_MASTER -> KEY_TAG_MASTER
                EvreZaTypeResponse.UNDEFINED -> UNDEFINED
                null -> UNDEFINED
            }
        }
    }
}
