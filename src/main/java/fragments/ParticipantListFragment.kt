/*
 * Pairs a ParticipantListModule with a ParticipantViewModel and shows failures as short toasts.
 */
package fragments

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import modules.ParticipantListModule
import viewmodel.ParticipantViewModel

/** The chat UI kit's list of an open channel's participants. */
open class ParticipantListFragment : Fragment(), PresenterBase {
    val module = ParticipantListModule()
    /**
     * Created on first read and kept in this fragment's ViewModelStore.
     */
    val viewModel: ParticipantViewModel by lazy { ViewModelProvider(this)[ParticipantViewModel::class.java] }

    override fun toastError(messageRes: Int) {
        // With no context, as when detached, the error is silently dropped.
        val context = context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
