package com.ixsafen.android.sdk.capture.component.document.internal.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The fragment's view model of type [VM], built by the factory on first read. */
internal inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline factoryProducer: () -> ViewModelProvider.Factory,
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer)
