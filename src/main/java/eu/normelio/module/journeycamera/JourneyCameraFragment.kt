/*
 * Shows media files in a two-column grid with full-width header rows, and lets the user select,
 * share and delete them. On every resume it checks the storage permissions that fit the running
 * Android version and, once they are granted, asks the activity-scoped MediaViewModel to load
 * media. The view model's media list then switches the screen between an empty state and the grid.
 * Selection state lives only in MediaViewModel, and the adapter reads it back through a
 * SelectionListener, so each selection change is followed by a full adapter refresh. One snackbar,
 * built once per view, is reconfigured by observers of both shared view models to report transfer,
 * download, network, token and delete outcomes.
 */
package eu.normelio.module.journeycamera

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import eu.normelio.module.journeycamera.connection.ConnectionViewModel
import eu.normelio.module.journeycamera.coordinator.JourneyCameraCoordinator
import eu.normelio.module.journeycamera.databinding.JourneycameraFragmentBinding
import eu.normelio.module.journeycamera.extensions.gone
import eu.normelio.module.journeycamera.extensions.visible
import eu.normelio.module.journeycamera.gallery.DownloadStatus
import eu.normelio.module.journeycamera.gallery.GalleryItem
import eu.normelio.module.journeycamera.gallery.GridSpacingItemDecoration
import eu.normelio.module.journeycamera.gallery.MediaAdapter
import eu.normelio.module.journeycamera.gallery.MediaFile
import eu.normelio.module.journeycamera.gallery.MediaViewModel
import eu.normelio.module.journeycamera.gallery.SelectionListener
import eu.normelio.module.journeycamera.gallery.StickyHeaderDecoration
import eu.normelio.module.journeycamera.model.FileTransferStatus
import eu.normelio.module.journeycamera.model.IHUConnectionStatus
import eu.normelio.module.journeycamera.utils.Logger
import eu.normelio.module.lynkcotheme.LynkSnackbar
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

/**
 * Can only be hosted by JourneyCameraActivity, because onCreateView casts the host to it. It
 * implements the EasyPermissions callbacks so that results of its own permission requests come
 * back to onPermissionsGranted and onPermissionsDenied.
 */
internal class JourneyCameraFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    private val TAG = JourneyCameraFragment::class.java.simpleName
    /**
     * Both view models are scoped to the activity through Koin. Their state, such as selection,
     * loaded media and statuses, therefore outlives this fragment's view.
     */
    private val mediaViewModel: MediaViewModel by sharedViewModel()
    private val connectionViewModel: ConnectionViewModel by sharedViewModel()
    private val journeyCamera: JourneyCamera by inject()
    private val coordinator: JourneyCameraCoordinator by inject()
    /**
     * Set in onCreateView. renderList and showEmptyView use it to toggle the info button, so they
     * must not run before onCreateView.
     */
    private lateinit var journeyCameraActivity: JourneyCameraActivity
    private lateinit var binding: JourneycameraFragmentBinding
    /**
     * Created in setUpAdapter. setSelectionMode calls notifyDataSetChanged on it, so setUpAdapter
     * must run first or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var adapter: MediaAdapter

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so media reload whenever the permissions are held, including after
        // the user returns from a permission prompt or the settings screen.
        checkForPermissions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        journeyCameraActivity = requireActivity() as JourneyCameraActivity
        journeyCameraActivity.supportLandscape(false)
        binding = JourneycameraFragmentBinding.inflate(inflater, container, false)
        // Makes the view model available to the layout's binding expressions.
        binding.mediaviewmodel = mediaViewModel
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // newMediaNames lives in the activity-scoped view model. Clearing it here resets it when
        // the fragment itself is destroyed, not merely its view.
        mediaViewModel.newMediaNames.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpAdapter must come before subscribeToViewModel and the setSelectionMode call at the
        // end, since both paths reach adapter.notifyDataSetChanged.
        setupStrings()
        setUpAdapter()
        setupBackButton()
        setupSnackbar()
        setupConnectionFeedback()
        showToolbar()
        subscribeToViewModel()
        binding.selectToggleButton.setOnCheckedChangeListener { buttonView, isChecked ->
            setSelectionMode(isChecked)
        }
        binding.mainLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.imageShare.setOnClickListener {
            // selectedMediaUris.value is force-unwrapped, so the view model must have initialised
            // it. With nothing selected, the tap does nothing.
            if (mediaViewModel.selectedMediaUris.value!!.isNotEmpty()) {
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    // ArrayList(...) copies the current selection into the ArrayList type that
                    // putParcelableArrayListExtra requires for EXTRA_STREAM.
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(mediaViewModel.selectedMediaUris.value!!))
                    // One MIME type has to describe the whole list, and getMediaFileListType
                    // supplies it.
                    type = mediaViewModel.getMediaFileListType()
                }
                startActivity(Intent.createChooser(shareIntent, ""))
            }
        }
        binding.imageDelete.setOnClickListener {
            deleteMultipleFiles()
        }
        // Reapplies the mode kept in the view model. When that mode is false, this also clears any
        // leftover selection.
        setSelectionMode(mediaViewModel.isSelectionMode)
    }

    private fun setupStrings() {
        binding.selectToggleButton.apply {
            textOff = journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_select_button)
            textOn = journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_cancel_button)
            isChecked = isChecked // Refresh to show proper text
        }
        binding.instructionText.text = journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_empty_state_subtitle)
        binding.noFilesText.text = journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_empty_state_title)
        binding.launchSettingsButton.text = journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_onboarding_button)
    }

    private fun subscribeToViewModel() {
        // An empty list shows the empty state, and any other list goes to renderList. renderList
        // turns selection mode off, so each new list drops the current selection.
        mediaViewModel.mediaFileLiveData.observe(viewLifecycleOwner, {
            it.apply {
                if (it.isEmpty()) {
                    showEmptyView()
                } else {
                    renderList(this)
                }
            }
        })
        mediaViewModel.selectionCount.observe(viewLifecycleOwner, {
            // Zero selected items gives an empty label, as getFileCountLabel shows.
            binding.textFileCount.text = getFileCountLabel(it)
        })
    }

    private fun showToolbar() {
        (requireActivity() as JourneyCameraActivity).showToolbar()
    }

    private fun setUpAdapter() {
        val layoutManager = GridLayoutManager(requireContext(), TWO_COLUMN)

        // The width comes from the system display metrics, not the fragment's window, divided by
        // the span count. On a 1080-pixel-wide screen each cell is given 540 pixels, and grid
        // spacing is not subtracted.
        val itemWidth = Resources.getSystem().displayMetrics.widthPixels / layoutManager.spanCount
        val selectionListener = object : SelectionListener {

            private var isSelectionModeEnabled = false

            // The adapter asks through here whether an item is checked, so the view model's
            // selection is the one source of truth.
            override fun checkItemIsSelected(mediaUri: Uri): Boolean {
                return mediaViewModel.selectedMediaUris.value!!.contains(mediaUri)
            }

            override fun addToSelectedList(mediaItem: GalleryItem.MediaItem): Boolean {
                // Returns the view model's result, then refreshes the whole adapter so every bound
                // item re-reads its state through checkItemIsSelected.
                return mediaViewModel.addToSelectedList(mediaItem).also {
                    adapter.notifyDataSetChanged()
                }
            }

            override fun setSelectionModeEnabled(value: Boolean) {
                // Unlike the fragment's setSelectionMode, this neither clears the selection nor
                // refreshes the adapter.
                mediaViewModel.setSelectionMode(value)
                isSelectionModeEnabled = value
            }

            override fun isSelectionModeEnabled(): Boolean {
                // Reads the view model, so the answer stays correct when the mode is changed by
                // the fragment's toggle.
                return mediaViewModel.isSelectionMode
            }
        }
        // The trailing lambda receives a tapped media item and opens its detail screen.
        adapter =
            MediaAdapter(
                itemWidth, selectionListener
            ) { mediaItem ->
                showSelectedItem(mediaItem)
            }

        // Rows of view type 1 span both columns, and every other item takes one cell. For items
        // [header, a, b, c], the header fills row one, a and b share row two, and c starts row
        // three.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 1 takes the full row
                return if (adapter.getItemViewType(position) == 1) TWO_COLUMN else ONE_COLUMN
            }
        }
        binding.galleryRecycler.layoutManager = layoutManager
        // The spacing decoration gets the same full-width predicate as the span lookup, so its
        // column layout matches the grid.
        binding.galleryRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                TWO_COLUMN,
                GRID_SPACING, true
            ) { position ->
                adapter.getItemViewType(position) == 1
            }
        )
        // RecyclerView draws decorations in the order they are added, so the sticky header is
        // drawn after the spacing.
        binding.galleryRecycler.addItemDecoration(StickyHeaderDecoration(adapter, binding.root))
        binding.galleryRecycler.adapter = adapter
    }

    private fun renderList(mediaFileList: List<MediaFile>) {
        // Setting new data always ends selection mode, then the info button and the grid are shown
        // in place of the empty state.
        adapter.setData(mediaFileList)
        setSelectionMode(false)
        journeyCameraActivity.showInfoButton()
        binding.emptyStateView.gone()
        binding.dataStateView.visible()
    }

    private fun showSelectedItem(item: GalleryItem.MediaItem) {
        // Clears the item's new marker, keyed by file name, before navigating. The detail screen
        // receives only the file name as its argument.
        mediaViewModel.markAsNotNew(item.fileName)
        findNavController()
            .navigate(
                R.id.mediaFileDetailFragment,
                MediaFileDetailFragment.setArgument(item.fileName)
            )
    }

    /**
     * Each Android version band asks for different permissions. API 33 and up need both
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, API 30 to 32 need READ_EXTERNAL_STORAGE, and older
     * versions need WRITE_EXTERNAL_STORAGE. onPermissionsGranted does nothing, so media load on
     * the next pass through here after a grant.
     */
    private fun checkForPermissions() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (hasReadMediaImagesVideosPermission())
                    mediaViewModel.loadMediaItems()
                else
                    requestPermissions(
                        RC_READ_PERM,
                        READ_MEDIA_VIDEO,
                        READ_MEDIA_IMAGES
                    )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                if (hasReadExternalStoragePermission())
                    mediaViewModel.loadMediaItems()
                else
                    requestPermissions(
                        RC_READ_PERM,
                        READ_EXTERNAL_STORAGE
                    )
            }
            else -> {
                // Below API 30 the write permission is requested under its own code,
                // RC_WRITE_PERM.
                if (hasWriteExternalStoragePermission())
                    mediaViewModel.loadMediaItems()
                else
                    requestPermissions(
                        RC_WRITE_PERM,
                        WRITE_EXTERNAL_STORAGE
                    )
            }
        }
    }

    private fun showEmptyView() {
        // Set each time the empty state is shown; setting it again just replaces the listener.
        binding.launchSettingsButton.setOnClickListener {
            coordinator.showOnboarding(requireContext())
        }
        journeyCameraActivity.hideInfoButton()
        binding.dataStateView.gone()
        binding.emptyStateView.visible()
    }

    /**
     * Turning selection off also clears the selected items, and the full refresh redraws every
     * item in the new mode.
     */
    private fun setSelectionMode(shouldSelect: Boolean) {
        mediaViewModel.setSelectionMode(shouldSelect)
        if (!shouldSelect) mediaViewModel.clearSelected()
        adapter.notifyDataSetChanged()
    }

    private fun setupBackButton() {
        // Bound to viewLifecycleOwner, so the callback is removed together with the view. Back
        // finishes the whole activity rather than popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    private fun setupSnackbar() {
        // If make returns null, none of the observers below are registered, so none of these
        // messages appear. Every observer reconfigures this same instance before calling show().
        LynkSnackbar.make(binding.mainLayout)?.let { snackbar ->
            connectionViewModel.transferStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    // NONE leaves the snackbar untouched.
                    FileTransferStatus.NONE -> {}
                    FileTransferStatus.SUCCESS -> {
                        snackbar.type(LynkSnackbar.Type.SUCCESS)
                            .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_success_title))
                            .description(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_success_subtitle))
                            .closeAction {}.show()
                    }
                    FileTransferStatus.ERROR -> {
                        snackbar.type(LynkSnackbar.Type.ERROR)
                            .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_error_title))
                            .description(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_error_subtitle))
                            .closeAction {}.show()
                    }
                    // A cancellation gets its own title but reuses the error subtitle.
                    FileTransferStatus.CANCELLED -> {
                        snackbar.type(LynkSnackbar.Type.ERROR)
                            .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_cancel_title))
                            .description(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_error_subtitle))
                            .closeAction {}.show()
                    }
                    FileTransferStatus.TRANSFERRING -> {
                        snackbar.type(LynkSnackbar.Type.LOADING)
                            .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_transfer_title))
                            .description(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_transfer_subtitle))
                            .closeAction {}.show()
                    }
                }
            }
            // Only ERROR produces a message; other download statuses fall through to the empty
            // branch.
            mediaViewModel.downloadStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    DownloadStatus.ERROR -> {
                        snackbar.type(LynkSnackbar.Type.ERROR)
                            .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_something_failed))
                            .description(
                                String.format(
                                    journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_progress_failed),
                                    mediaViewModel.downloadingFileCount - (mediaViewModel.downloadProgress.value ?: 0),
                                    mediaViewModel.downloadingFileCount
                                )
                            )
                            .action(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_try_again)) {
                                // Try again restarts the whole download through downloadAllFiles.
                                mediaViewModel.downloadAllFiles()
                            }
                            .show()
                    }
                    else -> {}
                }
            }
            mediaViewModel.connectedToInternet.observe(viewLifecycleOwner) {
                if (!it) {
                    snackbar.type(LynkSnackbar.Type.ERROR)
                        .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_no_internet))
                        .description(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_check_network))
                        .closeAction().show()
                }
            }
            // Shown only when the view model reports the credential token as unavailable.
            mediaViewModel.credentialTokenAvailable.observe(viewLifecycleOwner) {
                if (!it) {
                    snackbar.type(LynkSnackbar.Type.ERROR)
                        .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_no_credential_token))
                        .description(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_log_out_and_in_again))
                        .closeAction()
                        .show()
                }
            }
            mediaViewModel.connectedToInternet.observe(viewLifecycleOwner) {
                if (!it) {
                    snackbar.type(LynkSnackbar.Type.ERROR)
                        .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_no_internet))
                        .description(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_check_network))
                        .closeAction()
                        .show()
                }
            }
            // Shows a generic failure with an empty description whenever genericError emits true.
            mediaViewModel.genericError.observe(viewLifecycleOwner) {
                if (it) {
                    snackbar.type(LynkSnackbar.Type.ERROR)
                        .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_something_failed))
                        .description("")
                        .closeAction()
                        .duration(5000)
                        .show()
                }
            }

            // Try again asks the view model to run deleteRemoteFiles again.
            mediaViewModel.remoteDeleteError.observe(viewLifecycleOwner) {
                if (it) {
                    snackbar.type(LynkSnackbar.Type.ERROR)
                        .text(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_something_failed))
                        .description(
                            String.format(
                                journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_delete_failed)
                            )
                        )
                        .action(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_try_again)) {
                            mediaViewModel.deleteRemoteFiles()
                        }
                        .duration(5000)
                        .show()
                }
            }
        }
    }

    private fun setupConnectionFeedback() {
        // Each connection state is only logged; the UI does not change.
        connectionViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                IHUConnectionStatus.DISCONNECTED -> Logger.d(TAG, "Disconnected")
                IHUConnectionStatus.CONNECTED -> Logger.d(TAG, "Connected to IHU")
                IHUConnectionStatus.WAITING_FOR_IHU -> Logger.d(TAG, "Waiting for IHU")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the platform result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Left empty, because loading happens through checkForPermissions in onResume.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, and only FILES_DELETED_REQUEST, which is logged.
        // Cancelled or failed deletes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FILES_DELETED_REQUEST -> Logger.d(
                    TAG,
                    "files deleted successfully"
                )
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Logger.d(TAG, "onPermissionsDenied() called with: requestCode = $requestCode, perms = $perms")
        // Pops this screen first so the permission screen replaces it instead of stacking above
        // it. false is passed as that screen's argument.
        findNavController().popBackStack()
        findNavController().navigate(JourneyCameraFragmentDirections.actionJourneyCameraFragmentToPermissionFragment(false))
    }

    private fun requestPermissions(requestCode: Int, vararg permission: String) {
        // A null localized rationale falls back to the app's rationale_ask string resource.
        val rationale = journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_rationale_storage)
        val permissionHelper = PermissionHelper.newInstance(this)
        val activity = requireActivity()
        val rationaleText = rationale ?: activity.getString(com.normelio.prod.normelio_app_android.R.string.rationale_ask)
        val positiveText = activity.getString(android.R.string.ok)
        val negativeText = activity.getString(android.R.string.cancel)
        // The check succeeds only when every requested permission is held.
        if (EasyPermissions.hasPermissions(activity, *permission)) {
            // Already granted: report every permission as granted right away
            EasyPermissions.onRequestPermissionsResult(requestCode, arrayOf(*permission), IntArray(permission.size), permissionHelper.host)
            return
        }
        // Show the rationale first if any permission needs one, otherwise ask directly
        if (permission.any { permissionHelper.shouldShowRequestPermissionRationale(it) }) {
            // The rationale dialog uses the platform OK and Cancel labels and keeps the same
            // request code, so the outcome still arrives through onRequestPermissionsResult.
            permissionHelper.showRequestPermissionRationale(rationaleText, positiveText, negativeText, -1, requestCode, *permission)
        } else {
            permissionHelper.directRequestPermissions(requestCode, *permission)
        }
    }

    private fun hasReadExternalStoragePermission() = EasyPermissions.hasPermissions(requireContext(), READ_EXTERNAL_STORAGE)

    private fun hasWriteExternalStoragePermission() = EasyPermissions.hasPermissions(requireContext(), WRITE_EXTERNAL_STORAGE)

    /**
     * Both media permissions must be held for this to return true.
     */
    private fun hasReadMediaImagesVideosPermission() = EasyPermissions.hasPermissions(
        requireContext(), *arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
    )


    private fun deleteMultipleFiles() {
        // The selection is captured once, so the confirm dialog's delete button acts on this exact
        // list.
        val uris = mediaViewModel.selectedMediaUris.value!!
        if (uris.isEmpty()) return
        // From API 30 the view model supplies a delete request whose IntentSender opens the system
        // confirmation. It must not return null here, and the result comes back to
        // onActivityResult under FILES_DELETED_REQUEST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startIntentSenderForResult(
                mediaViewModel.deleteMultipleFiles(uris)!!.intentSender,
                FILES_DELETED_REQUEST, null, 0, 0, 0, null
            )
        } else {
            // Older versions show an in-app confirmation whose title and subtitle take the plural
            // form for uris.size. Cancel does nothing, and delete passes the captured uris on.
            LynkDialog(requireContext())
                .title(
                    journeyCamera.lynkLocalizedPluralStringForKey(
                        R.plurals.journey_camera_delete_files_title, uris.size
                    )
                )
                .description(
                    journeyCamera.lynkLocalizedPluralStringForKey(
                        R.plurals.journey_camera_delete_files_subtitle, uris.size
                    )
                )
                .addButton(
                    DialogButton(requireContext())
                        .type(DialogButtonType.SECONDARY)
                        .action(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_cancel_button)) {
                        })
                .addButton(
                    DialogButton(requireContext())
                        .type(DialogButtonType.MAIN)
                        .action(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_delete_button)) {
                            mediaViewModel.deleteMultipleFilesInLowerVersions(uris)
                        })
                .show()
        }
    }

    companion object {
        /**
         * TWO_COLUMN is both the grid's span count and the span of full-width rows.
         */
        const val TWO_COLUMN = 2
        const val ONE_COLUMN = 1
        /**
         * Passed to GridSpacingItemDecoration together with TWO_COLUMN.
         */
        const val GRID_SPACING = 20
        /**
         * Used for read-permission requests on API 30 and up.
         */
        const val RC_READ_PERM = 125
        const val RC_WRITE_PERM = 126
        /**
         * Request code that onActivityResult checks for system delete confirmations.
         */
        private const val FILES_DELETED_REQUEST = 8

        /** The select toggle's case of app.injection.base.CheckedChangeDispatcher. */
        fun onSelectToggled(fragment: JourneyCameraFragment, buttonView: android.widget.CompoundButton?, isChecked: Boolean) =
            fragment.setSelectionMode(isChecked)

        /** The share button, as the app's click dispatcher passes it on: the selected media go to a share chooser, when there are any. */
        @JvmStatic
        fun onShareClick(fragment: JourneyCameraFragment, view: View?) {
            // Follows the same share flow as the imageShare click listener in onViewCreated, and
            // throws if selectedMediaUris has no value.
            val uris = fragment.mediaViewModel.selectedMediaUris.value!!
            if (uris.isNotEmpty()) {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                    type = fragment.mediaViewModel.getMediaFileListType()
                }
                fragment.startActivity(Intent.createChooser(shareIntent, ""))
            }
        }
    }

    private fun getFileCountLabel(selectedItemCount: Int): String {
        // A count of 1 or more uses the plural resource. Zero or a negative count gives an empty
        // string, which blanks the label.
        return if (selectedItemCount >= 1) {
            journeyCamera.lynkLocalizedPluralStringForKey(R.plurals.journey_camera_files_selected, selectedItemCount)
        } else ""
    }
}
