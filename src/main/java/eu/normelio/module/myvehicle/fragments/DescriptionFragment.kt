/*
 * Shows a modal screen whose title, subtitle and description come from navigation arguments, plus
 * a button that opens a web page for a given topic. onViewCreated fills the app bar and text views
 * from args and makes the app bar's left button close the modal through coordinator.
 * setupNavButton then sets the button's label and click handler, which passes args.topic and
 * args.type to openWebView.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import eu.normelio.module.lynkcotheme.LynkAppBar
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.utils.openWebView
import eu.normelio.module.translation.getTs
import org.koin.core.component.KoinComponent

internal class DescriptionFragment : BaseFragment(), KoinComponent {
    override val fragmentType: FragmentType = FragmentType.DESCRIPTION

    override fun layoutResourceId(): Int = R.layout.fragment_description

    /**
     * The navArgs delegate builds the arguments from the fragment's arguments Bundle through
     * fromBundle on first access, so a missing or null key throws then.
     */
    private val args: DescriptionFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<LynkAppBar>(R.id.appBar)?.title = args.title
        // With the safe call on coordinator, the button does nothing when coordinator is null.
        this.view!!.findViewById<LynkAppBar>(R.id.appBar)?.leftBtnClickListener = { coordinator?.closeModal() }

        this.view!!.findViewById<TextView>(R.id.subtitle).text = args.subtitle
        this.view!!.findViewById<TextView>(R.id.description).text = args.description

        // The button setup uses view!!, so it must run here, once the view exists, and not earlier
        // in the lifecycle.
        setupNavButton()
    }

    private fun setupNavButton() {
        view!!.findViewById<Button>(R.id.learnMoreButton)?.text = getTs(R.string.mycar_learn_more_in_car_guide)
        // Topic and type are read from args when the button is clicked; only the title is a
        // translated string.
        view!!.findViewById<Button>(R.id.learnMoreButton)?.setOnClickListener {
            openWebView(
                title = getTs(R.string.mycar_car_info_car_guide),
                topic = args.topic,
                type = args.type
            )
        }
    }
}
