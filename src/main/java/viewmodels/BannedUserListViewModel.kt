package viewmodels

import app.viewmodel.ChannelViewModel

/** The view model of the chat UI kit's banned users screen of the channel at [channelUrl]. */
class BannedUserListViewModel(channelUrl: String) : ChannelViewModel(channelUrl)
