/*
 * Ignores modelClass and returns the SDK workflow component's newly created view model, cast
 * unchecked to T.
 */
package app.workflow2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixsafen.android.sdk.capture.common.SdkController

class WorkflowViewModelFactory: ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = SdkController.getInstance().getSdkComponent().workflowComponentFactory().create() as T
}
