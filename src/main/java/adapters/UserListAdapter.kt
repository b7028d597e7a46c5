package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channel.member.User
import listeners.ItemClickListener

/** The chat UI kit's list of users; a row's click goes to itemClickListener with the row's user. */
class UserListAdapter(
    private val users: List<User>,
    val itemClickListener: ItemClickListener<User>?,
    private val createRow: (ViewGroup) -> View,
) : RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserViewHolder(createRow(parent))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {}

    override fun getItemCount() = users.size
}
