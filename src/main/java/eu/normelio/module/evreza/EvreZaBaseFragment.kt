/*
 * Hosts a digital key flow in one layout made of an app bar, a double gradient and a content
 * container, and restyles that header from state held in an injected shared view model. On view
 * creation it registers itself as navigator and passes the add-key flag and key-added callback to
 * the view model. It opens the first view only when there is no saved state, then observes seven
 * values whose handlers each restyle one part of the header. Every handler looks its views up
 * through requireView, so handlers can only run while a view exists. The navigator reference is
 * cleared again in onDestroy.
 */
package eu.normelio.module.evreza

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.coordinator.DigitalKeysView
import eu.normelio.module.evreza.model.TopBackground
import eu.normelio.module.evreza.model.TopModal
import eu.normelio.module.evreza.model.TopViewLeftAction
import eu.normelio.module.evreza.model.TopViewRightAction
import eu.normelio.module.evreza.model.TopViewTint
import eu.normelio.module.evreza.model.TopViewTitleData
import eu.normelio.module.evreza.viewmodel.EvreZaSharedViewModel
import eu.normelio.module.lynkcotheme.LynkAppBar
import eu.normelio.module.lynkcotheme.LynkDoubleGradient
import eu.normelio.module.lynkcotheme.R as ThemeR
import org.koin.android.ext.android.inject

abstract class EvreZaBaseFragment(
    private val firstView: DigitalKeysView,
    private val onKeyAdded: ((Fragment) -> Unit)?,
    private val shouldShowHeader: Boolean = true
) : Fragment(R.layout.fragment_evreza) {
    /**
     * Injected lazily through Koin, so the view model is first resolved when onViewCreated calls
     * init.
     */
    private val sharedViewModel: EvreZaSharedViewModel by inject()

    /**
     * Read only in onViewCreated, so it has to be set before the view is created to reach the view
     * model.
     */
    internal var launchAddKey: Boolean = false

    /**
     * Needs an existing view because it calls requireView; when the header is hidden, both the app
     * bar and the gradient are set to GONE.
     */
    private fun init() {
        sharedViewModel.initNavigator(this)

        if (!shouldShowHeader) {
            requireView().findViewById<LynkAppBar>(R.id.lynkAppBar).visibility = View.GONE
            requireView().findViewById<LynkDoubleGradient>(R.id.lynkDoubleGradient).visibility =
                View.GONE
        }
    }

    /**
     * Null or any unlisted value falls to the else branch and paints the bar black; the fade case
     * replaces the whole background drawable instead of setting a color.
     */
    private fun onBackground(topBackground: TopBackground?) {
        val mainView = requireView().findViewById<LynkAppBar>(R.id.lynkAppBar).mainView

        val resources: Resources = resources
        val theme = context?.theme
        when (topBackground) {
            TopBackground.DARK_BACKGROUND -> {
                mainView.setBackgroundColor(
                    resources.getColor(
                        ThemeR.color.background_dark,
                        theme
                    )
                )
            }

            TopBackground.FADE_BACKGROUND -> {
                mainView.background = ResourcesCompat.getDrawable(
                    resources,
                    ThemeR.drawable.black_fade,
                    theme
                )
            }

            else -> {
                mainView.setBackgroundColor(
                    resources.getColor(
                        ThemeR.color.black,
                        theme
                    )
                )
            }
        }
    }

    /**
     * When under is true the container's top is constrained to the bottom of the gradient view,
     * otherwise to the bottom of the app bar; requestLayout applies the changed params.
     */
    private fun onContentUnderAppBar(under: Boolean) {
        (requireView().findViewById<FrameLayout>(R.id.evreZaFragmentContainer)
            .layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = (if (under) {
                requireView().findViewById<LynkDoubleGradient>(R.id.lynkDoubleGradient)
            } else {
                requireView().findViewById<LynkAppBar>(R.id.lynkAppBar)
            }).id
        }
        requireView().findViewById<FrameLayout>(R.id.evreZaFragmentContainer)
            .requestLayout()
    }

    /**
     * A non-null action with an icon shows that icon and runs its function; a non-null action
     * without an icon clears both icon and listener; null shows the close icon wired to
     * closeButtonPressed.
     */
    private fun onLeftButtonAction(value: TopViewLeftAction?) {
        val resources: Resources = requireContext().resources
        val theme = context?.theme
        var drawable: Drawable? = null
        val appBar = requireView().findViewById<LynkAppBar>(R.id.lynkAppBar)
        if (value != null) {
            if (value.iconId != null) {
                drawable = ResourcesCompat.getDrawable(resources, value.iconId, theme)
                appBar.leftBtnClickListener = {
                    value.function()
                }
            } else {
                appBar.leftBtnClickListener = null
            }
        } else {
            appBar.leftBtnClickListener = {
                sharedViewModel.closeButtonPressed()
            }
            drawable = ResourcesCompat.getDrawable(resources, ThemeR.drawable.close_24, theme)
        }
        // SRC_IN recolors the icon's opaque pixels white whatever the drawable's own colors are,
        // in all three cases.
        val color = ResourcesCompat.getColor(resources, ThemeR.color.white, theme)
        requireView().findViewById<LynkAppBar>(R.id.lynkAppBar).leftBtnView
            .setImageDrawable(drawable)
        requireView().findViewById<LynkAppBar>(R.id.lynkAppBar).leftBtnView
            .setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun onModal(topModal: TopModal?) {
        if (topModal == TopModal.MODAL) {
            requireView().findViewById<LynkDoubleGradient>(R.id.lynkDoubleGradient).showBack(true)
        } else {
            requireView().findViewById<LynkDoubleGradient>(R.id.lynkDoubleGradient).hideBack(true)
        }
    }

    /**
     * A null action removes only the click listener, so rightBtnText keeps whatever title was last
     * set.
     */
    private fun onRightButtonAction(value: TopViewRightAction?) {
        val appBar = requireView().findViewById<LynkAppBar>(R.id.lynkAppBar)
        if (value != null) {
            appBar.rightBtnText = value.title
            appBar.rightBtnTextClickListener = {
                value.function()
            }
        } else {
            appBar.rightBtnTextClickListener = null
        }
    }

    /**
     * Only DARKENED overlays the bar with black at alpha 200 of 255, roughly 78 percent opacity;
     * any other value or null clears the foreground.
     */
    private fun onTint(tint: TopViewTint?) {
        val theme = context?.theme
        if (tint == TopViewTint.DARKENED) {
            val drawable = ColorDrawable(
                resources.getColor(
                    ThemeR.color.black,
                    theme
                )
            )
            drawable.alpha = 200
            requireView().findViewById<LynkAppBar>(R.id.lynkAppBar).mainView.foreground =
                drawable
        } else {
            requireView().findViewById<LynkAppBar>(R.id.lynkAppBar).mainView.foreground = null
        }
    }

    /**
     * Without title data, the bar falls back to the digital_key_title string localized through
     * evreZaDependency.
     */
    private fun onTitleChange(topViewTitleData: TopViewTitleData?) {
        val appBar = requireView().findViewById<LynkAppBar>(R.id.lynkAppBar)
        if (topViewTitleData != null) {
            appBar.title = topViewTitleData.title
        } else {
            appBar.title = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_title)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they follow the view's lifecycle rather than
     * the fragment's and are registered again each time onViewCreated runs.
     */
    private fun setupObservers() {
        sharedViewModel.rightActionView.observe(viewLifecycleOwner) {
            onRightButtonAction(it)
        }

        sharedViewModel.title.observe(viewLifecycleOwner) {
            onTitleChange(it)
        }

        sharedViewModel.leftActionView.observe(viewLifecycleOwner) {
            onLeftButtonAction(it)
        }

        sharedViewModel.tintAction.observe(viewLifecycleOwner) {
            onTint(it)
        }

        sharedViewModel.modal.observe(viewLifecycleOwner) {
            onModal(it)
        }

        sharedViewModel.topBackground.observe(viewLifecycleOwner) {
            onBackground(it)
        }

        sharedViewModel.contentUnderAppBar.observe(viewLifecycleOwner) {
            onContentUnderAppBar(it)
        }
    }

    /**
     * This runs on fragment destruction, not view destruction, so the navigator stays set across
     * view recreation while the fragment lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        // release saved references
        sharedViewModel.initNavigator(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()

        // Both values are stored before openFirstView, so they are already in the view model when
        // the first view opens.
        sharedViewModel.launchAddKey = launchAddKey
        sharedViewModel.setBackToKeyListCb(onKeyAdded)

        // A non-null bundle means the fragment is being restored, and the first view is not opened
        // again.
        if (savedInstanceState == null) {
            sharedViewModel.openFirstView(firstView)
        }

        // Observers are attached last, after navigator set-up, when requireView inside each
        // handler can succeed.
        setupObservers()
    }
}
