/*
 * Describes the navigation action from the membership details screen to the membership end screen,
 * carrying the Membership given to the constructor. getArguments turns the stored value into a
 * Bundle under "membership_details", and getActionId supplies the action's resource id. The hash
 * and text form combine that value with the id.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import app.profile.Membership;

import com.normelio.prod.normelio_app_android.R;

import java.io.Serializable;
import java.util.HashMap;

public final class MembershipDetailsToEndDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public MembershipDetailsToEndDirections(Membership membershipDetails) {
        // Stored as given, including null; nothing here rejects a null, though
        // MembershipEndFragmentArgs.fromBundle throws when it reads a null under the same key.
        this.arguments.put("membership_details", membershipDetails);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("membership_details")) {
            Membership membershipDetails = (Membership) arguments.get("membership_details");
            // A null value takes the Parcelable branch even when Membership is only Serializable,
            // because putParcelable accepts null and casting null always succeeds.
            if (Parcelable.class.isAssignableFrom(Membership.class) || membershipDetails == null) {
                __result.putParcelable("membership_details", Parcelable.class.cast(membershipDetails));
            } else if (Serializable.class.isAssignableFrom(Membership.class)) {
                // Reached only for a non-null value whose type is Serializable but not Parcelable.
                __result.putSerializable("membership_details", Serializable.class.cast(membershipDetails));
            } else {
                throw new UnsupportedOperationException(Membership.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_membershipDetailsFragment_to_membershipEndFragment;
    }

    @SuppressWarnings("unchecked")
    public Membership getMembershipDetails() {
        return (Membership) arguments.get("membership_details");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MembershipDetailsToEndDirections that = (MembershipDetailsToEndDirections) object;
        if (arguments.containsKey("membership_details") != that.arguments.containsKey("membership_details")) {
            return false;
        }
        if (getMembershipDetails() != null ? !getMembershipDetails().equals(that.getMembershipDetails()) : that.getMembershipDetails() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getMembershipDetails() != null ? getMembershipDetails().hashCode() : 0);
        // Unlike the args classes, the action id is mixed in: for value hash h the result is
        // 31*(31+h)+actionId.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionMembershipDetailsFragmentToMembershipEndFragment(actionId=" + getActionId() + "){"
            + "membershipDetails=" + getMembershipDetails()
            + "}";
    }

}
