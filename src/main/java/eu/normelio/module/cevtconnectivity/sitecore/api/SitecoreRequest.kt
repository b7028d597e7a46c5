/*
 * JSON request body holding the GraphQL query text and an operation name that defaults to "query".
 */
package eu.normelio.module.cevtconnectivity.sitecore.api

data class SitecoreRequest(
    val query: String,
    val operationName: String = "query",
)
