/*
 * Gson fills digitalKeys from the reply; if the field is absent, the list stays empty.
 */
package se.caltenex.phoneaskey.network

class EvreZaResponse {
        val digitalKeys: List<EvreZa> = emptyList()
}
