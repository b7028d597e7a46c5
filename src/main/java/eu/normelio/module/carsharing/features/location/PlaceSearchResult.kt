/*
 * Holds a picked place's coordinates with optional description and parking text.
 */
package eu.normelio.module.carsharing.features.location

import com.google.android.gms.maps.model.LatLng

class PlaceSearchResult(val location: LatLng,
                        val description: String? = null,
                        val parkingInfo: String? = null)
