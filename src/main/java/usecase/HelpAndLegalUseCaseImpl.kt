package usecase

import apiresult.ApiResult
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.LegalDocuments
import repository.Navigator2
import tw.e_2

/**
 * Pure delegation: Navigator2 results are returned unchanged, with no mapping, caching or error
 * handling here.
 */
class HelpAndLegalUseCaseImpl(private val supportService: Navigator2) : HelpAndLegalUseCase {

    override fun getHelpAndSupport(): e_2<ApiResult<HelpAndSupport>> {
        return supportService.getHelpAndSupport()
    }

    override fun getLegalDocuments(): e_2<ApiResult<LegalDocuments>> {
        return supportService.getLegalDocuments()
    }
}
