/*
 * Builds the borrow screen: it inflates the layout binding, colours the status bar and links a
 * two-page pager to a tab strip whose labels are translated string resources. The binding is
 * assigned first in onCreateView because both setup helpers read it. Swiping is turned off, so
 * users change pages through the tabs. The page contents come from BorrowPagerAdapter, and its
 * TAB_TITLES array supplies both the page count and the label order.
 */
package eu.normelio.module.carsharing.features.borrow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import eu.normelio.module.carsharing.databinding.FragmentMainBorrowBinding
import eu.normelio.module.lynkcotheme.R
import ir.Translator
import org.koin.android.ext.android.inject
import app.ui.tabs.BaseTabFragment
import app.util.AppUtils

class BorrowMainFragment : BaseTabFragment() {

    private val i18n by inject<Translator>()

    private lateinit var binding: FragmentMainBorrowBinding

    override var applyBottomBarPadding: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainBorrowBinding.inflate(inflater, container, false)
        requireContext()
        AppUtils.init()
        setupAppBar()
        setupTabs()
        return binding.root
    }

    private fun setupAppBar() {
        // Sets the colour on the host activity's window, so it also affects other content in that
        // window. The colour resource comes from the theme module's R.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.app_grey)
    }

    private fun setupTabs() {
        binding.viewPager.adapter = BorrowPagerAdapter(this)
        // With user input disabled, the pager moves only when a tab is selected or when code
        // changes the page.
        binding.viewPager.isUserInputEnabled = false
        // Each tab label is looked up by position in TAB_TITLES, so label order must match the
        // pages that createFragment returns.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = i18n.translate(BorrowPagerAdapter.TAB_TITLES[position])
        }.attach()
    }
}
