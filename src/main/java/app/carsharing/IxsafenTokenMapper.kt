/*
 * Extracts the token string from an Ixsafen SDK token response, returning it unchanged.
 */
package app.carsharing

import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenGenerateSdkTokenResponse

object IxsafenTokenMapper : (IxsafenGenerateSdkTokenResponse) -> String {
    override fun invoke(it: IxsafenGenerateSdkTokenResponse): String {
        return it.token
    }
}
