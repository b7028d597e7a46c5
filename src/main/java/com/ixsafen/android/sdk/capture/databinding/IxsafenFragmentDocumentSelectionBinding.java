/*
 * Binds the document-selection fragment layout to typed fields. inflate() builds the view tree and
 * then calls bind(). bind() finds the four DocumentSelectionButton children and the title TextView
 * and wraps them with the root. It fails fast with a NullPointerException that names the first
 * required id it cannot find, so no binding is created with a null field. getRoot() returns the
 * view that was passed to bind().
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.document.selection.DocumentSelectionButton;
import com.ixsafen.android.sdk.capture.ui.widget.ShadowedScrollView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for ixsafen_fragment_document_selection. The layout root must be a ShadowedScrollView,
 * and all five child views are required.
 */
public final class IxsafenFragmentDocumentSelectionBinding implements ViewBinding {
    public final DocumentSelectionButton drivingLicence;
    public final DocumentSelectionButton identityCard;
    public final DocumentSelectionButton passport;
    public final DocumentSelectionButton residencePermit;
    private final ShadowedScrollView rootView;
    public final TextView title;

    /**
     * The constructor is private, so the only way to get an instance is through bind(), which has
     * already null-checked every argument.
     */
    private IxsafenFragmentDocumentSelectionBinding(ShadowedScrollView shadowedScrollView, DocumentSelectionButton documentSelectionButton, DocumentSelectionButton documentSelectionButton2, DocumentSelectionButton documentSelectionButton3, DocumentSelectionButton documentSelectionButton4, TextView textView) {
        this.rootView = shadowedScrollView;
        this.drivingLicence = documentSelectionButton;
        this.identityCard = documentSelectionButton2;
        this.passport = documentSelectionButton3;
        this.residencePermit = documentSelectionButton4;
        this.title = textView;
    }

    /**
     * Each id is stored in i before it is looked up, in the fixed order drivingLicence,
     * identityCard, passport, residencePermit, title. When a lookup returns null, the throw below
     * reports that id. For example, if drivingLicence and identityCard are found but passport is
     * not, i holds R.id.passport, the message names that resource, and the remaining ids are never
     * searched.
     */
    public static IxsafenFragmentDocumentSelectionBinding bind(View view) {
        int i = R.id.drivingLicence;
        DocumentSelectionButton documentSelectionButton = (DocumentSelectionButton) ViewBindings.findChildViewById(view, i);
        if (documentSelectionButton != null) {
            i = R.id.identityCard;
            DocumentSelectionButton documentSelectionButton2 = (DocumentSelectionButton) ViewBindings.findChildViewById(view, i);
            if (documentSelectionButton2 != null) {
                i = R.id.passport;
                DocumentSelectionButton documentSelectionButton3 = (DocumentSelectionButton) ViewBindings.findChildViewById(view, i);
                if (documentSelectionButton3 != null) {
                    i = R.id.residencePermit;
                    DocumentSelectionButton documentSelectionButton4 = (DocumentSelectionButton) ViewBindings.findChildViewById(view, i);
                    if (documentSelectionButton4 != null) {
                        i = R.id.title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            // The root cast runs only after all five children are found. A root of
                            // another type throws ClassCastException here, not the missing-view
                            // exception.
                            return new IxsafenFragmentDocumentSelectionBinding((ShadowedScrollView) view, documentSelectionButton, documentSelectionButton2, documentSelectionButton3, documentSelectionButton4, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With no parent, the inflated root gets no parent-generated layout params and is not attached
     * anywhere.
     */
    public static IxsafenFragmentDocumentSelectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ShadowedScrollView getRoot() {
        return this.rootView;
    }

    public static IxsafenFragmentDocumentSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the new layout root, which
        // bind() needs, rather than the parent. The parent is still used to generate the root's
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.ixsafen_fragment_document_selection, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
