/*
 * Lists the supported markets. Each market links a two-letter country code and a numeric country
 * id, kept as a string, to its display-name and flag resources.
 */
package app.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.normelio.prod.normelio_app_android.R

/**
 * flagRes is nullable, although every entry listed here supplies a flag drawable.
 */
enum class Market(
	val countryCode: String,
	val countryId: String,
	@StringRes val stringRes: Int,
	@DrawableRes val flagRes: Int?
) {
	BELGIUM("BE", "147", R.string.market_belgium, R.drawable.belgium),
	FRANCE("FR", "228", R.string.market_france, R.drawable.france),
	GERMANY("DE", "156", R.string.market_germany, R.drawable.germany),
	ITALY("IT", "89", R.string.market_italy, R.drawable.italy),
	NETHERLANDS("NL", "101", R.string.market_netherlands, R.drawable.netherlands),
	SPAIN("ES", "183", R.string.market_spain, R.drawable.spain),
	SWEDEN("SE", "36", R.string.market_sweden, R.drawable.sweden),
}
