/*
 * Gson maps each lowercase tag onto a constant, and the tag "rejected" becomes REJECT.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

import com.google.gson.annotations.SerializedName

enum class IxsafenCheckDetailsResponseResultType {
    @SerializedName("clear") CLEAR,
    @SerializedName("consider") CONSIDER,
    @SerializedName("rejected") REJECT
}
