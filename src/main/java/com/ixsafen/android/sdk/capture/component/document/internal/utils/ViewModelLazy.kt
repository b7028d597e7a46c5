/*
 * Resolves a ViewModel lazily: the first read of value builds a ViewModelProvider from the
 * produced store and factory, gets the instance for viewModelClass and caches it for all later
 * reads.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

internal class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    /**
     * Stays null until a get succeeds, so if a producer throws, the next read tries again.
     */
    private var cached: VM? = null

    override val value: VM
        get() {
            val viewModel = cached
            return if (viewModel != null) {
                viewModel
            } else {
                val factory = factoryProducer()
                val store = storeProducer()
                ViewModelProvider(store, factory).get(viewModelClass.java).also {
                    cached = it
                }
            }
        }

    override fun isInitialized(): Boolean = cached != null
}
