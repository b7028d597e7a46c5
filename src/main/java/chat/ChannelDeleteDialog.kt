package chat

import androidx.fragment.app.Fragment
import error.SendbirdException

/**
 * An open channel's settings screen, as its delete button sees it: [module] holds its loading
 * handler, [viewModel] the channel, [shouldShowLoading] says whether a waiting indicator shows while
 * the delete runs, and [onChannelDeleted] gets the outcome (null when the channel was deleted).
 */
abstract class ChannelDeleteDialog : Fragment() {
    abstract val module: Any

    abstract val viewModel: Any

    abstract fun shouldShowLoading(): Boolean

    abstract fun onChannelDeleted(e: SendbirdException?)
}
