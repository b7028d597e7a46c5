/*
 * Holds nested privacy policy maps plus terms built by TermsAndConditions' no-argument
 * constructor.
 */
package com.normelio.app.crisp.data.cloud

data class LegalDocuments(
    var privacyPolicy: HashMap<String, HashMap<String, String>> = HashMap(),
    var termsAndConditions: TermsAndConditions = TermsAndConditions()
)
