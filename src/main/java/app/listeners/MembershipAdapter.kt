/*
 * Shows a list of memberships in a RecyclerView, one row per entry. Each row is inflated from
 * select_membership through data binding. On bind, the row gets its membership as the binding
 * model and secondary text that depends on the membership type. Only month-to-month rows show the
 * icon, which is wired to ClickDispatcher2 with the membership and its holder. The adapter reads
 * the list it was given on each call, so changes to that list appear after a notify call.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileHeaderBindingBase
import app.profile.Membership
import app.profile.MembershipType
import com.normelio.prod.normelio_app_android.R

class MembershipAdapter(private val membershipList: ArrayList<Membership>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count is taken from the list's current size on each call, so an empty list shows no
     * rows.
     */
    override fun getItemCount() = membershipList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MembershipViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.select_membership, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder here only ever creates MembershipViewHolder.
        val membershipViewHolder = holder as MembershipViewHolder
        val membership = membershipList[position]
        with(membershipViewHolder.binding) {
            setModel(membership)
            val textView = secondaryText
            val imageView = icon
            // Each branch sets both the text and the icon visibility. Holders are recycled, so a
            // row once bound as month-to-month would otherwise keep its visible icon.
            when (membership.membershipType) {
                MembershipType.MONTH_TO_MONTH_MEMBERSHIP -> {
                    textView.text =
                        membershipViewHolder.itemView.resources.getString(R.string.membership_details_month_to_month)
                    imageView.visibility = View.VISIBLE
                    imageView.setOnClickListener(
                        ClickDispatcher2(
                            1, membership, membershipViewHolder
                        )
                    )
                }
                MembershipType.LONG_TERM_MEMBERSHIP -> {
                    imageView.visibility = View.GONE
                    textView.text =
                        membershipViewHolder.itemView.resources.getString(R.string.membership_details_long_term)
                }
                MembershipType.CAR_OWNER_MEMBERSHIP -> {
                    imageView.visibility = View.GONE
                    textView.text =
                        membershipViewHolder.itemView.resources.getString(R.string.membership_details_car_owner)
                }
                else -> {
                    imageView.visibility = View.GONE
                    textView.text =
                        membershipViewHolder.itemView.resources.getString(R.string.membership_details_without_car)
                }
            }
            // This applies the model binding now rather than on the next frame, so the row has its
            // content before it is measured.
            executePendingBindings()
        }
    }

    class MembershipViewHolder(val binding: ProfileHeaderBindingBase) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * This equals the default item view type, since getItemViewType is not overridden.
             */
            const val viewType = 0
        }
    }
}
