package chat

import androidx.fragment.app.Fragment

/** The open channel's settings screen: its name and image can be changed from a list dialog. */
open class OpenChannelSettingsFragment : Fragment()
