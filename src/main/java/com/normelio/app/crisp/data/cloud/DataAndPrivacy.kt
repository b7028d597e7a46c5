/*
 * Holds two string-keyed URL maps, both mutable and empty by default.
 */
package com.normelio.app.crisp.data.cloud

import java.util.HashMap

data class DataAndPrivacy(
    var manageDataUrl: HashMap<String, String> = HashMap(),
    var communicationPreferencesUrl: HashMap<String, String>  = HashMap()
)
