package app.listeners

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.profile.Membership
import com.normelio.prod.normelio_app_android.R

/** Navigation action from the membership list to one membership's details, carrying it as "membership_details". */
class EventPayload(private val membership: Membership) : NavDirections {
    override val actionId: Int = R.id.action_membershipListFragment_to_membershipDetailsFragment

    override val arguments: Bundle
        get() = bundleOf("membership_details" to membership)
}
