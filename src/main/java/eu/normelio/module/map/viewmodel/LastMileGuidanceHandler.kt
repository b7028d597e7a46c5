package eu.normelio.module.map.viewmodel

/** Callback invoked when last-mile guidance returns a resolved address. */
internal fun MapViewModel.lastMileGuidanceHandler(): (String?) -> Unit = { address ->
    address?.let {
        // A null address is ignored, so the last posted address stays.
        _lastMileGuidanceAddress.postValue(it)
    }
}
