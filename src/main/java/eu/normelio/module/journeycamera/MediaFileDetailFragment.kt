/*
 * Shows a full-screen, swipeable pager over the media list held in a view model shared with the
 * activity, and opens it on a chosen file. onCreate reads the chosen file name from the arguments,
 * and onViewCreated observes the list. Each list update rebuilds the pager, taking the start page
 * from the view model's stored position, or from the file name when that position equals
 * DEFAULT_POSITION. The share, delete and close buttons act on the pager's current item. Close,
 * back and an empty list all call clear() on the view model and then pop the navigation back
 * stack.
 */
package eu.normelio.module.journeycamera

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import eu.normelio.module.journeycamera.databinding.MediaFileDetailFragmentBinding
import eu.normelio.module.journeycamera.extensions.gone
import eu.normelio.module.journeycamera.extensions.visible
import eu.normelio.module.journeycamera.gallery.MediaFile
import eu.normelio.module.journeycamera.gallery.MediaViewModel
import eu.normelio.module.journeycamera.preview.HeaderInteractor
import eu.normelio.module.journeycamera.preview.ViewPagerAdapter
import eu.normelio.module.journeycamera.utils.Logger
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class MediaFileDetailFragment : Fragment() {
    private val mediaViewModel: MediaViewModel by sharedViewModel()
    private val journeyCamera: JourneyCamera by inject()
    private lateinit var binding: MediaFileDetailFragmentBinding
    private lateinit var journeyCameraActivity: JourneyCameraActivity
    private var viewPagerAdapter: ViewPagerAdapter? = null
    private var selectedFileName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be a JourneyCameraActivity, because this cast throws for any other
        // activity.
        journeyCameraActivity = requireActivity() as JourneyCameraActivity
        journeyCameraActivity.supportLandscape(true)
        binding = MediaFileDetailFragmentBinding.inflate(inflater, container, false)
        hideToolbar()
        return binding.root
    }

    /**
     * Passed to every page through ViewPagerAdapter. showHeader toggles visibility, so two calls
     * in a row leave the header as it was. It uses binding, so pages may call it only after
     * onCreateView has run.
     */
    private val headerListener = object : HeaderInteractor {
        override fun showHeader() {
            if (binding.header.isVisible) {
                binding.header.gone()
            } else {
                binding.header.visible()
            }
        }

        override fun showTitle(title: String) {
            binding.itemViewTitle.text = title
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so a recreated view subscribes again and gets the current
        // list at once, which builds the pager.
        mediaViewModel.mediaFileLiveData.observe(viewLifecycleOwner, ::onMediaUpdated)
        binding.itemViewDelete.setOnClickListener { deleteFile() }
        binding.itemViewClose.setOnClickListener { closeFragment() }
        // Back goes through closeFragment, so the view model is cleared before the pop. The
        // callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            closeFragment()
        }
        binding.itemViewShare.setOnClickListener {
            // Takes the view model's file at the pager index, so the view model's list order must
            // match the adapter's list order.
            val mediaFile = mediaViewModel.getMediaFileFromPosition(binding.viewpager.currentItem)
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, mediaFile.uri)
                type = getMediaFileType(mediaFile.type)
            }
            startActivity(Intent.createChooser(sendIntent, null))
        }

        // A null IntentSender is ignored. A non-null one asks the user for delete consent, and its
        // result comes back to onActivityResult under FILE_DELETE_REQUEST.
        mediaViewModel.permissionNeededForDelete.observe(viewLifecycleOwner) { intentSender ->
            intentSender?.let {
                startIntentSenderForResult(
                    it,
                    FILE_DELETE_REQUEST,
                    null,
                    0,
                    0,
                    0,
                    null
                )
            }
        }
    }

    /**
     * The when is exhaustive over MediaType, so a new enum value will not compile until it gets a
     * MIME type here.
     */
    private fun getMediaFileType(mediaType: MediaFile.MediaType): String {
        return when (mediaType) {
            MediaFile.MediaType.IMAGE -> "image/*"
            MediaFile.MediaType.VIDEO -> "video/*"
        }
    }

    private fun closeFragment() {
        mediaViewModel.clear()
        findNavController().popBackStack()
    }

    private fun deleteFile() {
        // The position is stored first, because the next call reads the file at the stored
        // position.
        mediaViewModel.setPositionToDeleteFile(binding.viewpager.currentItem)
        val fileToDelete = mediaViewModel.getFileToDeleteFromPosition()
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android R and later, the system consent screen handles the delete. The !! throws
            // if the view model returns no request.
            val intentSender = mediaViewModel.deleteMultipleFiles(mutableSetOf(fileToDelete.uri))!!
            startIntentSenderForResult(intentSender.intentSender, FILE_DELETE_REQUEST, null, 0, 0, 0, null)
        } else {
            // Below R, a confirmation dialog with a plural count of 1 is shown. Cancel does
            // nothing, and only the main button deletes.
            val dialog = LynkDialog(requireContext())
                .title(
                    journeyCamera.lynkLocalizedPluralStringForKey(
                        R.plurals.journey_camera_delete_files_title, 1
                    )
                )
                .description(
                    journeyCamera.lynkLocalizedPluralStringForKey(
                        R.plurals.journey_camera_delete_files_subtitle,
                        1
                    )
                )
                .addButton(
                    DialogButton(requireContext())
                        .type(DialogButtonType.SECONDARY)
                        .action(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_cancel_button)) {}
                )
                .addButton(
                    DialogButton(requireContext())
                        .type(DialogButtonType.MAIN)
                        .action(journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_delete_button)) {
                            mediaViewModel.deleteMultipleFilesInLowerVersions(
                                mutableSetOf(fileToDelete.uri)
                            )
                        })
            dialog.show()
        }
    }

    private fun hideToolbar() {
        (requireActivity() as JourneyCameraActivity).hideToolbar()
    }

    private fun onMediaUpdated(files: List<MediaFile>) {
        // An empty list closes the screen instead of showing an empty pager.
        if (files.isEmpty()) {
            closeFragment()
        } else {
            setupAdapter(
                files = files,
                initialPosition = mediaViewModel.getAdapterPosition()
            )
        }
    }

    private fun setupAdapter(
        files: List<MediaFile>,
        initialPosition: Int
    ) {
        // If the stored position is DEFAULT_POSITION, the page comes from the file name; for
        // example, a name that matches files[2] opens page 2. In that case selectedFileName must
        // match some file, because indexOfFirst gives -1 when nothing matches.
        val position = if (initialPosition == mediaViewModel.DEFAULT_POSITION) {
            files.indexOfFirst { it.fileName == selectedFileName }
        } else {
            initialPosition
        }
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, files, headerListener)
        // Clearing first stops each list update from adding another listener that holds an older
        // files list.
        binding.viewpager.clearOnPageChangeListeners()
        binding.viewpager.adapter = viewPagerAdapter
        binding.viewpager.setCurrentItem(position)
        // Set directly, because the listener is added after setCurrentItem and so is not told
        // about the first page.
        binding.itemViewTitle.text = files[position].dateAdded
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            // Indexes the list captured by this setup, which is replaced on the next update.
            override fun onPageSelected(position: Int) {
                binding.itemViewTitle.text = files[position].dateAdded
                @Suppress("DEPRECATION")
                mediaViewModel.markAsNotNew(files[position].fileName)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Only a successful delete consent is logged. Any other result or request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == FILE_DELETE_REQUEST) {
            Logger.d(TAG, "files deleted successfully")
        }
    }

    /**
     * When there are no arguments, selectedFileName stays null, and a DEFAULT_POSITION lookup then
     * matches only a file whose name is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            selectedFileName = args.getString(FILENAME)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Re-reads selectedFileName from the arguments under FILENAME
        // after the view state is restored.
        arguments?.let { args ->
            selectedFileName = args.getString(FILENAME)
        }
    }

    companion object {
        /**
         * Used as the request code by both startIntentSenderForResult calls and checked in
         * onActivityResult.
         */
        private const val FILE_DELETE_REQUEST: Int = 7
        const val FILENAME = "selectedFileName"
        private const val TAG = "MediaFileDetailFragment"

        /**
         * Builds the arguments that onCreate reads under FILENAME.
         */
        fun setArgument(fileName: String): Bundle {
            return bundleOf(
                FILENAME to fileName
            )
        }
    }
}
