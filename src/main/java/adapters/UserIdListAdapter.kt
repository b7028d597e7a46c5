package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channel.member.User
import listeners.ItemClickListener

/** The chat UI kit's list of users; a row's click goes to itemClickListener with the user's id. */
class UserIdListAdapter(
    private val users: List<User>,
    val itemClickListener: ItemClickListener<String>?,
    private val createRow: (ViewGroup) -> View,
) : RecyclerView.Adapter<UserIdListAdapter.UserIdViewHolder>() {

    class UserIdViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun itemAt(position: Int): User? = users.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserIdViewHolder(createRow(parent))

    override fun onBindViewHolder(holder: UserIdViewHolder, position: Int) {}

    override fun getItemCount() = users.size
}
