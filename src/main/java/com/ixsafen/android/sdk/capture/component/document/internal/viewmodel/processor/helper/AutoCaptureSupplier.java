/*
 * Wraps DocumentCaptureComponentAutoCaptureHelper.createAutoCaptureSource as an RxJava Supplier,
 * so the auto-capture source is built only when get() is invoked, not when this object is
 * constructed. The constructor captures a helper, the auto-capture options and a capture
 * rectangle, and get() passes exactly those three values to the static factory.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper;

import com.ixsafen.android.sdk.capture.component.document.autocapture.AutoCaptureOptions;
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model.DocumentCaptureRect;

import io.reactivex.rxjava3.functions.Supplier;

public final class AutoCaptureSupplier implements Supplier {
    public final AutoCaptureOptions autoCaptureOptions;
    public final DocumentCaptureRect documentCaptureRect;
    public final DocumentCaptureComponentAutoCaptureHelper helper;

    public AutoCaptureSupplier(DocumentCaptureComponentAutoCaptureHelper documentCaptureComponentAutoCaptureHelper, AutoCaptureOptions autoCaptureOptions, DocumentCaptureRect documentCaptureRect) {
        this.helper = documentCaptureComponentAutoCaptureHelper;
        this.autoCaptureOptions = autoCaptureOptions;
        this.documentCaptureRect = documentCaptureRect;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() {
        DocumentCaptureComponentAutoCaptureHelper documentCaptureComponentAutoCaptureHelper = this.helper;
        AutoCaptureOptions autoCaptureOptions = this.autoCaptureOptions;
        DocumentCaptureRect documentCaptureRect = this.documentCaptureRect;
        // Each get() call makes a fresh call to the factory with the same three captured values,
        // and nothing is cached in this class.
        return DocumentCaptureComponentAutoCaptureHelper.createAutoCaptureSource(documentCaptureComponentAutoCaptureHelper, autoCaptureOptions, documentCaptureRect);
    }
}
