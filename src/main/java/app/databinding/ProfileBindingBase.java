/*
 * Holds the view references of the profile editing screen. A subclass must construct it, since it
 * is abstract; the subclass finds the views and passes them to the constructor, which stores each
 * one in a public final field. The constructor also tells ViewDataBinding that one local field is
 * observed. Callers read the fields directly, and the class has no behaviour beyond storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView;
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView;

/**
 * The views of fragment_edit_profile: the title bar, the picture block (placeholder with the
 * initials, image, edit icon), the rows of the profile and the loader overlay.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
    public final NormeLioListItemView address;
    /**
     * This holds the CoordinatorLayout passed as root. The view that ViewDataBinding treats as the
     * binding's root arrives separately as rootView, and getRoot() returns that view, not this
     * field.
     */
    public final CoordinatorLayout root;
    public final ConstraintLayout profilePicture;
    public final NormeLioListItemView dateOfBirth;
    public final ImageView editProfilePicture;
    public final NormeLioListItemView emailAddress;
    public final LoaderOverlayView loaderOverlay;
    public final NormeLioListItemView personalDetails;
    public final NormeLioListItemView phoneNumber;
    public final ImageView profilePictureImage;
    public final TextView profilePicturePlaceholder;
    public final NormeLioListItemView ssn;
    public final AppBarBinding titleBar;

    /**
     * Each argument is stored exactly as given, with no null checks, so a null argument leaves its
     * field null.
     */
    public ProfileBindingBase(Object bindingComponent, View rootView, NormeLioListItemView address,
            CoordinatorLayout root, ConstraintLayout profilePicture, NormeLioListItemView dateOfBirth,
            ImageView editProfilePicture, NormeLioListItemView emailAddress, LoaderOverlayView loaderOverlay,
            NormeLioListItemView personalDetails, NormeLioListItemView phoneNumber, ImageView profilePictureImage,
            TextView profilePicturePlaceholder, NormeLioListItemView ssn, AppBarBinding titleBar) {
        // One observed local field: the included title bar, at local field id 0.
        super(bindingComponent, rootView, 1);
        this.address = address;
        this.root = root;
        this.profilePicture = profilePicture;
        this.dateOfBirth = dateOfBirth;
        this.editProfilePicture = editProfilePicture;
        this.emailAddress = emailAddress;
        this.loaderOverlay = loaderOverlay;
        this.personalDetails = personalDetails;
        this.phoneNumber = phoneNumber;
        this.profilePictureImage = profilePictureImage;
        this.profilePicturePlaceholder = profilePicturePlaceholder;
        this.ssn = ssn;
        this.titleBar = titleBar;
    }
}
