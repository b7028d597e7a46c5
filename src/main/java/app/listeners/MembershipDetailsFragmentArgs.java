/*
 * Reads and holds the navigation arguments for the membership details screen: a single required,
 * non-null Membership under the key "membership_details". fromBundle is the only method here that
 * fills the map. It throws IllegalArgumentException when the key is absent or its value is null.
 * Equality, hash and text form are all derived from that one value.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import app.profile.Membership;

import java.io.Serializable;
import java.util.HashMap;

public final class MembershipDetailsFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; an instance made by the no-arg constructor stays empty, so
     * its getter returns null.
     */
    public final HashMap arguments = new HashMap();

    public MembershipDetailsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static MembershipDetailsFragmentArgs fromBundle(Bundle bundle) {
        MembershipDetailsFragmentArgs __result = new MembershipDetailsFragmentArgs();
        // The class loader is set before reading, so a Parcelable Membership stored in the bundle
        // can be unmarshalled into the app's class.
        bundle.setClassLoader(MembershipDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("membership_details")) {
            Membership membershipDetails;
            // Decided by Membership's declared interfaces, not by the stored value, so for a given
            // build this either always passes or always throws.
            if (Parcelable.class.isAssignableFrom(Membership.class) || Serializable.class.isAssignableFrom(Membership.class)) {
                membershipDetails = (Membership) bundle.get("membership_details");
            } else {
                throw new UnsupportedOperationException(Membership.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (membershipDetails == null) {
                throw new IllegalArgumentException("Argument \"membership_details\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("membership_details", membershipDetails);
        } else {
            throw new IllegalArgumentException("Required argument \"membership_details\" is missing and does not have an android:defaultValue");
        }
        return __result;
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
        MembershipDetailsFragmentArgs that = (MembershipDetailsFragmentArgs) object;
        // Presence is compared separately because a missing key and a key mapped to null both read
        // back as null from getMembershipDetails.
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
        // Example: with no value the result is 31*1+0 = 31; otherwise it is 31 plus the
        // Membership's hash, wrapping on int overflow.
        result = 31 * result + (getMembershipDetails() != null ? getMembershipDetails().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MembershipDetailsFragmentArgs{"
            + "membershipDetails=" + getMembershipDetails()
            + "}";
    }

}
