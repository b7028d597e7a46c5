package ssn

import app.profile.Market

/**
 * The format of the tax number (SSN) that each market asks for, as a whole-value pattern: the
 * Italian codice fiscale, the Spanish NIF/NIE, the Swedish personnummer (with or without the
 * century and the separator).
 */
object SsnPatterns {
    val patternsByMarket: Map<Market, String> = mapOf(
        Market.ITALY to "^([A-Z]{6}[0-9LMNPQRSTUV]{2}[ABCDEHLMPRST]{1}[0-9LMNPQRSTUV]{2}[A-Z]{1}[0-9LMNPQRSTUV]{3}[A-Z]{1})$",
        Market.SPAIN to "^([0-9XYZ][0-9]{7}[A-Z])$",
        Market.SWEDEN to "^((19|20)?[0-9]{6}[-+]?[0-9]{4})$",
    )
}
