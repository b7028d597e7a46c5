package com.ixsafen.android.sdk.capture.document.selection

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.android.sdk.capture.ui.widget.Button

/** One document type that the user can pick on the document selection screen. */
class DocumentSelectionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Button(context, attrs)
