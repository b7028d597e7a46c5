package postcode

import app.profile.Market

/** The postcode format of each market, as a whole-value pattern. */
object PostcodePatterns {
    val patterns: Map<Market, String> = mapOf(
        Market.BELGIUM to "^[1-9][0-9]{3}$",
        Market.FRANCE to "^[0-9]{5}$",
        Market.GERMANY to "^[0-9]{5}$",
        Market.ITALY to "^[0-9]{5}$",
        Market.NETHERLANDS to "^[1-9][0-9]{3} ?[A-Z]{2}$",
        Market.SPAIN to "^(0[1-9]|[1-4][0-9]|5[0-2])[0-9]{3}$",
        Market.SWEDEN to "^[1-9][0-9]{2} ?[0-9]{2}$",
    )
}
