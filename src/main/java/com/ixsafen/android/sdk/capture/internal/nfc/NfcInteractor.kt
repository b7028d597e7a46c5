package com.ixsafen.android.sdk.capture.internal.nfc

import android.app.Activity
import com.ixsafen.android.sdk.capture.internal.nfc.data.PassportBACKey
import io.reactivex.rxjava3.core.Observable

/**
 * The phone's NFC reader for a document's chip: enableReaderMode starts reader mode on the activity
 * and emits how the read goes, from the tag's detection to the data read (or the error);
 * disableReaderMode ends it.
 */
internal interface NfcInteractor {

    fun enableReaderMode(activity: Activity, passportBACKey: PassportBACKey, aaChallenge: ByteArray): Observable<NfcReadState>

    fun disableReaderMode(activity: Activity)
}
