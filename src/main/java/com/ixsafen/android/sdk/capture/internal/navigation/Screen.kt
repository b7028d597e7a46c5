package com.ixsafen.android.sdk.capture.internal.navigation

import android.os.Parcelable
import androidx.fragment.app.Fragment

/** One screen of the capture flow: the fragment that shows it, kept under its key. */
interface Screen : Parcelable {

    fun createFragment(): Fragment

    fun screenKey(): String = javaClass.name
}
