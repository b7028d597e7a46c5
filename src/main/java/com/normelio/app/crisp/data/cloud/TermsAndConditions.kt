/*
 * Holds five terms-and-conditions link tables, each a string key mapped to a nested
 * string-to-string map.
 */
package com.normelio.app.crisp.data.cloud

import java.util.HashMap

/**
 * Every property defaults to a new empty HashMap, so a no-argument instance has no null maps.
 */
data class TermsAndConditions(
    var accountUrl: HashMap<String, HashMap<String, String>> = HashMap(),
    var connectivityUrl: HashMap<String, HashMap<String, String>> = HashMap(),
    var insuranceTermsAndConditionsUrl: HashMap<String, HashMap<String, String>> = HashMap(),
    var monthToMonthUrl: HashMap<String, HashMap<String, String>> = HashMap(),
    var sharingTermsAndConditionsUrl: HashMap<String, HashMap<String, String>> = HashMap()
)
