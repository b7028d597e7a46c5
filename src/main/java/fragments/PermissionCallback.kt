package fragments

/** Told when the permissions a chat UI kit screen asked for are all granted. */
fun interface PermissionCallback {
    fun onPermissionGranted()
}
