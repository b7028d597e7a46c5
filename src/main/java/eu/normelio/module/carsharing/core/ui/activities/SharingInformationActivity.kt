/*
 * Shows a static car-sharing information screen. onCreate fills an app bar, two info cards and a
 * help button with localized strings from the injected CarSharing, and sets up a horizontal list
 * whose items are sized as a fraction of the list width. Taps on the two cards and on the help
 * button go through the companion handlers. Each handler opens a Sitecore page through LinkManager
 * for a fixed LynkUrlType, passing the same localized string that the tapped element shows.
 */
package eu.normelio.module.carsharing.core.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.features.bookingdetail.SharingInfoRecyclerViewAdapter
import eu.normelio.module.cevtconnectivity.sitecore.LynkUrlType
import eu.normelio.module.evreza.util.LinkManager
import eu.normelio.module.lynkcotheme.LynkAppBar

import org.koin.android.ext.android.inject

class SharingInformationActivity : AppCompatActivity() {
    /**
     * Resolved lazily from Koin on first access, so it can only be read once the Koin context is
     * running. Every label and page string on this screen comes from it.
     */
    private val carSharing: CarSharing by inject()

    /**
     * The handlers are static functions that take the activity explicitly; because they sit in the
     * companion, they can still read its private carSharing. Each pairs one LynkUrlType with the
     * string key the tapped view displays. For example, the FAQ handler uses
     * car_sharing_sharing_faq, which is also the first card's title.
     */
    companion object {
        @JvmStatic
        fun onCarGuideClick(activity: SharingInformationActivity, view: View?) {
            LinkManager.showSitecorePage(
                activity,
                LynkUrlType.CAR_SHARING_CAR_GUIDE,
                activity.carSharing.lynkLocalizedStringForKey(R.string.car_sharing_guide_01)
            )
        }
        @JvmStatic
        fun onFaqClick(activity: SharingInformationActivity, view: View?) {
            LinkManager.showSitecorePage(
                activity,
                LynkUrlType.CAR_SHARING_FAQ,
                activity.carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing_faq)
            )
        }
        @JvmStatic
        fun onSupportClick(activity: SharingInformationActivity, view: View?) {
            LinkManager.showSitecorePage(
                activity,
                LynkUrlType.CAR_SHARING_SUPPORT,
                activity.carSharing.lynkLocalizedStringForKey(R.string.car_sharing_help_support)
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById below, or those lookups find nothing.
        setContentView(R.layout.activity_sharing_information)
        findViewById<LynkAppBar>(R.id.sharingInfoAppBar)
            .title = carSharing
            .lynkLocalizedStringForKey(R.string.car_sharing_sharing_info)
        findViewById<TextView>(R.id.sharingInfoFirstItemTitle)
            .text =  carSharing
            .lynkLocalizedStringForKey(R.string.car_sharing_sharing_faq)
        findViewById<TextView>(R.id.sharingInfoFirstItemSubtitle)
            .text =  carSharing
            .lynkLocalizedStringForKey(R.string.car_sharing_compiled_quesitons)
        findViewById<TextView>(R.id.sharingInfoSecondItemTitle)
            .text = carSharing
            .lynkLocalizedStringForKey(R.string.car_sharing_guide_01)
        findViewById<TextView>(R.id.sharingInfoSecondItemSubtitle)
            .text =  carSharing
            .lynkLocalizedStringForKey(R.string.car_sharing_learn_01)
        findViewById<TextView>(R.id.helpSupportBtn)
            .text =  carSharing
            .lynkLocalizedStringForKey(R.string.car_sharing_help_support)

        // The app bar's left button closes this screen.
        findViewById<LynkAppBar>(R.id.sharingInfoAppBar).leftBtnClickListener = { finish() }

        val adapter = SharingInfoRecyclerViewAdapter(false)
        adapter.setOnItemClickListener(object : SharingInfoRecyclerViewAdapter.ClickListener {
            override fun onItemClick(
                position: Int, item: SharingInfoRecyclerViewAdapter.SharingInfoItem,
                v: View?
            ) {

            }
        })
        findViewById<RecyclerView>(R.id.sharingInfoRecyclerView).apply {
            this.adapter = adapter
            // Inside this anonymous manager, width is the LayoutManager's own width, which is the
            // list's width. Returning true after resizing tells RecyclerView the params are
            // acceptable, so the changed width is kept. With a 1000 px list, each item gets 800
            // px.
            layoutManager = object : LinearLayoutManager(this@SharingInformationActivity, RecyclerView.HORIZONTAL, false) {
                // Each item spans 80% of the list width
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    lp.width = (width * 0.8).toInt()
                    return true
                }
            }
        }

        // All three click targets follow one pattern: each delegates to its companion handler,
        // passing this activity so the handler can open the matching page.
        findViewById<ConstraintLayout>(R.id.sharingInfoFirstItem).setOnClickListener { view -> onFaqClick(this, view) }
        findViewById<ConstraintLayout>(R.id.sharingInfoSecondItem).setOnClickListener { view -> onCarGuideClick(this, view) }
        findViewById<TextView>(R.id.helpSupportBtn).setOnClickListener { view -> onSupportClick(this, view) }
    }


}
