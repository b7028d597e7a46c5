/*
 * Shows the climate screen. It binds a toggle slider to `model.climate` and renders `ClimateModel`
 * snapshots. A fan-icon rotation is built in a started-then-paused state, so `populateFrom` can
 * simply resume or pause it as each snapshot arrives. Each snapshot sets the fan tint, the state
 * text (the disable reason or empty), the optional description, and whether the fan spins. The
 * animator is created in `setupUi` before snapshots are registered, and it is cancelled in
 * `onDestroyView`.
 */
package eu.normelio.module.myvehicle.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import eu.normelio.module.lynkcotheme.LynkToggle
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.ClimateFragmentUiSnapshot
import eu.normelio.module.myvehicle.carmodel.ClimateModel
import eu.normelio.module.myvehicle.carmodel.snapshot
import eu.normelio.module.myvehicle.model.setTint
import eu.normelio.module.myvehicle.model.producer.populateSlider
import eu.normelio.module.myvehicle.utils.applyIfContextActive

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClimateFragment : ModelFragment<ClimateModel>(), KoinComponent {

    override val model: ClimateModel by inject()

    /**
     * Assigned in `setupFanAnimation`, which `setupUi` calls before `snapshot`, so `populateFrom`
     * never sees it unset.
     */
    private lateinit var fanAnimation: ObjectAnimator

    override fun layoutResourceId(): Int = R.layout.fragment_climate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClimateLayout()
        setupUi()
    }

    override fun onDestroyView() {
        fanAnimation.cancel()
        super.onDestroyView()
    }

    private fun setupClimateLayout() {
        populateSlider(view!!.findViewById<LynkToggle>(R.id.sliderClimate), model.climate, uiContext)
    }

    private fun setupFanAnimation() {
        val rotate = ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.imgClimateFan), View.ROTATION, 0f, 360f)
        rotate.duration = 1500
        rotate.repeatCount = ObjectAnimator.INFINITE
        rotate.interpolator = LinearInterpolator()
        // `resume()` has no effect on an animator that was never started and paused. Starting and
        // then pausing immediately lets `populateFrom` toggle it with just `resume` and `pause`.
        rotate.start()
        rotate.pause()
        fanAnimation = rotate
    }

    private fun setupUi() {
        view!!.findViewById<ImageView>(R.id.imgClimateFan).setImageResource(ThemeR.drawable.climate)
        setupFanAnimation()
        // Registers `populateFrom` as the receiver of UI snapshots from the model, tied to this
        // fragment.
        snapshot(model, this, ::populateFrom)
    }

    /**
     * Inside the block, `disabled`, `disableReason`, `descr` and `climateOn` are read from the
     * snapshot `data`.
     */
    private fun populateFrom(data: ClimateFragmentUiSnapshot) = applyIfContextActive(data) {
        if (disabled) {
            view!!.findViewById<ImageView>(R.id.imgClimateFan).setTint(ThemeR.color.medium_grey)
            view!!.findViewById<TextView>(R.id.textClimateState).text = disableReason
            fanAnimation.pause()
        } else {
            view!!.findViewById<TextView>(R.id.textClimateState).text = ""
        }
        // The description is hidden when it is null or empty, and shown otherwise.
        view!!.findViewById<TextView>(R.id.textClimateDescr).visibility = if (!descr.isNullOrEmpty()) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.textClimateDescr).text = descr

        // `climateOn` decides the final fan motion, even overriding the pause above for a disabled
        // snapshot. The turquoise or white tint is applied only when not disabled, so the grey
        // tint stays.
        if (climateOn) {
            if (!disabled) view!!.findViewById<ImageView>(R.id.imgClimateFan).setTint(ThemeR.color.turquoise)
            fanAnimation.resume()
        } else if (!climateOn) {
            if (!disabled) view!!.findViewById<ImageView>(R.id.imgClimateFan).setTint(ThemeR.color.white)
            fanAnimation.pause()
        }
    }
}
