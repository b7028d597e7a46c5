package com.ixsafen.android.sdk.capture.ui.model

import androidx.annotation.StringRes
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.utils.CountryCode

/** The texts that name a document on the capture screens; uppercaseLabel is the toolbar's title, null where none is known. */
internal data class DocumentUIModel(
    @StringRes val uppercaseLabel: Int?,
)

/** Maps a document (type, format, country) to the texts that name it. */
internal object DocumentUITextModelMapper {

    @Suppress("UNUSED_PARAMETER")
    fun DocumentType.toDocumentUIModel(documentFormat: DocumentFormat?, countryCode: CountryCode?): DocumentUIModel =
        DocumentUIModel(
            when (this) {
                DocumentType.PASSPORT -> R.string.ixsafen_doc_select_button_passport
                DocumentType.DRIVING_LICENCE -> R.string.ixsafen_doc_select_button_driving_licence
                DocumentType.NATIONAL_IDENTITY_CARD -> R.string.ixsafen_doc_select_button_identity_card
                DocumentType.RESIDENCE_PERMIT -> R.string.ixsafen_doc_select_button_residence_permit
                DocumentType.VISA -> null
            }
        )
}
