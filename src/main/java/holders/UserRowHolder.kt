package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.member.User
import listeners.ItemClickListener

/** A chat UI kit row of one user; a click on it goes to itemClickListener. */
class UserRowHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    class Binding(val root: View)

    var itemClickListener: ItemClickListener<User>? = null
}
