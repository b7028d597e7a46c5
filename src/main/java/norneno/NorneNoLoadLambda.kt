package norneno

import com.normelio.app.crisp.ui.norneno.NorneNoActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import zalvaza.createNorneNo

class NorneNoLoadLambda(
    private val activity: NorneNoActivity,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // invoke returns at once; createNorneNo runs later and stops if viewModelScope is
        // cancelled.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.createNorneNo()
        }
    }
}
