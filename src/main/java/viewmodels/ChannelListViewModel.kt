package viewmodels

import androidx.lifecycle.ViewModel

/** The view model of the chat UI kit's channel list screen. */
class ChannelListViewModel : ViewModel()
