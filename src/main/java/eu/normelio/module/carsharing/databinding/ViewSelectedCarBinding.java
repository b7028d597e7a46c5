/*
 * Holds direct references to the views of the view_selected_car layout so callers reach them as
 * fields instead of searching the view tree each time. inflate puts the layout straight into a
 * given parent and hands that parent to bind. bind looks up each required child by id in one fixed
 * order and builds the object only when every lookup succeeds; otherwise it throws, naming the
 * first id it could not find. Every field is final and set once by the private constructor, so a
 * binding stays tied to the tree it was built from, and a new tree needs a new bind call.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.core.ui.views.ButtonListTile;
import eu.normelio.module.carsharing.core.ui.views.PaymentBreakdownView;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances exist only through bind or inflate, because the constructor is private; that
 * guarantees no field of a returned binding is null.
 */
public final class ViewSelectedCarBinding implements ViewBinding {
    /**
     * The view bind searched in, returned by getRoot. When the binding comes from inflate this is
     * the caller's parent, not a view created by this class, so removing or reusing that parent
     * affects the whole binding.
     */
    private final View rootView;

    /**
     * Like every public view field below, this is non-null after a successful bind, because bind
     * returns nothing unless each lookup found a view.
     */
    public final LynkAppBar appBar;

    public final ImageView avatar;

    public final FrameLayout bottomContainer;

    public final ButtonListTile carInfoTile;

    public final TextView carName;

    public final View divider;

    public final View dividerGradient;

    public final View dividerMessageLender;

    public final TextView endTitle;

    public final ButtonListTile equipmentTile;

    public final ButtonListTile locationTile;

    public final Button messageLender;

    public final PaymentBreakdownView paymentBreakdown;

    public final TextView paymentMethodTextView;

    public final ConstraintLayout paymentMethodTile;

    public final TextView price;

    /**
     * Filled from the id price_b2b in bind; the field name is the camel-case form of that id, so
     * the two must be kept in step when either is renamed.
     */
    public final TextView priceB2b;

    public final RatingBar ratingBar;

    public final Button requestBooking;

    public final ButtonListTile rulesTile;

    public final TextView selectedCarEndTime;

    public final MotionLayout selectedCarMotionContainer;

    public final TextView selectedCarStartTime;

    public final TextView startTitle;

    /**
     * Filled from the id sub_price_b2b, in the same way as priceB2b.
     */
    public final TextView subPriceB2b;

    public final TextView termsText;

    public final TextView textFreeCancellation;

    public final TextView textPaymentMethod;

    public final TextView textPaymentMethodExpanded;

    public final TextView userName;

    /**
     * Takes the root and the 30 views in the same order bind passes them; since many parameters
     * share a type, swapping two of them would still compile but bind views to the wrong fields.
     */
    private ViewSelectedCarBinding(View rootView, LynkAppBar appBar, ImageView avatar,
            FrameLayout bottomContainer, ButtonListTile carInfoTile, TextView carName, View divider,
            View dividerGradient, View dividerMessageLender, TextView endTitle,
            ButtonListTile equipmentTile, ButtonListTile locationTile, Button messageLender,
            PaymentBreakdownView paymentBreakdown, TextView paymentMethodTextView,
            ConstraintLayout paymentMethodTile, TextView price, TextView priceB2b, RatingBar ratingBar,
            Button requestBooking, ButtonListTile rulesTile, TextView selectedCarEndTime,
            MotionLayout selectedCarMotionContainer, TextView selectedCarStartTime,
            TextView startTitle, TextView subPriceB2b, TextView termsText,
            TextView textFreeCancellation, TextView textPaymentMethod,
            TextView textPaymentMethodExpanded, TextView userName) {
        // Only copies references; no lookup or check happens here, so all validation lives in
        // bind.
        this.rootView = rootView;
        this.appBar = appBar;
        this.avatar = avatar;
        this.bottomContainer = bottomContainer;
        this.carInfoTile = carInfoTile;
        this.carName = carName;
        this.divider = divider;
        this.dividerGradient = dividerGradient;
        this.dividerMessageLender = dividerMessageLender;
        this.endTitle = endTitle;
        this.equipmentTile = equipmentTile;
        this.locationTile = locationTile;
        this.messageLender = messageLender;
        this.paymentBreakdown = paymentBreakdown;
        this.paymentMethodTextView = paymentMethodTextView;
        this.paymentMethodTile = paymentMethodTile;
        this.price = price;
        this.priceB2b = priceB2b;
        this.ratingBar = ratingBar;
        this.requestBooking = requestBooking;
        this.rulesTile = rulesTile;
        this.selectedCarEndTime = selectedCarEndTime;
        this.selectedCarMotionContainer = selectedCarMotionContainer;
        this.selectedCarStartTime = selectedCarStartTime;
        this.startTitle = startTitle;
        this.subPriceB2b = subPriceB2b;
        this.termsText = termsText;
        this.textFreeCancellation = textFreeCancellation;
        this.textPaymentMethod = textPaymentMethod;
        this.textPaymentMethodExpanded = textPaymentMethodExpanded;
        this.userName = userName;
    }

    /**
     * Returns the view the lookups ran against; for a binding made by inflate that is the parent
     * passed in, which already holds the inflated layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout into parent and binds against parent itself, so the new views end up as
     * children of parent and the returned binding's root is parent.
     */
    public static ViewSelectedCarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is inflated directly into it and bind then
        // searches it; with no parent there would be nothing to attach to or search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id = R.layout.view_selected_car;
        // With a non-null root and no attach flag, LayoutInflater.inflate attaches the new views
        // to parent; the returned view is not needed because the lookups run on parent.
        inflater.inflate(id, parent);
        // Any required view missing from the layout makes bind throw here, after the views have
        // already been added to parent.
        return bind(parent);
    }

    /**
     * Walks the required ids one at a time, each nested inside the success of the one before, so
     * the first miss stops the walk and falls through to the exception below. For example, if
     * appBar and avatar exist but bottomContainer does not, the walk stops after the third lookup
     * and id still holds R.id.bottomContainer when the error is built.
     */
    public static ViewSelectedCarBinding bind(View rootView) {
        // Holds the id of the view currently looked up, reported if it is missing
        int id = R.id.appBar;
        // ViewBindings.findChildViewById searches the views inside rootView, not rootView itself,
        // and returns null when nothing matches. The cast that follows throws ClassCastException
        // if a view with this id exists but is of another type.
        LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.bottomContainer;
                FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (bottomContainer != null) {
                    id = R.id.carInfoTile;
                    ButtonListTile carInfoTile = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
                    if (carInfoTile != null) {
                        id = R.id.carName;
                        TextView carName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (carName != null) {
                            id = R.id.divider;
                            // The three divider lookups need no cast because any view type is
                            // accepted for them.
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = R.id.dividerGradient;
                                View dividerGradient = ViewBindings.findChildViewById(rootView, id);
                                if (dividerGradient != null) {
                                    id = R.id.dividerMessageLender;
                                    View dividerMessageLender = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerMessageLender != null) {
                                        id = R.id.endTitle;
                                        TextView endTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (endTitle != null) {
                                            id = R.id.equipmentTile;
                                            ButtonListTile equipmentTile = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
                                            if (equipmentTile != null) {
                                                id = R.id.locationTile;
                                                ButtonListTile locationTile = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
                                                if (locationTile != null) {
                                                    id = R.id.messageLender;
                                                    Button messageLender = (Button) ViewBindings.findChildViewById(rootView, id);
                                                    if (messageLender != null) {
                                                        id = R.id.paymentBreakdown;
                                                        PaymentBreakdownView paymentBreakdown = (PaymentBreakdownView) ViewBindings.findChildViewById(rootView, id);
                                                        if (paymentBreakdown != null) {
                                                            id = R.id.paymentMethodTextView;
                                                            TextView paymentMethodTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (paymentMethodTextView != null) {
                                                                id = R.id.paymentMethodTile;
                                                                ConstraintLayout paymentMethodTile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (paymentMethodTile != null) {
                                                                    id = R.id.price;
                                                                    TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (price != null) {
                                                                        id = R.id.price_b2b;
                                                                        TextView priceB2b = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (priceB2b != null) {
                                                                            id = R.id.ratingBar;
                                                                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
                                                                            if (ratingBar != null) {
                                                                                id = R.id.requestBooking;
                                                                                Button requestBooking = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                                if (requestBooking != null) {
                                                                                    id = R.id.rulesTile;
                                                                                    ButtonListTile rulesTile = (ButtonListTile) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rulesTile != null) {
                                                                                        id = R.id.selectedCarEndTime;
                                                                                        TextView selectedCarEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (selectedCarEndTime != null) {
                                                                                            id = R.id.selectedCarMotionContainer;
                                                                                            // The MotionLayout is looked up like any other
                                                                                            // child; its animation state plays no part in
                                                                                            // binding.
                                                                                            MotionLayout selectedCarMotionContainer = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (selectedCarMotionContainer != null) {
                                                                                                id = R.id.selectedCarStartTime;
                                                                                                TextView selectedCarStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (selectedCarStartTime != null) {
                                                                                                    id = R.id.startTitle;
                                                                                                    TextView startTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (startTitle != null) {
                                                                                                        id = R.id.sub_price_b2b;
                                                                                                        TextView subPriceB2b = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (subPriceB2b != null) {
                                                                                                            id = R.id.termsText;
                                                                                                            TextView termsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (termsText != null) {
                                                                                                                id = R.id.textFreeCancellation;
                                                                                                                TextView textFreeCancellation = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textFreeCancellation != null) {
                                                                                                                    id = R.id.textPaymentMethod;
                                                                                                                    TextView textPaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textPaymentMethod != null) {
                                                                                                                        id = R.id.textPaymentMethodExpanded;
                                                                                                                        TextView textPaymentMethodExpanded = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textPaymentMethodExpanded != null) {
                                                                                                                            id = R.id.userName;
                                                                                                                            TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (userName != null) {
                                                                                                                                // Reached only when all 30 lookups succeeded, so
                                                                                                                                // this is the single exit that returns a binding.
                                                                                                                                return new ViewSelectedCarBinding(rootView, appBar, avatar, bottomContainer, carInfoTile, carName, divider, dividerGradient, dividerMessageLender, endTitle, equipmentTile, locationTile, messageLender, paymentBreakdown, paymentMethodTextView, paymentMethodTile, price, priceB2b, ratingBar, requestBooking, rulesTile, selectedCarEndTime, selectedCarMotionContainer, selectedCarStartTime, startTitle, subPriceB2b, termsText, textFreeCancellation, textPaymentMethod, textPaymentMethodExpanded, userName);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name, which ends in a
        // form such as id/avatar, so the message points at the layout entry that is missing. Only
        // the first missing id is reported even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, the same type inflate uses for a null parent, so callers
        // catching one see both failures.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
