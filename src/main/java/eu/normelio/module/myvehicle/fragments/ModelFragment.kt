/*
 * Base fragment that binds a BaseModel to the screen: the fetch types, fragment type and app bar
 * content are all read from the model, and an optional timestamp bar is wired when the model is
 * TimeStamped. The timestamp listener is registered once in onViewCreated, while setupAppBar runs
 * on every onResume and may be overridden by subclasses. Each getter reads model on every call, so
 * a subclass's model must be ready before the base lifecycle callbacks run.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import eu.normelio.module.lynkcotheme.LynkAppBar
import eu.normelio.module.lynkcotheme.LynkTimestampBar
import eu.normelio.module.lynkcotheme.util.Utils
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.listenOnValueChange
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.carmodel.TimeStamped
import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.property.TimeProperty
import eu.normelio.module.myvehicle.model.setTint

abstract class ModelFragment<T : BaseModel> :
    BaseFragment() {

    /**
     * Supplied by each subclass and read by every getter and setup step here.
     */
    abstract val model: T

    override val fetchTypes: Collection<FetchType>
        get() = model.fetchTypes

    override val fragmentType: FragmentType?
        get() = this.model.fragmentType

    val updatedTimestamp: TimeProperty?
        get() {
            // Models that are not TimeStamped give null, which turns setupTimestampbar into a
            // no-op.
            val model = this.model as? TimeStamped ?: return null
            return model.updatedTimestamp
        }

    override fun onResume() {
        super.onResume()
        setupAppBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTimestampbar()
    }

    private fun setupTimestampbar() {
        updatedTimestamp?.let { timeProperty ->
            listenOnValueChange(timeProperty, {
                // The lookup happens inside the callback, so requireView throws if the callback
                // runs while the fragment has no view; layouts without lynkTimestampBar are
                // skipped.
                val lynkTimestampbar: LynkTimestampBar? =
                    requireView().findViewById(R.id.lynkTimestampBar)
                lynkTimestampbar?.apply {
                    setTimestampText(timeProperty.value)
                }
            })
        }
    }

    open fun setupAppBar() {
        val appBar: LynkAppBar? = view?.findViewById<LynkAppBar>(R.id.appBar)
        val appBarInfo = model.appBarInfo
        // Returns only when both are missing: with an app bar but no info, the title and
        // description are reset to empty strings, and with info but no app bar, the button styling
        // still runs.
        if (appBar == null && appBarInfo == null) {
            return
        }

        val careBackButton: ImageView? = view?.findViewById(R.id.appBarLeftBtn)
        careBackButton?.apply {
            with(Utils) { increaseHitArea(20f) }
            setTint(eu.normelio.module.lynkcotheme.R.color.white)
        }

        appBar?.title = appBarInfo?.title ?: ""
        appBar?.description = appBarInfo?.description ?: ""

        appBarInfo?.defaultBackground?.let {
            appBar?.backgroundId = it
        }

        // The left button always closes the modal, whatever appBarInfo holds; nothing happens if
        // coordinator is null.
        appBar?.leftBtnClickListener = {
            coordinator?.closeModal()
        }

        appBarInfo?.rightIcon?.let {
            appBar?.rightBtnImageDrawable = ContextCompat.getDrawable(uiContext.context.requireContext(), it)
        }

        appBarInfo?.rightAction?.let {
            // The action gets the coordinator as it is at click time, not at setup time.
            appBar?.rightBtnClickListener = {
                it(coordinator)
            }
        }
    }
}
