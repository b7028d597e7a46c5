/*
 * Produces a RetrofitBuilder for a given base URL.
 */
package eu.normelio.module.core.network.di.factories

interface RetrofitFactory {
    fun build(baseUrl: String): RetrofitBuilder
}
