package com.ixsafen.android.sdk.capture.ui

import androidx.fragment.app.Fragment

/** Base of the capture SDK's screen fragments. */
internal abstract class PageFragment : Fragment()
