package usecase

import apiresult.ApiResult
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.LegalDocuments
import tw.e_2

/**
 * Both methods return e_2 wrappers directly and are not suspend functions.
 */
interface HelpAndLegalUseCase {
    fun getHelpAndSupport(): e_2<ApiResult<HelpAndSupport>>
    fun getLegalDocuments(): e_2<ApiResult<LegalDocuments>>
}
