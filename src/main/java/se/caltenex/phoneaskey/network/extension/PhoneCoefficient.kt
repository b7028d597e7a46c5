/*
 * Maps a device model name to a fixed 32-character hex string by exact, case-sensitive match. A
 * null or unlisted model falls back to the default string.
 */
package se.caltenex.phoneaskey.network.extension

private const val DEFAULT_PHONE_COEF = "00000000006464000064641B00000000"

internal fun getPhoneCoefficientFromModel(phoneModel: String?): String {
    var ret = DEFAULT_PHONE_COEF

    if (phoneModel != null) {
        // Only an exact match changes ret, so a model name with extra spaces or different letter
        // case keeps the default.
        when (phoneModel) {
            "PBEM00" -> ret = "05020400007271FFEC64641B00000000"
            "HMA-AL00" -> ret = "01020200006E5CFBFF64641B00000000"
            "VI838A" -> ret = "06020300007B6FF7EF64641B00000000"
            "SM-G9730" -> ret = "03010200007069FCF564641B00000000"
            "P20" -> ret = "0104010000685EFFFE64641B00000000"
            "MI 9" -> ret = "04010200006754030464641B00000000"
            "YAL-AL00" -> ret = "0101020000655D010164641B00000000"
            "TAS-AL00" -> ret = "01020300006A5A020564641B00000000"
            "HLK-AL00" -> ret = "01010400006464000064641B00000000"
        }
    }

    return ret
}
