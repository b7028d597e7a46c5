package components

import android.view.View

/** The chat UI kit's member list header; its button's click goes to clickListener. */
class MemberHeader {
    var clickListener: View.OnClickListener? = null
}
