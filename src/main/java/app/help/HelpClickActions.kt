/*
 * Six click handlers of the help screen, each a function object over the fragment. Each reads one
 * field of the view model's loaded help content and returns early when that is missing. Otherwise
 * it launches on viewModelScope to emit the value on its own view-model flow, because emit is a
 * suspending call and the click itself cannot wait.
 */
package app.help

import androidx.lifecycle.viewModelScope
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.jallaza.geely_normelio.reloaded.presentation.view.help.HelpAndSupportViewModel
import kotlinx.coroutines.launch

/**
 * The help screen's rows: each hands the part of the loaded help content it opens to the flow the
 * screen collects. Nothing is sent while the content is not loaded, or when it has no entry for the
 * device's country ("default" standing in for a missing one).
 */
private fun HelpAndSupportViewModel.localized(urls: HashMap<String, String>?): String? =
    urls?.let { it[getCountryCode()] ?: it["default"] }

class CallUsClickAction(private val fragment: HelpAndSupportFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Each click starts its own coroutine, so quick repeated taps emit the same numbers once
        // per tap.
        val numbers = viewModel.helpAndSupport?.phoneNumber ?: return
        viewModel.viewModelScope.launch { viewModel.callUsEvent.emit(numbers) }
    }
}

class EmailUsClickAction(private val fragment: HelpAndSupportFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val addresses = viewModel.helpAndSupport?.email ?: return
        viewModel.viewModelScope.launch { viewModel.emailUsEvent.emit(addresses) }
    }
}

class RoadAssistanceClickAction(private val fragment: HelpAndSupportFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val numbers = viewModel.helpAndSupport?.roadsideAssistance ?: return
        viewModel.viewModelScope.launch { viewModel.roadsideAssistanceEvent.emit(numbers) }
    }
}

class HelpCenterClickAction(private val fragment: HelpAndSupportFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // With no entry under the device's country code but one under "default", the default URL
        // is sent; with neither entry, localized gives null and the click does nothing.
        val url = viewModel.localized(viewModel.helpAndSupport?.helpUrl) ?: return
        viewModel.viewModelScope.launch { viewModel.helpCenterUrlEvent.emit(url) }
    }
}

class ColabClickAction(private val fragment: HelpAndSupportFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val url = viewModel.localized(viewModel.helpAndSupport?.colabUrl) ?: return
        viewModel.viewModelScope.launch { viewModel.colabUrlEvent.emit(url) }
    }
}

class CarGuideClickAction(private val fragment: HelpAndSupportFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The car-guide link skips the country lookup: the content, even when null, goes straight
        // to HelpAndSupport.getCarGuideUrlFromWrapper, and a null from it ends the click.
        val url = HelpAndSupport.getCarGuideUrlFromWrapper(viewModel.helpAndSupport) ?: return
        viewModel.viewModelScope.launch { viewModel.carGuideUrlEvent.emit(url) }
    }
}
