package viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** The store a ViewModel is kept in; Koin resolves and keeps the ViewModel there. */
class ViewModelOwner(override val viewModelStore: ViewModelStore) : ViewModelStoreOwner
