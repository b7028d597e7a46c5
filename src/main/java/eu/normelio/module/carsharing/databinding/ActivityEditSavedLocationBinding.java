/*
 * View binding for the activity_edit_saved_location layout, covering an app bar, name and details
 * inputs, a location input, guidelines and save and delete buttons. inflate creates the layout
 * unattached, adds it to the parent only when asked, then calls bind. bind fills each field by
 * looking up a required child by id in a fixed order, except detailsInfoMainView, which is the
 * root itself. The first child not found stops the lookups, and a NullPointerException names its
 * resource.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.features.location.LocationInput;
import eu.normelio.module.lynkcotheme.LynkAppBar;
import eu.normelio.module.lynkcotheme.LynkDoubleGradient;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityEditSavedLocationBinding implements ViewBinding {
    public final LynkAppBar appBar;

    public final Button deleteButton;

    /**
     * The same view as getRoot, because bind casts the root instead of searching for a child with
     * this id.
     */
    public final ConstraintLayout detailsInfoMainView;

    public final TextInputEditText detailsInput;

    public final TextInputLayout detailsInputLayout;

    /**
     * Unlike the other bindings in this package, the divider here is bound as the
     * LynkDoubleGradient type, so the view in the layout must be that class or the cast in bind
     * throws.
     */
    public final LynkDoubleGradient dividerGradient;

    /**
     * The guidelines are bound as views of their own, so the layout must keep both of them or bind
     * fails.
     */
    public final Guideline guidelineEndVertical;

    public final Guideline guidelineStartVertical;

    public final LocationInput locationInput;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameInputLayout;

    public final Button saveButton;

    /**
     * Cast from the view passed to bind and shared with detailsInfoMainView.
     */
    private final ConstraintLayout rootView;

    private ActivityEditSavedLocationBinding(ConstraintLayout rootView,
            LynkAppBar appBar, Button deleteButton,
            ConstraintLayout detailsInfoMainView,
            TextInputEditText detailsInput,
            TextInputLayout detailsInputLayout,
            LynkDoubleGradient dividerGradient,
            Guideline guidelineEndVertical,
            Guideline guidelineStartVertical, LocationInput locationInput,
            TextInputEditText nameInput, TextInputLayout nameInputLayout,
            Button saveButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.deleteButton = deleteButton;
        this.detailsInfoMainView = detailsInfoMainView;
        this.detailsInput = detailsInput;
        this.detailsInputLayout = detailsInputLayout;
        this.dividerGradient = dividerGradient;
        this.guidelineEndVertical = guidelineEndVertical;
        this.guidelineStartVertical = guidelineStartVertical;
        this.locationInput = locationInput;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.saveButton = saveButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityEditSavedLocationBinding inflate(LayoutInflater inflater) {
        // No parent is given, so nothing is attached and a null parent is passed through safely
        // because attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static ActivityEditSavedLocationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is added to the parent by hand instead of by inflate, so the call returns the
        // inflated layout and not the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_saved_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditSavedLocationBinding bind(View rootView) {
        // Updated before every lookup, so at a break it names the view that was just searched for.
        int id;
        missingId: {
            id = R.id.appBar;
            LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // Set without touching id, because the root needs no lookup; id still holds
            // R.id.deleteButton until the next assignment.
            ConstraintLayout detailsInfoMainView = (ConstraintLayout) rootView;
            id = R.id.detailsInput;
            // Lookups run in field order, so when several views are missing, the one reported is
            // the first in this order.
            TextInputEditText detailsInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (detailsInput == null) {
                break missingId;
            }

            id = R.id.detailsInputLayout;
            TextInputLayout detailsInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsInputLayout == null) {
                break missingId;
            }

            id = R.id.dividerGradient;
            LynkDoubleGradient dividerGradient = (LynkDoubleGradient) ViewBindings.findChildViewById(rootView, id);
            if (dividerGradient == null) {
                break missingId;
            }

            id = R.id.guidelineEndVertical;
            Guideline guidelineEndVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEndVertical == null) {
                break missingId;
            }

            id = R.id.guidelineStartVertical;
            Guideline guidelineStartVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStartVertical == null) {
                break missingId;
            }

            id = R.id.locationInput;
            LocationInput locationInput = (LocationInput) ViewBindings.findChildViewById(rootView, id);
            if (locationInput == null) {
                break missingId;
            }

            id = R.id.nameInput;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.nameInputLayout;
            TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root cast makes a root of
            // another type fail here with ClassCastException.
            return new ActivityEditSavedLocationBinding((ConstraintLayout) rootView, appBar, deleteButton,
                    detailsInfoMainView, detailsInput, detailsInputLayout, dividerGradient,
                    guidelineEndVertical, guidelineStartVertical, locationInput, nameInput,
                    nameInputLayout, saveButton);
        }
        // For example, if nameInput is missing, every lookup up to locationInput has passed, id
        // equals R.id.nameInput at the break, and the message names that resource while
        // nameInputLayout and saveButton are never searched.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
