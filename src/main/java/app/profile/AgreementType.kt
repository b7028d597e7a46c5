package app.profile

/**
 * The agreements the app shows or asks the user to accept; value is the type's key in agreement
 * requests. UNKNOWN stands for a type the app does not list.
 */
enum class AgreementType(val value: String) {
    ACCOUNT("ACCOUNT"),
    CONNECTIVITY("CONNECTIVITY"),
    MONTH_TO_MONTH("MONTH_TO_MONTH"),
    INSURANCE("INSURANCE"),
    INSURANCE_1("INSURANCE_1"),
    SHARING("SHARING"),
    PRIVACY_POLICY("PRIVACY_POLICY"),
    PRIVACY("PRIVACY"),
    FAF_SHARE_AGREEMENT("FAF_SHARE_AGREEMENT"),
    LYNK_CO_INSURANCE("LYNK_CO_INSURANCE"),
    UNKNOWN("UNKNOWN"),
}
