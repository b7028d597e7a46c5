/*
 * Collects the legal documents flow from the view model's cloud use case into an
 * AgreementCollector built from the given type, language, country and link.
 */
package app.agreement

import app.profile.AgreementType
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement.AgreementWebViewModel

suspend fun AgreementWebViewModel.initAgreement(
    type: AgreementType,
    language: String,
    country: String,
    agreementLink: String?,
) {
    // If getLegalDocuments returns null, nothing is collected and the function returns at once.
    this.cloudDataUseCase.getLegalDocuments()?.collect(
        AgreementCollector(
            viewModel = this,
            type = type,
            language = language,
            country = country,
            agreementLink = agreementLink,
        )
    )
}
