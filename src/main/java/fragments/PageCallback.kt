package fragments

/** A chat UI kit screen's permission callback; [kind] 0: the channel settings' cover picker opens. */
class PageCallback(private val page: Any, private val kind: Int) : PermissionCallback {
    override fun onPermissionGranted() {
        (page as ChannelSettingsFragment).pickChannelImage()
    }
}
