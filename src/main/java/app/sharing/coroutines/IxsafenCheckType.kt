package app.sharing.coroutines

/**
 * One value per check that an IxsafenResultListItem can describe.
 */
enum class IxsafenCheckType {
    DOCUMENT_TYPE,
    EXPIRY_DATE,
    DATE_OF_BIRTH,
    ISSUING_COUNTRY,
    DOCUMENT_AUTHENTICITY,
    FACIAL_SIMILARITY,
    WATCHLIST
}
