/*
 * Extracts only the checkId string from an Ixsafen create-check response.
 */
package app.carsharing

import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateCheckResponse

object IxsafenCheckIdMapper : (IxsafenCreateCheckResponse) -> String {
    override fun invoke(response: IxsafenCreateCheckResponse): String = response.checkId
}
