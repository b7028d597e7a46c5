package components

import android.view.View

/** The chat UI kit's profile header; its button's click goes to clickListener. */
class ProfileHeader {
    var clickListener: View.OnClickListener? = null
}
