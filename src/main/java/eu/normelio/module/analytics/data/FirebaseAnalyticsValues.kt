/*
 * String values for analytics parameters: flow outcomes such as success or cancelled, entry
 * sources such as my_pages, and two-letter market codes; paramValue is what gets sent.
 */
package eu.normelio.module.analytics.data

enum class FirebaseAnalyticsValues(val paramValue: String) {
    PERFORMED_BYPASSED("performedOrBypassed"),
    NOT_APPLICABLE("N/A"),
    BYPASSED("bypassed"),
    PERFORMED("performed"),
    START("start"),
    END("end"),
    CANCELLED("cancelled"),
    SUCCESS("success"),
    CONFIRM("confirm"),
    CANCEL("cancel"),
    ERROR("error"),
    MY_PAGES("my_pages"),
    BORROWER_SETUP("borrower_setup"),
    LENDER_SETUP("lender_setup"),
    CALL_US("call_us"),
    SWEDEN("sv"),
    NETHERLANDS("nl"),
    BELGIUM("be"),
    GERMANY("de"),
    SPAIN("es"),
    ITALY("it"),
    FRANCE("fr")

}
