package app.profile

/**
 * One agreement fetched for acceptance: its title, the code it is accepted under (url) and the
 * channel it belongs to.
 */
data class AgreementInfo(
    val title: String,
    val url: String,
    val channel: String,
)
