/*
 * Inflates the membership-cancelled layout through data binding, then sets an uppercase toolbar
 * title and a close icon. It wires the toolbar navigation and the two buttons to click listeners,
 * each built with this fragment and 0.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.DualButtonBaseBinding
import app.listeners.ClickDispatcher2
import app.listeners.HiltMembershipCancelledFragment
import app.listeners.MultiActionClickListener
import com.normelio.prod.normelio_app_android.R
import java.util.Locale

class MembershipCancelledMembershipFragment : HiltMembershipCancelledFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<DualButtonBaseBinding>(
            inflater,
            R.layout.fragment_membership_cancelled,
            container,
            false
        )

        val toolbar = binding.titleBarBinding.toolbar
        // Uppercasing uses the default locale, so the result follows the device's casing rules,
        // for example Turkish dotted I.
        toolbar.title = toolbar.resources.getString(R.string.membership_cancelled_title).uppercase(Locale.getDefault())

        toolbar.navigationIcon = ContextCompat.getDrawable(binding.root.context,
            R.drawable.outline_close_24
        )

        // The navigation icon and the first button each get their own MultiActionClickListener.
        // The second button uses ClickDispatcher2, which is also handed the binding.
        val listener = MultiActionClickListener(this, 0)
        toolbar.setNavigationOnClickListener(listener)
        binding.secondButton.setOnClickListener(ClickDispatcher2(0, this, binding))

        binding.firstButton.setOnClickListener(MultiActionClickListener(this, 0))

        return binding.root
    }
}
