/*
 * Shows one gallery item, chosen by id, as a page of the preview pager. Once its view exists it
 * observes the activity-scoped media list, picks the file whose id matches its argument, and
 * renders it. An image goes straight into the image view. A video shows a thumbnail until the play
 * button swaps in the player. The shared ExoPlayerManager is driven by the play, mute and unmute
 * clicks and is released on pause or stop. Taps on the visible media ask the header interactor to
 * show the header.
 */
package eu.normelio.module.journeycamera.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import eu.normelio.module.journeycamera.R
import eu.normelio.module.journeycamera.databinding.ItemViewerFragmentBinding
import eu.normelio.module.journeycamera.extensions.gone
import eu.normelio.module.journeycamera.extensions.visible
import eu.normelio.module.journeycamera.gallery.MediaFile
import eu.normelio.module.journeycamera.gallery.MediaFile.MediaType
import eu.normelio.module.journeycamera.gallery.MediaViewModel
import eu.normelio.module.journeycamera.video.ExoPlayerManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class ItemViewerFragment : Fragment() {
    /**
     * Last file matched in the observed list, or null until a match arrives; onPause reads it to
     * decide whether a player must be released.
     */
    private var mediaFile: MediaFile? = null

    private val mediaViewModel: MediaViewModel by sharedViewModel()
    private val exoPlayerManager: ExoPlayerManager by inject()
    /**
     * Read from the arguments in onViewCreated; the Bundle returns 0 for a missing key.
     */
    private var mediaFileId: Long? = null

    private lateinit var binding: ItemViewerFragmentBinding
    /**
     * Set only by newInstance, so a fragment recreated without it has this uninitialized, which
     * showHeader checks before calling it.
     */
    private lateinit var headerInteractor: HeaderInteractor

    /**
     * Runs these steps in this order on the shared manager: create the player, attach it to the
     * video view, set the source, then start playback.
     */
    private fun initializePlayer(mediaFile: MediaFile) {
        exoPlayerManager.run {
            initializePlayer()
            setPlayerView(binding.itemVideoView)
            setUri(mediaFile.uri)
            play()
        }
    }

    private fun showHeader() {
        if (::headerInteractor.isInitialized) headerInteractor.showHeader()
    }

    private fun onMediaUpdated(files: List<MediaFile>) {
        // Runs again on every list update; if the file is no longer in the list, mediaFile becomes
        // null and the current views are left as they are.
        mediaFile = files.firstOrNull { it.id == mediaFileId }

        mediaFile?.let {
            setupItemView(it)
        }
    }

    private fun setupItemView(mediaFile: MediaFile) {
        if (mediaFile.type == MediaType.IMAGE) {
            // Skips the memory cache but keeps disk caching, so each setup loads the image again
            // from disk or from the source.
            Glide.with(requireContext())
                .asDrawable()
                .load(mediaFile.uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.itemImageView)

            binding.itemVideoView.gone()

            binding.itemImageView.setTapListener {
                showHeader()
            }
        } else {
            binding.itemImageView.gone()

            binding.itemVideoViewTumblineGroup.visible()
            binding.itemVideoViewTumblineGroup.setOnClickListener {
                showHeader()
            }

            // thumbnail(0.1f) first shows a load at a tenth of the size while the full frame for
            // the thumbnail loads.
            Glide.with(requireContext())
                .asDrawable()
                .load(mediaFile.uri)
                .thumbnail(0.1f)
                .into(binding.itemVideoTumbline)

            // The mute and unmute buttons belong to the player view's controls.
            binding.itemVideoView.findViewById<AppCompatImageButton>(R.id.mute).setOnClickListener {
                // The two buttons swap after each click, so only the action still available is
                // visible.
                exoPlayerManager.run { mute() }
                binding.itemVideoView.findViewById<AppCompatImageButton>(R.id.mute).gone()
                binding.itemVideoView.findViewById<AppCompatImageButton>(R.id.unmute).visible()
            }

            binding.itemVideoView.findViewById<AppCompatImageButton>(R.id.unmute).setOnClickListener {
                exoPlayerManager.run { unMute() }
                binding.itemVideoView.findViewById<AppCompatImageButton>(R.id.unmute).gone()
                binding.itemVideoView.findViewById<AppCompatImageButton>(R.id.mute).visible()
            }

            // The player is created only when this button is clicked, not during setup.
            binding.playVideos.setOnClickListener {
                binding.itemVideoView.visible()
                binding.itemVideoViewTumblineGroup.gone()
                initializePlayer(mediaFile)
                binding.itemVideoView.setOnClickListener {
                    showHeader()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ItemViewerFragmentBinding.inflate(
            inflater,
            container,
            false,
        )

        return binding.root
    }

    /**
     * Because the adapter resumes only the current page, this runs when the user swipes away. A
     * video returns to its thumbnail and its player is released, so play must be tapped again.
     */
    override fun onPause() {
        super.onPause()

        mediaFile?.let {
            if (it.type == MediaType.VIDEO) {
                binding.itemVideoViewTumblineGroup.visible()
                binding.itemVideoView.gone()
                exoPlayerManager.run { releasePlayer() }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Releases whatever the media type, and also when mediaFile is still null.
        exoPlayerManager.run { releasePlayer() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing before mediaFileId is read works because LiveData delivers to
        // viewLifecycleOwner only once it is started, which happens after this method returns.
        subscribeToMediaViewModel()
        mediaFileId = requireArguments().getLong(MEDIA_FILE_ID)
    }

    private fun subscribeToMediaViewModel() {
        mediaViewModel.mediaFileLiveData.observe(viewLifecycleOwner) {
            onMediaUpdated(it)
        }
    }

    companion object {
        private const val MEDIA_FILE_ID = "MEDIA_FILE_ID"
        val TAG = ItemViewerFragment::class.java.simpleName

        /** The play button, as the app's click dispatcher passes it on: the player replaces the thumbnail and plays [mediaFile]. */
        @JvmStatic
        fun createPlayerUI(fragment: ItemViewerFragment, mediaFile: MediaFile, view: View) {
            // Repeats the play button listener from setupItemView for callers outside the
            // instance.
            fragment.binding.itemVideoView.visible()
            fragment.binding.itemVideoViewTumblineGroup.gone()
            fragment.initializePlayer(mediaFile)
            fragment.binding.itemVideoView.setOnClickListener {
                fragment.showHeader()
            }
        }

        /** The player's mute button, as the app's click dispatcher passes it on: mutes, and the unmute button takes its place. */
        @JvmStatic
        fun onMuteClick(fragment: ItemViewerFragment, view: View?) {
            // Repeats the mute listener from setupItemView. The view argument is not used.
            fragment.exoPlayerManager.run { mute() }
            fragment.binding.itemVideoView.findViewById<AppCompatImageButton>(R.id.mute).gone()
            fragment.binding.itemVideoView.findViewById<AppCompatImageButton>(R.id.unmute).visible()
        }

        /**
         * headerInteractor goes into a field rather than the arguments, so it does not survive
         * recreation of the fragment.
         */
        fun newInstance(file: Long, headerInteractor: HeaderInteractor) =
            ItemViewerFragment().apply {
                arguments = bundleOf(MEDIA_FILE_ID to file)
                this.headerInteractor = headerInteractor
            }
    }
}
