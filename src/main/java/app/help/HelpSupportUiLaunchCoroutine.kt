package app.help

import app.apiresult.ApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * The help screen's start: reads the help content (call-us and roadside numbers, e-mail
 * addresses, help-centre, co-lab and car-guide links) into the view model, for its rows to hand on;
 * a later update of the content replaces it. A failed read leaves what was there.
 */
class HelpSupportUiLaunchCoroutine(private val fragment: HelpAndSupportFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.cloudDataUseCase.getHelpAndSupport()?.collect { result ->
            if (result is ApiResult.Success) {
                result.data?.let { viewModel.helpAndSupport = it }
            }
        }
    }
}
