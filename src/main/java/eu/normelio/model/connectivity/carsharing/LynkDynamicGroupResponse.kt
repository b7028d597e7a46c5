package eu.normelio.model.connectivity.carsharing

import com.squareup.moshi.Json

/**
 * Both lists default to empty, so a missing key contributes nothing; "Groups" entries come first.
 */
data class LynkDynamicGroupResponse(
    @Json(name = "groups")
    private val argh: List<LynkDynamicGroup> = emptyList(),
    @Json(name = "Groups")
    private val ugh: List<LynkDynamicGroup> = emptyList()
) {

    // The service may send the groups under either key; both are combined.
    val groups: List<LynkDynamicGroup>
        get() = ugh + argh

}
