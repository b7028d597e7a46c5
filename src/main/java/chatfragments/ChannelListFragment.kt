package chatfragments

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import fragments.PresenterBase
import viewmodels.ChannelListViewModel

/** A chat UI kit screen; its header's back button ends the activity that hosts it. */
open class ChannelListFragment : Fragment(), PresenterBase {
    val viewModel: ChannelListViewModel by lazy { ViewModelProvider(this)[ChannelListViewModel::class.java] }

    fun handleBackClick() {
        activity?.finish()
    }

    override fun toastError(messageRes: Int) {
        val context = context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
