package fragments

import androidx.fragment.app.Fragment

/**
 * The chat UI kit's notification channel screen; a tapped template action opens its link (see
 * the "custom" and "web" actions of its action handler).
 */
open class ChatNotificationChannelFragment : Fragment()
