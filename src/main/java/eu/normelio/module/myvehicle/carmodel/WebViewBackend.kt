/*
 * Fills a web view model's topic-to-URL list from a content response.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.sitecore.SitecoreResponse

fun WebViewModel.applyToModel(record: SitecoreResponse?) {
    val record = record ?: return
    val hascode = record.hashCode()
    // Only rebuild the URL list when the response has changed
    if (sitecoreResponseHascode != hascode) {
        sitecoreResponseHascode = hascode
        // associate keeps the last of duplicate names; a null chain returns after the hash is
        // already stored.
        allUrls = record.data?.search?.results?.items?.associate {
            it.name to it.item?.fields?.firstOrNull()?.url
        }?.toList()?.toMutableList() ?: return
    }
}
