/*
 * Drives the vehicle software-update screen from the `updateStatus` stream of `OtaModel`.
 * `onViewCreated` first builds a looping rotation for the update icon and hides the save and
 * cancel buttons and the date picker. It then listens for events. `OtaStatus` values rewire the
 * buttons, start or end the rotation, or show a result snackbar. `PropertyInfoEvent` values
 * rewrite the status texts and icon. The animator is created before listening starts and is
 * cancelled in `onDestroyView`, so any status that touches it always finds it set.
 */
package eu.normelio.module.myvehicle.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope

import eu.normelio.module.lynkcotheme.LynkSnackbar
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.OtaModel
import eu.normelio.module.myvehicle.model.OtaStatus
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.setTint

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CarOTAFragment : ModelFragment<OtaModel>(), KoinComponent {

    /**
     * Koin resolves this lazily on first access, so the first read inside `onViewCreated` is the
     * first lookup.
     */
    override val model: OtaModel by inject()
    /**
     * Assigned only in `setUpAnimation`; reading it before then would throw
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var softwareAnimation: ObjectAnimator

    override fun layoutResourceId(): Int = R.layout.fragment_car_software

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Has to run before `listen` below, because an `ONGOING` event calls
        // `softwareUpdateAnimation`, which needs the animator to exist.
        setUpAnimation()
        setButtonVisibility(View.GONE)
        datPickerVisibility(View.GONE)

        // The scope passed in belongs to the view lifecycle, which is cancelled when the view is
        // destroyed, not when the fragment is.
        model.updateStatus.listen(viewLifecycleOwner.lifecycleScope) { event ->
            when (event) {
                is ValueEvent -> {
                    // A `ValueEvent` whose value is not an `OtaStatus` makes this cast throw
                    // `ClassCastException`.
                    val status = event.value as OtaStatus
                    when (status) {
                        // While scheduled the buttons stay hidden; they are only bound here to the
                        // model's cancel and save actions.
                        OtaStatus.SCHEDULED -> {
                            setButtonVisibility(View.GONE)
                            datPickerVisibility(View.GONE)
                            this@CarOTAFragment.view!!.findViewById<View>(R.id.buttonCancel)
                                .populateButtonInfo(model.cancelUpdate)
                            this@CarOTAFragment.view!!.findViewById<View>(R.id.buttonSave)
                                .populateButtonInfo(model.saveChange)

                        }

                        OtaStatus.ONGOING -> {
                            setButtonVisibility(View.GONE)
                            datPickerVisibility(View.GONE)
                            // Starts the infinite rotation, which keeps running until `FINISHED`
                            // ends it or the view is destroyed.
                            softwareUpdateAnimation(true)


                        }
                        OtaStatus.FINISHED -> {
                            // `end()` jumps to the 360° end value, which looks the same as 0°, so
                            // the icon stops upright.
                            softwareUpdateAnimation(false)
                            showSnackBar(
                                "Software Update Complete",
                                "You car is ready to hit the streets again!",
                                LynkSnackbar.Type.SUCCESS
                            )

                        }
                        // Only a snackbar is shown here; button and picker visibility are left as
                        // they were.
                        OtaStatus.FAILED -> {
                            showSnackBar(
                                "Software Update Failed",
                                "Reschedule in order to get the latest version",
                                LynkSnackbar.Type.ERROR
                            )
                        }
                        else -> {
                        }
                    }

                }
                is PropertyInfoEvent -> {
                    // Info events are independent of status events and can arrive in any order
                    // relative to them.
                    updateSoftwareUI(event.info)
                }
                else -> {}
            }
        }

    }

    /**
     * Copies every display field of the `PropertyInfo` onto the screen; the icon image is set
     * before its tint is applied.
     */
    private fun updateSoftwareUI(event: PropertyInfo) {
        view!!.findViewById<TextView>(R.id.textSoftwareStatus).text = event.title
        view!!.findViewById<TextView>(R.id.textSoftwareTime).text = event.desc
        view!!.findViewById<ImageView>(R.id.imgSoftwareUpdate).setImageResource(event.iconId)
        view!!.findViewById<ImageView>(R.id.imgSoftwareUpdate).setTint(event.iconColorId)
        view!!.findViewById<TextView>(R.id.labelDetailsInfo).text = event.details
        view!!.findViewById<TextView>(R.id.labelLinkInfo).text = event.links
    }

    /**
     * Takes a `View` visibility constant: `VISIBLE`, `INVISIBLE` or `GONE`.
     */
    private fun datPickerVisibility(visible: Int) {
        view!!.findViewById<TextView>(R.id.datePicker).visibility = visible
    }

    /**
     * Save and cancel are always shown or hidden together.
     */
    private fun setButtonVisibility(visibility: Int) {
        view!!.findViewById<View>(R.id.buttonSave).visibility = visibility
        view!!.findViewById<View>(R.id.buttonCancel).visibility = visibility
    }

    private fun setUpAnimation() {
        // One full turn every 1500 ms, repeated forever. A linear interpolator keeps the speed
        // constant, so there is no visible slow-down at the seam between repeats.
        val rotate = ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.imgSoftwareUpdate), View.ROTATION, 0f, 360f)
        rotate.duration = 1500
        rotate.repeatCount = ObjectAnimator.INFINITE
        rotate.interpolator = LinearInterpolator()
        softwareAnimation = rotate
    }

    private fun showSnackBar(title: String, desc: String, type: LynkSnackbar.Type) {
        // Each builder step is a safe call, so if `make` returns null the whole chain is skipped
        // and nothing is shown.
        LynkSnackbar.make(view)
            ?.text(title)
            ?.description(desc)
            ?.type(type)
            ?.closeAction()
            ?.show()
    }

    /**
     * `true` starts the rotation and `false` ends it at its final angle.
     */
    private fun softwareUpdateAnimation(updateOn: Boolean) {
        if (updateOn) {
            softwareAnimation.start()
        } else if (!updateOn) {
            softwareAnimation.end()
        }
    }

    override fun onDestroyView() {
        // Cancels the infinite animator so it stops updating the icon of a view that is being torn
        // down.
        softwareAnimation.cancel()
        super.onDestroyView()
    }

}
