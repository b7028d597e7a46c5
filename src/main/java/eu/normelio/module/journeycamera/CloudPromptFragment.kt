/*
 * Shows a card for files stored in the cloud: how many there are, their total size, an expiry
 * warning, and controls to download all, cancel a download or delete the remote copies. Values
 * flow one way, from the shared MediaViewModel's LiveData into the views through observers
 * registered in onCreateView, while taps go back as view-model calls. All of that wiring is set up
 * only when the cloud feature flag is true. Downloads made off Wi-Fi first pass through a
 * confirmation dialog that quotes the last reported size, and polling keeps the counts current.
 */
package eu.normelio.module.journeycamera

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.ConfigValue
import eu.normelio.module.journeycamera.databinding.CloudPromptFragmentBinding
import eu.normelio.module.journeycamera.extensions.gone
import eu.normelio.module.journeycamera.extensions.visible
import eu.normelio.module.journeycamera.gallery.DownloadStatus
import eu.normelio.module.journeycamera.gallery.MediaViewModel
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class CloudPromptFragment : Fragment() {

    /**
     * Assigned in onCreateView; every helper below reads it and is only reached from listeners or
     * observers registered after inflation, so calling one earlier would throw for an
     * uninitialized property.
     */
    private lateinit var binding: CloudPromptFragmentBinding

    /**
     * Scoped to the activity through Koin's activityViewModel, so other fragments of the same
     * activity see the same download state.
     */
    private val mediaViewModel: MediaViewModel by sharedViewModel()

    private val journeyCameraFeatures: JourneyCameraFeatures by inject()

    private val journeyCamera: JourneyCamera by inject()

    /**
     * Both start at -1 until the first cloudFileCount or cloudFileDataSize value arrives.
     */
    private var availableCloudFiles = -1
    private var bytesAvailableForDownload = -1

    // files expiring in fewer days than this are flagged as expiring
    private val expiringFileDateLimit = 7L

    /**
     * Asks for confirmation before deleting. The cancel button's empty action only dismisses the
     * dialog, and only the main button triggers the remote delete.
     */
    private fun clearCloudStorage() {
        LynkDialog(requireContext())
            .title(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_delete_remote_files))
            .description(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_delete_remote_files_confirm))
            .addButton(
                DialogButton(requireContext())
                    .type(DialogButtonType.SECONDARY)
                    .action(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_cancel_button)) {}
            )
            .addButton(
                DialogButton(
                    requireContext()
                )
                    .type(DialogButtonType.MAIN)
                    .action(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_delete_button)) {
                        mediaViewModel.deleteRemoteFiles()
                    }
            )
            .show()
    }

    /**
     * On Wi-Fi the download starts at once. On any other network the user sees a size warning and
     * must confirm.
     */
    private fun onDownloadClick() {
        // if we are on wifi download
        if (onWifi()) {
            mediaViewModel.downloadAllFiles()
        } else {
            // The size is bytes divided by 1048576, shown with one decimal, e.g. 5242880 bytes
            // gives "5.0MB".
            LynkDialog(requireContext())
                .title(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_download_cellular))
                .description(
                    "${
                        String.format(
                            journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_download_size_warning),
                            (String.format(
                                "%.1f",
                                bytesAvailableForDownload.toFloat() / 1048576
                            ) + "MB")
                        )
                    } ${journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_download_size_warning_description)}"
                )
                .addButton(
                    DialogButton(requireContext())
                        .type(DialogButtonType.SECONDARY)
                        .action(
                            journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_cancel_button)
                        ) {}
                )
                .addButton(
                    DialogButton(requireContext())
                        .type(DialogButtonType.MAIN)
                        .action(
                            journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_Download_button)
                        ) {
                            mediaViewModel.downloadAllFiles()
                        }
                )
                .show()
        }
    }

    /**
     * Only the Wi-Fi transport counts. Ethernet, cellular or VPN-only networks all return false,
     * and so does the case where no capabilities come back, such as when there is no active
     * network.
     */
    private fun onWifi(): Boolean {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw      = connectivityManager.activeNetwork
        val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)     -> true
            else                                                    -> false
        }
    }

    /**
     * A delta below the 7-day limit shows the warning with that number, e.g. 3 shows it with 3,
     * while 7 or more hides it. A negative delta also shows the warning.
     */
    private fun setExpiringFiles(delta: Long) {
        if (delta < expiringFileDateLimit) {
            binding.expiringFiles.text = String.format(
                journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_expiring_files), delta
            )
            binding.expiringFiles.visible()
        } else {
            binding.expiringFiles.gone()
        }
    }

    /**
     * DOWNLOADING swaps the download and menu controls for the spinner, the progress text and the
     * cancel link. Every other status restores the idle layout, so adding a status needs no change
     * here unless it needs its own layout.
     */
    private fun setStatus(downloadStatus: DownloadStatus) {
        when(downloadStatus) {
            DownloadStatus.DOWNLOADING-> {
                val fileId = (mediaViewModel.mediaFileLiveData.value)?.size ?: 0 + 1

                binding.downloadAllText.gone()
                binding.kebabButton.gone()
                binding.progressSpinner.visible()
                binding.downloadingStatusText.visible()
                binding.cancelText.visible()
            }

            else -> {
                binding.downloadAllText.visible()
                binding.kebabButton.visible()
                binding.progressSpinner.gone()
                binding.downloadingStatusText.gone()
                binding.cancelText.gone()
            }
        }
    }

    /**
     * Passes the view's lifecycle owner, not the fragment's, so the polling is tied to this view
     * instance.
     */
    private fun startPolling(pollBlock: () -> Unit) {
        mediaViewModel.poll(lifecycleOwner = viewLifecycleOwner) {
            pollBlock()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CloudPromptFragmentBinding.inflate(inflater, container, false)

        // When the flag is anything other than BooleanValue(true), the bare inflated layout is
        // returned with no listeners, observers or polling.
        if (journeyCameraFeatures.journeyCameraCloudEnabled.value == ConfigValue.BooleanValue(true)) {

            binding.downloadAllText.setOnClickListener {
                onDownloadClick()
            }

            binding.cancelText.setOnClickListener {
                mediaViewModel.cancelDownload()
            }

            binding.kebabButton.setOnClickListener {
                clearCloudStorage()
            }

            mediaViewModel.expiringFileDelta
                .observe(viewLifecycleOwner) {
                    setExpiringFiles(it)
                }

            // Applies the current status right away, so the card starts in the correct layout
            // before the observer below delivers a value.
            mediaViewModel.downloadStatus.value?.let {
                setStatus(it)
            }

            mediaViewModel.downloadStatus
                .observe(viewLifecycleOwner) {
                    setStatus(it)
                }

            // set the remote file count on opening
            mediaViewModel.cloudFileCount
                .observe(viewLifecycleOwner) {
                    // set our remote file count
                    availableCloudFiles = it

                    // set the card based on file count
                    if (it == 0) { // gone if no files present
                        // Zero hides the whole card. Exactly one uses the singular string, and any
                        // other count, including the initial -1 if it were emitted, uses the
                        // plural one.
                        binding.rootCard.gone()
                    } else if (it == 1) { // single file available
                        binding.rootCard.visible()
                        binding.filesAvailableText.text =
                            String.format(
                                journeyCamera.lynkLocalizedStringForKey(
                                    R.string.journey_camera_available_file
                                ), it
                            )
                    } else { // multiple files available
                        binding.rootCard.visible()
                        binding.filesAvailableText.text =
                            String.format(
                                journeyCamera.lynkLocalizedStringForKey(
                                    R.string.journey_camera_available_files
                                ), it
                            )
                    }
                }

            // listen for download progress
            mediaViewModel.downloadProgress.observe(viewLifecycleOwner) { percentage ->
                binding.downloadingStatusText.text =
                    String.format(
                        journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_download_progress),
                        percentage, mediaViewModel.downloadingFileCount
                    )
            }

            // data ready for download
            mediaViewModel.cloudFileDataSize.observe(viewLifecycleOwner) {
                // Cached so that the cellular warning in onDownloadClick can quote the same size
                // this label shows.
                bytesAvailableForDownload = it
                binding.dataText.text =
                    (String.format("%.1f", it.toFloat() / 1048576) + journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_mb))
            }

            // keep polling the cloud file status
            startPolling {
                // Runs on every poll tick to refresh the count, size and expiry values that the
                // observers above render.
                mediaViewModel.updateCloudFileStatus()
            }
        }
        // The root is returned whether or not the feature flag enabled the wiring.
        return binding.root
    }
}
