/*
 * Turns a flat list of media files into a gallery list in which each monthAdded group sits under
 * its own header row, and binds each row as a header or a thumbnail card. setData groups the
 * files, flattens each group into a Header followed by MediaItems, and redraws every row. Each
 * entry's viewType then decides which holder is created and bound. Thumbnail holders load pictures
 * through Glide and ask the shared SelectionListener, on every bind and every click, whether
 * selection mode is on.
 */
package eu.normelio.module.journeycamera.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import eu.normelio.module.journeycamera.R
import eu.normelio.module.journeycamera.databinding.GalleryListViewItemBinding
import eu.normelio.module.journeycamera.extensions.gone
import eu.normelio.module.journeycamera.extensions.visible
import eu.normelio.module.journeycamera.utils.formatDuration

@SuppressLint("NotifyDataSetChanged")
class MediaAdapter(
    val estimatedWidth: Int,
    private val selectionListener: SelectionListener,
    private val onItemSelected: (GalleryItem.MediaItem) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List of galleryItems contains the sections and headers for the galleryList
     */
    private var galleryItemList: List<GalleryItem> = emptyList()

    /**
     * View type of the section headers; every other view type is shown as a media item
     */
    companion object {
        const val HEADER_VIEW_TYPE = 1
    }

    /**
     * The group's key becomes the Header, followed by one MediaItem per file in the group's order.
     */
    private fun buildGallerySection(mediaFileByDate: Map.Entry<String, List<MediaFile>>) =
        listOf(GalleryItem.Header(mediaFileByDate.key)) + mediaFileByDate.value.map { mediaFile ->
            prepareMediaItem(mediaFile)
        }

    private fun createHeader(parent: ViewGroup): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gallery_list_header_view, parent, false)
        return HeaderViewHolder(view)
    }

    private fun createItem(parent: ViewGroup): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gallery_list_view_item, parent, false)
        return ThumbnailViewHolder(view)
    }

    /**
     * groupBy keeps keys in order of first appearance and files in input order, so months [A, B,
     * A] give [Header A, A1, A3, Header B, B2]. Empty input gives an empty list.
     */
    private fun prepareGalleryItems(mediaFileList: List<MediaFile>) {
        val mediaFileMap =
            mediaFileList.groupBy {
                it.monthAdded
            }

        galleryItemList = mediaFileMap.flatMap { mediaFileByDate ->
           buildGallerySection(mediaFileByDate)
        }
    }


    private fun prepareMediaItem(mediaFile: MediaFile) = GalleryItem.MediaItem(
        mediaFile.uri,
        mediaFile.monthAdded,
        mediaFile.filePath,
        mediaFile.duration,
        mediaFile.fileName,
        mediaFile.type,
        mediaFile.new
    )

    /**
     * A header row yields its name and a media row its dateAdded, so any position maps to a
     * section title; an index outside the list yields an empty string.
     */
    fun getHeaderTitleForCurrentPosition(position: Int): String {
        var currentHeaderTitle = ""

        if (position in galleryItemList.indices)
            currentHeaderTitle =
                if (galleryItemList[position].viewType == HEADER_VIEW_TYPE) {
                    (galleryItemList[position] as GalleryItem.Header).name
                } else {
                    (galleryItemList[position] as GalleryItem.MediaItem).dateAdded
                }

        return currentHeaderTitle
    }

    override fun getItemCount(): Int = galleryItemList.size

    /**
     * Ids come from hashCode, so equal entries share an id.
     */
    override fun getItemId(position: Int) = galleryItemList[position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        return galleryItemList[position].viewType
    }

    /**
     * The casts hold because onCreateViewHolder chose the holder from the viewType of the same
     * entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val galleryItem = galleryItemList[position]
        when (galleryItem) {
            is GalleryItem.Header -> {
                (holder as HeaderViewHolder).bind(galleryItem)
            }
            is GalleryItem.MediaItem -> {
                (holder as ThumbnailViewHolder).bind(galleryItem, onItemSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_VIEW_TYPE) createHeader(parent) else createItem(parent)
    }

    /**
     * Replaces the previous entries completely rather than merging, then redraws every row.
     */
    internal fun setData(mediaFileList: List<MediaFile>) {
        prepareGalleryItems(mediaFileList)
        notifyDataSetChanged()
    }


    inner class ThumbnailViewHolder(private val galleryRowView: View) :
        RecyclerView.ViewHolder(galleryRowView) {
        /**
         * Built once per holder on first use. With estimatedWidth 400, Glide loads a 400x200
         * center-cropped image, and disk caching is on for every type of data.
         */
        private val requestOptions by lazy {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loading_placeholder)
                .centerCrop()
                .override(estimatedWidth, (estimatedWidth / 2))
        }

        private fun bindImage(
            binding: GalleryListViewItemBinding,
            mediaItem: GalleryItem.MediaItem
        ) {
            Glide.with(itemView.context)
                .`as`(Drawable::class.java)
                .load(mediaItem.uri)
                .apply(requestOptions)
                .into(binding.imageView)
            // Hides the badge that a recycled holder may still show from a video.
            binding.durationView.gone()
        }

        /**
         * In selection mode the selection border set in bind is kept and only the icon appears;
         * otherwise the border is recoloured to mark the file as new.
         */
        private fun bindNewItem(
            binding: GalleryListViewItemBinding
        ) {
            if (!selectionListener.isSelectionModeEnabled()) newItemBorder(binding)
            newItemIcon(binding)
        }

        private fun bindVideo(
            mediaItem: GalleryItem.MediaItem,
            binding: GalleryListViewItemBinding
        ) {
            Glide.with(itemView.context)
                .`as`(Drawable::class.java)
                .load(mediaItem.uri)
                .apply(requestOptions)
                .into(binding.imageView)
            binding.durationView.visible()
            binding.durationText.text = formatDuration(mediaItem.duration)
        }

        private fun getBorderWidthInPixels(context: Context): Int {
            return context.resources.getDimensionPixelSize(R.dimen.gallery_item_border_width)
        }

        private fun newItemBorder(
            binding: GalleryListViewItemBinding
        ) {
            val context = binding.itemCard.context
            binding.itemCard.apply {
                strokeWidth = getBorderWidthInPixels(context)
                strokeColor = context.getColor(R.color.new_border_color)
            }
        }

        private fun newItemIcon(binding: GalleryListViewItemBinding) {
            binding.newFileView.visible()
        }

        /**
         * The width is the same in both cases; only the colour tells a selected card from one that
         * is selectable.
         */
        private fun updateBorderColor(selectedBorder: Boolean, binding: GalleryListViewItemBinding) {
            val context = binding.itemCard.context
            binding.itemCard.apply {
                strokeWidth = getBorderWidthInPixels(context)
                if (selectedBorder)
                    strokeColor = context.getColor(R.color.selected_border_color)
                else
                    strokeColor = context.getColor(R.color.selecting_border_color)
            }
        }

        /**
         * Recycled holders keep the last item's state, so each bind resets the icon and stroke
         * before setting them again. It returns early if the view has no data binding.
         */
        fun bind(mediaItem: GalleryItem.MediaItem, onItemSelected: (GalleryItem.MediaItem) -> Unit) {
            val binding = DataBindingUtil.bind<GalleryListViewItemBinding>(galleryRowView)
            binding ?: return

            binding.newFileView.gone()

            if (selectionListener.isSelectionModeEnabled())
                updateBorderColor(
                    selectionListener.checkItemIsSelected(mediaItem.uri),
                    binding
                )
            else
                binding.itemCard.strokeWidth = 0

            // Runs after the stroke reset, so a new file outside selection mode ends up with the
            // new-item border and not with no border.
            if (mediaItem.new)
                bindNewItem(binding)

            when (mediaItem.type) {
                MediaFile.MediaType.IMAGE -> bindImage(
                    binding,
                    mediaItem
                )
                MediaFile.MediaType.VIDEO -> bindVideo(
                    mediaItem,
                    binding
                )
            }
            // In selection mode, the Boolean from addToSelectedList picks the border colour.
            // Otherwise the tap goes to the onItemSelected parameter, which shadows the adapter's
            // own property.
            binding.itemCard.setOnClickListener {
                if (selectionListener.isSelectionModeEnabled()) {
                    updateBorderColor(
                        selectionListener.addToSelectedList(mediaItem),
                        binding
                    )
                } else {
                    onItemSelected(mediaItem)
                }
            }

            // Outside selection mode, a long press turns selection mode on and adds this item.
            // Returning true consumes the press in both cases, so no tap follows it.
            binding.itemCard.setOnLongClickListener {
                if (!selectionListener.isSelectionModeEnabled()) {
                    selectionListener.setSelectionModeEnabled(true)
                    updateBorderColor(
                        selectionListener.addToSelectedList(mediaItem),
                        binding
                    )
                }
                return@setOnLongClickListener true
            }
        }

    }
}
