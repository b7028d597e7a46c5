/*
 * Shows an empty-state screen whose title, description and two button labels come from getTs with
 * string resources, set once the view exists. Each button opens a web view through openWebView
 * with an empty first argument, a LynkTopic and the EMPTY fragment type. The overridden fetchTypes
 * and onFoundCars give the base EmptyFragment a request for active vehicles and a callback that,
 * when run, asks the coordinator to go from the empty view to the main view.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.utils.LynkTopic
import eu.normelio.module.myvehicle.utils.openWebView
import eu.normelio.module.translation.getTs

class EmptyCarFragment: EmptyFragment() {
    override fun layoutResourceId(): Int = eu.normelio.module.myvehicle.R.layout.fragment_empty_car

    override val fragmentType: FragmentType = FragmentType.EMPTY
    override val fetchTypes: Collection<FetchType> = listOf(FetchType.ActiveVehicles)
    /**
     * The safe call means the callback does nothing while coordinator is null.
     */
    override val onFoundCars: () -> Unit = { coordinator?.gotoFromEmptyViewToMainView() }

    private fun setupButtons() {
        requireView().findViewById<Button>(eu.normelio.module.myvehicle.R.id.buttonExploreOffer).text =
                getTs(eu.normelio.module.myvehicle.R.string.mycar_empty_car_explore_our_offer)
        requireView().findViewById<Button>(eu.normelio.module.myvehicle.R.id.buttonExploreCar).text =
                getTs(eu.normelio.module.myvehicle.R.string.mycar_empty_car_explore_the_car)
        requireView().findViewById<Button>(eu.normelio.module.myvehicle.R.id.buttonExploreOffer)
                .setOnClickListener {
                    openWebView("", LynkTopic.EXPLORE_OFFERS, type = FragmentType.EMPTY)
                }
        requireView().findViewById<Button>(eu.normelio.module.myvehicle.R.id.buttonExploreCar)
                .setOnClickListener {
                    openWebView("", LynkTopic.EXPLORE_CAR, type = FragmentType.EMPTY)
                }
    }

    /**
     * super runs first, and requireView returns the view passed in here, so the lookups below find
     * the widgets of fragment_empty_car.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(eu.normelio.module.myvehicle.R.id.textEmptyState).text =
                getTs(eu.normelio.module.myvehicle.R.string.mycar_empty_car_explore_title)
        requireView().findViewById<TextView>(eu.normelio.module.myvehicle.R.id.textEmptyDescription).text =
                getTs(eu.normelio.module.myvehicle.R.string.mycar_empty_car_explore_description)

        setupButtons()
    }

    /**
     * This static entry point does the same as the explore-car click listener, for a caller that
     * holds the fragment.
     */
    companion object {
        /** The explore-the-car button, as the app's click dispatcher passes it on. */
        @JvmStatic
        fun onExploreCarClicked(fragment: EmptyCarFragment, view: View?) =
            fragment.openWebView("", LynkTopic.EXPLORE_CAR, type = FragmentType.EMPTY)
    }
}
