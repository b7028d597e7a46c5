/*
 * Feeds a RecyclerView with info cards, each holding a title, a subtitle, a background image and a
 * link type; it starts from three fixed entries built in init. Each row holder shows one item and
 * registers itself as its row's click listener. A click looks up the item at the holder's current
 * adapter position and, if a ClickListener was set through setOnItemClickListener, passes it the
 * position, item and view. setItems swaps the whole list and redraws every row.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.cevtconnectivity.sitecore.LynkUrlType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SharingInfoRecyclerViewAdapter(private val isLender: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * Has no initializer because the init block at the end of the class assigns it. That works
     * only because carSharing is declared above that block, so its lazy delegate already exists
     * when init runs.
     */
    private var values: List<SharingInfoItem>
    private var clickListener: ClickListener? = null
    private val carSharing by inject<CarSharing>()

    fun getItem(position: Int): SharingInfoItem {
        return values[position]
    }

    /**
     * The cast holds because onCreateViewHolder creates only ViewHolderSharingInfo, whatever the
     * view type.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ViewHolderSharingInfo).setupWihSharingInfoItem(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_sharing_info_recycler_item,
            parent, false
        )
        // clipToOutline makes the image draw only inside its view's outline, so it takes the
        // outline's shape instead of a plain rectangle.
        view.findViewById<ImageView>(R.id.bgImage).clipToOutline = true
        return ViewHolderSharingInfo(view)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    fun setItems(newList: List<SharingInfoItem>) {
        values = newList
        // notifyDataSetChanged rebinds every row, since no per-item changes are worked out. An
        // empty list leaves zero rows.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    internal interface ClickListener {
        fun onItemClick(
            position: Int,
            item: SharingInfoItem,
            v: View?
        )
    }

    internal class SharingInfoItem(
        var title: String = "",
        var subtitle: String = "",
        var imageId: Int = 0,
        val linktype: LynkUrlType
    )

    /**
     * Declared inner so it can read the adapter's values and clickListener directly.
     */
    internal inner class ViewHolderSharingInfo(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private val titleTv: TextView = view.findViewById(R.id.title)
        private val subtitleTv: TextView = view.findViewById(R.id.subtitle)
        private val bgImageView: ImageView = view.findViewById(R.id.bgImage)

        override fun onClick(v: View?) {
            val item = getItem(adapterPosition)
            clickListener?.onItemClick(adapterPosition, item, v)

        }

        fun setupWihSharingInfoItem(item: SharingInfoItem) {
            titleTv.text = item.title
            subtitleTv.text = item.subtitle
            bgImageView.setImageResource(item.imageId)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * The strings are looked up once, when the adapter is constructed. After a language change,
     * the texts update only through setItems or a new adapter.
     */
    init {
        values = listOf(
            SharingInfoItem(
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_how_borrowing_a_car_works),
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_simple_explanation),
                R.drawable.how_borrowing_works,
                LynkUrlType.CAR_SHARING_SUPPORT
            ),
            SharingInfoItem(
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_how_lending_works),
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_simple_explanation),
                R.drawable.how_lending_works,
                LynkUrlType.CAR_SHARING_SUPPORT
            ),
            SharingInfoItem(
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_know_01),
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_get_going),
                R.drawable.get_to_know_01,
                LynkUrlType.CAR_SHARING_CAR_GUIDE
            )
        )
    }
}
