/*
 * Binds one gallery row to a media item and sends taps on its thumbnail to the gallery's selection
 * callback. It gets the row's data binding, then shows either a cropped bitmap for an image or a
 * generated video thumbnail with a duration badge. Thumbnails are decoded synchronously during
 * binding and sized from the thumbnail dimension resources. Because rows are recycled, the image
 * and video paths each set or clear the picture, click listener and duration badge so that nothing
 * from a previous item stays visible.
 */
package eu.normelio.module.journeycamera.gallery

import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import eu.normelio.module.journeycamera.R
import eu.normelio.module.journeycamera.databinding.GalleryListViewItemBinding
import eu.normelio.module.journeycamera.extensions.gone
import eu.normelio.module.journeycamera.extensions.isFileExists
import eu.normelio.module.journeycamera.extensions.visible
import eu.normelio.module.journeycamera.utils.formatDuration

import java.io.File
import java.io.IOException

class ThumbnailViewHolder(private val galleryRowView: View) : RecyclerView.ViewHolder(galleryRowView) {

    companion object {
        /** A video thumbnail's click: the item goes to the gallery's selection callback. */
        fun onVideoClick(onItemSelected: (GalleryItem.MediaItem) -> Unit, item: GalleryItem.MediaItem, view: View) =
            onItemSelected(item)
    }

    fun bind(mediaItem: GalleryItem.MediaItem, onItemSelected: (GalleryItem.MediaItem) -> Unit) {
        // If no binding comes back, the method returns and leaves the row as it was.
        val binding = DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(galleryRowView) as GalleryListViewItemBinding? ?: return
        // Media types other than IMAGE and VIDEO leave the row's views unchanged.
        when (mediaItem.type) {
            MediaFile.MediaType.IMAGE -> bindImage(binding, mediaItem, onItemSelected)
            MediaFile.MediaType.VIDEO -> bindVideo(mediaItem, binding, onItemSelected)
            else -> {
            }
        }

    }

    private fun bindImage(
        binding: GalleryListViewItemBinding,
        mediaItem: GalleryItem.MediaItem,
        onItemSelected: (GalleryItem.MediaItem) -> Unit
    ) {
        // Hidden here because a recycled row may still show a video's duration.
        binding.durationView.gone()
        if (mediaItem.filePath.isFileExists()) {
            // The whole file is decoded, then scaled and centre-cropped to the dimension
            // resources. getDimension gives pixels as a float that toInt truncates, so 120.6
            // becomes 120. OPTIONS_RECYCLE_INPUT frees the full-size bitmap once the crop is made.
            binding.imageView.setImageBitmap(
                ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeFile(mediaItem.filePath),
                    galleryRowView.context.resources.getDimension(R.dimen.thumbnail_image_width)
                        .toInt(),
                    galleryRowView.context.resources.getDimension(R.dimen.thumbnail_image_height)
                        .toInt(),
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                )
            )
            binding.imageView.setOnClickListener { onItemSelected(mediaItem) }
        } else {
            // With no file, the old picture is cleared and the row stops responding to taps.
            binding.imageView.setImageDrawable(null)
            binding.imageView.setOnClickListener(null)
        }
    }

    private fun bindVideo(
        mediaItem: GalleryItem.MediaItem,
        binding: GalleryListViewItemBinding,
        onItemSelected: (GalleryItem.MediaItem) -> Unit
    ) {
        // From API 29 the File and Size overload is used, which honours the dimension resources
        // and can throw IOException. Older releases use the path and MINI_KIND overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mediaItem.filePath.isFileExists()) {
                try {
                    binding.imageView.setImageBitmap(
                        ThumbnailUtils.createVideoThumbnail(
                            File(mediaItem.filePath),
                            Size(
                                galleryRowView.context.resources.getDimension(R.dimen.thumbnail_image_width)
                                    .toInt(),
                                galleryRowView.context.resources.getDimension(R.dimen.thumbnail_image_height)
                                    .toInt()
                            ),
                            null
                        )
                    )
                } catch (e: IOException) {
                    // A thumbnail that fails to decode leaves the row blank instead of failing the
                    // bind.
                    binding.imageView.setImageDrawable(null)
                }
            } else {
                binding.imageView.setImageDrawable(null)
            }
            // The row stays tappable even when no thumbnail could be shown.
            binding.imageView.setOnClickListener { onItemSelected(mediaItem) }
        } else {
            // This overload returns null when no thumbnail can be made, and that null clears the
            // image.
            binding.imageView.setImageBitmap(
                ThumbnailUtils.createVideoThumbnail(mediaItem.filePath, MediaStore.Video.Thumbnails.MINI_KIND)
            )
            binding.imageView.setOnClickListener { onItemSelected(mediaItem) }
        }
        binding.durationView.visible()
        // The duration badge is shown for every video, whether or not a thumbnail was produced.
        binding.durationText.text = formatDuration(mediaItem.duration)
    }
}
