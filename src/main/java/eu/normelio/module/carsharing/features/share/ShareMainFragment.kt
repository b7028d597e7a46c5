/*
 * Hosts two stacked pagers that share ShareViewModel: an upper carousel of vehicles whose swipes
 * report the selected index to the view model, and a lower two-tab pager for sharing and bookings.
 * The vehicle list arrives through the vehicleHeaders observer and is refreshed on every resume
 * via getMyCars. The bookings tab shows a custom badge built from the selected vehicle's request
 * count.
 */
package eu.normelio.module.carsharing.features.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.databinding.FragmentMainShareBinding
import app.ui.tabs.BaseTabFragment
import app.util.AppUtils
import org.koin.android.ext.android.inject

class ShareMainFragment : BaseTabFragment() {

    private lateinit var binding: FragmentMainShareBinding
    override var applyBottomBarPadding: Boolean = true

    private val carSharing : CarSharing by inject()
    private val shareViewModel: ShareViewModel by inject()
    private val baseConstraintSet = ConstraintSet()

    private lateinit var carViewpagerAdapter: CarViewPagerAdapter
    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View  {
        // Inflate the layout for this fragment
        binding = FragmentMainShareBinding.inflate(inflater, container, false)
        baseConstraintSet.clone(binding.shareContainer)
        // The observer uses carViewpagerAdapter, which is assigned a few lines below. LiveData
        // only delivers once viewLifecycleOwner is at least STARTED, which happens after this
        // method returns.
        shareViewModel.vehicleHeaders.observe(viewLifecycleOwner) { vehicles ->
            if (vehicles.isNotEmpty()) {
                carViewpagerAdapter.setItems(vehicles)
            }
        }

        binding.carViewPager.let {
            carViewpagerAdapter = CarViewPagerAdapter(this)
            it.adapter = carViewpagerAdapter
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(pos: Int) {
                    super.onPageSelected(pos)
                    // Each settled page, including the first one shown, sends its index to the
                    // view model as the selected vehicle.
                    shareViewModel.setSelectedVehicleIndex(pos)
                }
            })
        }
        // The empty configuration lambda gives the indicator tabs no text, so they act only as
        // page dots for the carousel.
        TabLayoutMediator(
            binding.carViewPagerIndicators,
            binding.carViewPager,
        ) { _, _ -> }.attach()

        val pagerAdapter = SharePagerAdapter(this)

        viewPager = binding.viewPager.apply {
            // With two pages and a limit of 1, both tab fragments stay created once the pager has
            // laid them out.
            offscreenPageLimit = 1
            adapter = pagerAdapter
            // Swiping is disabled, so pages change only by tapping the tabs.
            isUserInputEnabled = false
        }
        TabLayoutMediator(binding.tabs, viewPager) { tab, position ->
            when (position) {
                0 ->
                    tab.text = carSharing.lynkLocalizedStringForKey(SharePagerAdapter.TAB_TITLES[position])
                1  -> {
                    // The selected vehicle is read only when the mediator configures this tab, and
                    // a null vehicle counts as zero requests.
                    val vehicleEnvelope = shareViewModel.selectedVehicle.value
                    val customView = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.layout_lender_bookings_tab, null)
                    customView.findViewById<TextView>(R.id.textTitle).text =
                        carSharing.lynkLocalizedStringForKey(SharePagerAdapter.TAB_TITLES[position])
                    val nrOfRequests = vehicleEnvelope?.nrOfRequests ?: 0
                    // With zero or negative requests, both the bubble and the count are hidden.
                    if (nrOfRequests <= 0) {
                        customView.findViewById<ImageView>(R.id.imageBubble).visibility = View.GONE
                        customView.findViewById<TextView>(R.id.textBookingsCount).visibility = View.GONE
                    } else {
                        customView.findViewById<ImageView>(R.id.imageBubble).visibility = View.VISIBLE
                        customView.findViewById<TextView>(R.id.textBookingsCount).visibility = View.VISIBLE
                        customView.findViewById<TextView>(R.id.textBookingsCount).text =
                            nrOfRequests.coerceIn(1..9).toString()
                    }
                    tab.customView = customView
                }
            }
        }.attach()

        requireActivity()
        AppUtils.init()
        requireActivity().window?.statusBarColor =
            ContextCompat.getColor(requireActivity(), eu.normelio.module.lynkcotheme.R.color.app_grey)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the vehicles for carSharing.vins() every time the fragment resumes, which feeds
        // the vehicleHeaders observer.
        shareViewModel.getMyCars(carSharing.vins())
    }

    companion object {
        private const val TAG = "ShareMainFragment"
    }
}
