/*
 * Extracts only the id string from an Ixsafen create-applicant response.
 */
package app.carsharing

import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateApplicantResponse

object IxsafenApplicantIdMapper : (IxsafenCreateApplicantResponse) -> String {
    override fun invoke(response: IxsafenCreateApplicantResponse): String = response.id
}
