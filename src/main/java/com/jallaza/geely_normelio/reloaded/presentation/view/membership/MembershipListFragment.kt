/*
 * Lists the memberships passed in the fragment arguments under "membership_list". The list becomes
 * the view model's cached items, which back the RecyclerView adapter. For each membership with a
 * VIN, a background coroutine runs a licence plate update action against the view model. The
 * fragment also observes the view model's loading flag through an update callback that is given
 * this fragment.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListWithTitleBarBaseBinding
import app.listeners.MembershipAdapter
import app.listeners.MembershipListUpdateCallback
import app.listeners.MultiActionClickListener
import app.logging.Logger2
import app.profile.Membership
import app.ui.click.ListDividerDecoration
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import membership.UpdateLicencePlateAction
import java.util.Locale

@AndroidEntryPoint
class MembershipListFragment : Fragment() {

    private val viewModel: MembershipViewModel by viewModels()
    var adapter: MembershipAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ListWithTitleBarBaseBinding>(
            inflater, R.layout.fragment_membership_list, container, false
        )
        // Setup toolbar
        binding.titleBar.toolbar.title = resources.getString(R.string.membership_details_title).uppercase(Locale.getDefault())
        binding.titleBar.toolbar.setNavigationOnClickListener(MultiActionClickListener(this, 1))
        // Fill in membership details
        val membershipList: ArrayList<Membership>? = arguments?.getParcelableArrayList("membership_list")
        // also returns the list itself, so the elvis branch below only logs when the argument is
        // missing; the screen then has no adapter and no fetch is started.
        membershipList?.also {
            viewModel.cachedItems = membershipList
            val recyclerView = binding.recyclerView
            val linearLayoutManager = LinearLayoutManager(activity)
            recyclerView.layoutManager = linearLayoutManager
            adapter = MembershipAdapter(viewModel.cachedItems)
            recyclerView.adapter = adapter
            // Setup list item divider
            activity?.let {
                // Here it is the drawable; if it cannot be loaded, no divider is added.
                ContextCompat.getDrawable(it, R.drawable.light_grey_)?.let {
                    recyclerView.addItemDecoration(
                        ListDividerDecoration(it)
                    )
                }
            }
            // Initial fetch for list data
            for (item in it) item.vin?.also {
                // Here it is the VIN, so memberships without one are skipped and each remaining
                // one gets its own coroutine on the IO dispatcher; e.g. three memberships with two
                // VINs start two.
                CoroutineScope(Dispatchers.IO).launch { UpdateLicencePlateAction(it, viewModel)() }
            }
            // Bound to the view lifecycle owner, so the observer stops when the view is destroyed,
            // while the view model may outlive the view.
            viewModel.isLoading.observe(viewLifecycleOwner, Observer<Boolean>(MembershipListUpdateCallback(this@MembershipListFragment)))
        } ?: Logger2.error("Null membership list")

        return binding.root
    }
}
