/*
 * A fragment that draws one shortcut button (tinted card background, icon, label, Lottie animation
 * view and progress spinner) and moves it between the visual states of InteractionState. onInflate
 * reads drawables, animation ids, messages and colors from the lynk attributes; onViewCreated
 * installs the click listeners and the default look. Callers push a state through setState, and
 * resolveState compares it with lastState to pick colors, icons and animations. Color changes are
 * built as ValueAnimator faders stored in cardColorAnimator and iconColorAnimator and only run
 * when startFade plays them. triggerBlink runs its own coroutine sequence that reuses the same
 * faders without touching the state fields.
 */
package eu.normelio.module.shortcuts.fragments.items

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import eu.normelio.module.evreza.extensions.hide
import eu.normelio.module.evreza.extensions.show
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.utils.inMainScope
import eu.normelio.module.translation.getTs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class ShortcutsButtonFragment : Fragment(R.layout.fragment_shortcuts_rvc_button), KoinComponent {

    /**
     * Invoked by either click listener only when isClickAllowed passes; while null, clicks do
     * nothing.
     */
    var onClick: (() -> Unit)? = null

    /**
     * The setter also disables the icon view and uses requireView, so it may only be set while the
     * fragment's view exists.
     */
    var ongoingOperation = false
        set(value) {
            field = value
            requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.apply {
                isEnabled = !value
            }
        }

    /**
     * Label texts applied through setStatics; a null message leaves the label unchanged.
     */
    private var defaultMessage: String? = ""
    private var activeMessage: String? = ""

    private var activeDrawable: Drawable? = null
    private var defaultDrawable: Drawable? = null
    /**
     * Raw Lottie resource ids; onInflate stores -1 for a missing attribute, and the checks below
     * compare against -1 to skip that animation.
     */
    private var activeAnim: Int? = null
    private var activateAnim: Int? = null
    private var deactivateAnim: Int? = null

    /**
     * Delayed swap of icon for spinner; resolveState cancels it when leaving LOADING so a late
     * swap cannot hide the icon of the next state.
     */
    private var loadingJob: Job? = null
    /**
     * The default and default-disabled pairs come from theme colors, the active and
     * active-disabled pairs from attributes; all are resolved in onInflate.
     */
    private var defaultIconColor: Int = Color.WHITE
    private var activeCardColor: Int = Color.WHITE
    private var activeIconColor: Int = Color.WHITE

    private var defaultCardColor: Int = Color.WHITE
    private var activeDisabledCardColor: Int = Color.WHITE
    private var activeDisabledIconColor: Int = Color.WHITE

    private var defaultDisabledCardColor: Int = Color.WHITE
    private var defaultDisabledIconColor: Int = Color.WHITE

    /**
     * Replaced on every build; startFade plays whichever animator was built last.
     */
    private var cardColorAnimator: ValueAnimator? = null
    private var iconColorAnimator: ValueAnimator? = null

    /**
     * fadeTime is both the fade length and the wait before spinner swaps; staticTime is how long a
     * color is held between blinks.
     */
    private val fadeTime = 200L
    private val staticTime = 200L

    /**
     * currentState is what setState asked for, lastState what resolveState last applied; comparing
     * them lets the branches pick transitions from LOADING or ACTIVE.
     */
    private var currentState: InteractionState = InteractionState.INIT

    enum class InteractionState {
        INIT,
        UNKNOWN,
        ACTIVE,
        DEFAULT,
        ERROR,
        DISABLE,
        LOADING
    }

    private var lastState: InteractionState = currentState

    /**
     * Builds the animator but does not start it; startFade does that.
     */
    private fun buildCardFader(millis: Long, colorFrom: Int, colorTo: Int) {
        cardColorAnimator = buildFader(millis, colorFrom, colorTo) {
            setCardColor(it)
        }
    }

    /**
     * ofArgb interpolates each ARGB channel separately, so a fade passes through mixed colors
     * rather than through the numeric range of the packed int.
     */
    private fun buildFader(millis: Long, colorFrom: Int, colorTo: Int, colorSetFunc: (Int) -> Unit): ValueAnimator {
        val animator = ValueAnimator.ofArgb(colorFrom, colorTo)
        animator.duration = millis // milliseconds
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { fData ->
            colorSetFunc.invoke(fData.animatedValue as Int)
        }
        return animator
    }

    private fun buildIconFader(millis: Long, colorFrom: Int, colorTo: Int) {
        iconColorAnimator = buildFader(millis, colorFrom, colorTo) {
            setIconColor(it)
        }
    }

    /**
     * Null when no tint is set or the view is missing; fadeFromCurrentColors then builds no new
     * fader.
     */
    private fun currentCardColor() = requireView().findViewById<ConstraintLayout>(R.id.rvcButtonBackground)?.backgroundTintList?.defaultColor

    private fun currentIconColor() = requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.imageTintList?.defaultColor

    /**
     * onInflate passes -1 when a color attribute is absent, and getColorStateList throws for an id
     * it cannot resolve, so the active and active-disabled color attributes must be set.
     */
    private fun getColorFromId(context: Context, colorId: Int) = context.getColorStateList(colorId).defaultColor

    /**
     * Only DEFAULT and ACTIVE accept clicks; LOADING, DISABLE or ERROR refuse them even with no
     * ongoing operation.
     */
    private fun isClickAllowed(): Boolean {
        val isStaticState = currentState == InteractionState.DEFAULT || currentState == InteractionState.ACTIVE
        return isStaticState && !ongoingOperation
    }

    private fun resolveState() {
        // Repeating the applied state is a no-op, so no animation restarts.
        if (currentState == lastState) return
        if (currentState != InteractionState.LOADING) {
            loadingJob?.cancel()
        }

        // Hidden on every change, including into LOADING, where activateProgressBar shows it again
        // after a delay.
        requireView().findViewById<ProgressBar>(R.id.loadingSpinner)?.hide()

        when (currentState) {
            InteractionState.ACTIVE -> {
                // From LOADING the colors fade from whatever is on screen, the activate animation
                // plays once, and the queued listener starts the looping active animation
                // afterwards; otherwise colors jump at once.
                if (lastState == InteractionState.LOADING) {
                    fadeFromCurrentColors(activeCardColor, activeIconColor)
                    startFade(false)
                    runStateEnterAnimation(currentState)
                    queueAnimation()
                } else {
                    // The drawable and message set here are overwritten by the setStatics call
                    // that follows this if/else.
                    setStatics(activeCardColor, activeIconColor, defaultDrawable, defaultMessage)
                    if (activeAnim != -1) startActiveAnim()
                }
                setStatics(null, null, activeDrawable, activeMessage)
            }
            InteractionState.DEFAULT -> {
                hideActiveAnim()
                requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.show()
                // With a deactivate animation, the card and icon fade to default colors only in the
                // animation-end listener, after it finishes. Without one, they fade at once.
                if (lastState == InteractionState.LOADING) {
                    fadeFromCurrentColors(defaultCardColor, defaultIconColor)
                    runStateEnterAnimation(currentState)
                    if (deactivateAnim != -1) queueAnimation() else startFade(false)
                } else {
                    requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.hide()
                    setStatics(defaultCardColor, defaultIconColor, defaultDrawable, defaultMessage)
                }
                // Icon and label always end at their defaults here; colors are left to the fader
                // or were set just above.
                setStatics(null, null, defaultDrawable, defaultMessage)
            }
            InteractionState.INIT -> {
                setStatics(defaultCardColor, defaultIconColor, defaultDrawable, defaultMessage)
            }
            // Both states look the same: default-disabled colors, icon kept, label from
            // shortcuts_unknown.
            InteractionState.UNKNOWN, InteractionState.ERROR -> {
                requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.show()
                hideActiveAnim()
                setStatics(defaultDisabledCardColor, defaultDisabledIconColor, null, getTs(R.string.shortcuts_unknown))
            }
            InteractionState.DISABLE -> {
                requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.show()
                hideActiveAnim()
                // Active-disabled colors are used only when coming straight from ACTIVE; for
                // example LOADING then DISABLE gives default-disabled colors.
                setStatics(
                    if (lastState == InteractionState.ACTIVE) activeDisabledCardColor else defaultDisabledCardColor,
                    if (lastState == InteractionState.ACTIVE) activeDisabledIconColor else defaultDisabledIconColor,
                    null,
                    defaultMessage,
                )
            }
            InteractionState.LOADING -> {
                // The spinner takes the icon color of the state before loading: the default icon
                // color from DEFAULT, the active one from any other state, INIT included.
                setProgressBarColor(if (lastState == InteractionState.DEFAULT) defaultIconColor else activeIconColor)
                activateProgressBar()
                setStatics(
                    if (lastState == InteractionState.ACTIVE) activeDisabledCardColor else defaultDisabledCardColor,
                    if (lastState == InteractionState.ACTIVE) activeDisabledIconColor else defaultDisabledIconColor,
                    null,
                    null
                )
            }
        }
        // Recorded last so every branch above can still read the previous state.
        lastState = currentState
    }

    private fun activateProgressBar() {
        // The delay lets the disabled colors show for fadeTime before the icon is swapped; the job
        // runs in the view lifecycle scope and ends with the view.
        loadingJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(fadeTime)
            requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.hide()
            requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.hide()
            requireView().findViewById<ProgressBar>(R.id.loadingSpinner)?.show()
        }
    }

    /**
     * When a current color reads as null, the previous animator for that part stays and startFade
     * replays it.
     */
    private fun fadeFromCurrentColors(cardColor: Int, iconColor: Int) {
        currentCardColor()?.let { cc ->
            buildCardFader(fadeTime, cc, cardColor)
        }
        currentIconColor()?.let { ic ->
            buildIconFader(fadeTime, ic, iconColor)
        }
    }

    /**
     * Checks only activeAnim; with no active animation configured the Lottie view is left as it
     * is.
     */
    private fun hideActiveAnim() {
        if (activeAnim != -1) {
            requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.cancelAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.hide()
        }
    }

    /**
     * A one-shot listener that removes itself on end or cancel so listeners do not pile up. On end
     * it reads currentState at that moment, so a state change during the animation decides what
     * follows: still ACTIVE starts the loop or restores the static icon, anything else starts the
     * fade and shows the icon.
     */
    private fun queueAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                // Uses view rather than requireView because the view may be gone when the
                // animation ends.
                view?.findViewById<LottieAnimationView>(R.id.btnAnimation)?.removeAnimatorListener(this)
                if (currentState == InteractionState.ACTIVE) {
                    if (activeAnim != -1) {
                        startActiveAnim()
                    } else {
                        requireView().findViewById<LottieAnimationView>(R.id.btnAnimation).hide()
                        requireView().findViewById<AppCompatImageView>(R.id.btnIcon).show()
                    }
                } else {
                    startFade(false)
                    requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.show()
                    requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.hide()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
                view?.findViewById<LottieAnimationView>(R.id.btnAnimation)?.removeAnimatorListener(this)
            }

            override fun onAnimationRepeat(p0: Animator) {}
        })
    }

    /**
     * With -1 the icon stays visible and nothing plays; repeatCount 0 plays once so the queued
     * listener's onAnimationEnd fires.
     */
    private fun runStateEnterAnimation(state: InteractionState) {
        val enterAnim = when (state) {
            InteractionState.ACTIVE -> activateAnim
            InteractionState.DEFAULT -> deactivateAnim
            else -> null
        }
        if (enterAnim != -1) {
            requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.hide()
            enterAnim?.let {
                requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.setAnimation(it)
            }
            requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.show()
            requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.repeatCount = 0
            requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.playAnimation()
        }
    }

    /**
     * Loops indefinitely until hideActiveAnim cancels it.
     */
    private fun startActiveAnim() {
        requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.hide()
        requireView().findViewById<LottieAnimationView>(R.id.btnAnimation)?.let { animView ->
            activeAnim?.let { animView.setAnimation(it) }
            animView.show()
            animView.repeatMode = ValueAnimator.RESTART
            animView.repeatCount = ValueAnimator.INFINITE
            animView.playAnimation()
        }
    }

    /**
     * valueOf gives one color for every view state, so pressed or disabled states show the same
     * tint.
     */
    private fun setCardColor(colorData: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.rvcButtonBackground)?.backgroundTintList = ColorStateList.valueOf(colorData)
    }

    private fun setIconColor(colorToUpdate: Int) {
        val mColorStateList = ColorStateList.valueOf(colorToUpdate)
        requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.imageTintList = mColorStateList
    }

    private fun setProgressBarColor(colorToUpdate: Int) {
        val mColorStateList = ColorStateList.valueOf(colorToUpdate)
        requireView().findViewById<ProgressBar>(R.id.loadingSpinner)?.indeterminateTintList = mColorStateList
    }

    /**
     * Each null argument leaves that part untouched, so callers can change only colors or only
     * icon and label.
     */
    private fun setStatics(cardColor: Int?, iconColor: Int?, icon: Drawable?, message: String?) {
        cardColor?.let { setCardColor(it) }
        iconColor?.let { setIconColor(it) }
        icon?.let {
            requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.setImageDrawable(it)
        }
        message?.let {
            requireView().findViewById<AppCompatTextView>(R.id.textShortcutBtnLabel)?.let { messageView ->
                messageView.text = it
            }
        }
    }

    /**
     * Icon and background share the same guard and callback.
     */
    private fun setupClickListener() {
        requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.setOnClickListener {
            if (isClickAllowed()) onClick?.invoke()
        }
        requireView().findViewById<ConstraintLayout>(R.id.rvcButtonBackground)?.setOnClickListener {
            if (isClickAllowed()) onClick?.invoke()
        }
    }

    /**
     * reverse plays from the current position back to the start color, which triggerBlink uses to
     * return from active to disabled colors.
     */
    private fun startFade(reverse: Boolean) {
        cardColorAnimator?.run {
            if (reverse) reverse() else start()
        }
        if (reverse) iconColorAnimator?.reverse() else iconColorAnimator?.start()
    }

    /**
     * Runs only when the fragment is declared in a layout; a fragment created in code keeps the
     * initial field values.
     */
    override fun onInflate(
        context: Context,
        attrs: AttributeSet,
        savedInstanceState: Bundle?,
    ) {
        super.onInflate(context, attrs, savedInstanceState)
        context.obtainStyledAttributes(attrs, R.styleable.lynk).apply {
            activeDrawable = getDrawable(R.styleable.lynk_active_drawable)
            defaultDrawable = getDrawable(R.styleable.lynk_default_drawable)
            activeAnim = getResourceId(R.styleable.lynk_active_anim, -1)
            activateAnim = getResourceId(R.styleable.lynk_activate_anim, -1)
            deactivateAnim = getResourceId(R.styleable.lynk_deactivate_anim, -1)
            defaultMessage = getTs(getResourceId(R.styleable.lynk_default_message_id, -1))
            activeMessage = getTs(getResourceId(R.styleable.lynk_active_message_id, -1))

            activeCardColor = getColorFromId(context, getResourceId(R.styleable.lynk_active_card_color, -1))
            activeIconColor = getColorFromId(context, getResourceId(R.styleable.lynk_active_icon_color, -1))

            // Default and default-disabled colors come from the theme module, not from attributes.
            defaultCardColor = getColorFromId(context, eu.normelio.module.lynkcotheme.R.color.background_dark)
            defaultIconColor = getColorFromId(context, eu.normelio.module.lynkcotheme.R.color.white)

            activeDisabledCardColor = getColorFromId(context, getResourceId(R.styleable.lynk_active_disabled_card_color, -1))
            activeDisabledIconColor = getColorFromId(context, getResourceId(R.styleable.lynk_active_disabled_icon_color, -1))

            defaultDisabledCardColor = getColorFromId(context, eu.normelio.module.lynkcotheme.R.color.background_almost_black)
            defaultDisabledIconColor = getColorFromId(context, eu.normelio.module.lynkcotheme.R.color.gray)

            // Returns the TypedArray, so it must come after every read above.
            recycle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListener()
        // Matches the INIT look; currentState stays INIT, so a later setState(INIT) returns early
        // in resolveState.
        setStatics(defaultCardColor, defaultIconColor, defaultDrawable, defaultMessage)
    }

    fun setState(interactionState: InteractionState) {
        // Assigned before resolveState runs, so isClickAllowed sees the new state at once.
        currentState = interactionState
        inMainScope {
            resolveState()
        }
    }

    /**
     * Sequence: disabled colors, spinner after fadeTime, icon back after another fadeTime, then
     * blinkTime cycles of fading to active and back, each 2 × (200 + 200) = 800 ms, then a fade to
     * default colors. For blinkTime 3 this takes 200 + 200 + 2400 + 200 = 3000 ms; zero or less
     * gives an empty range and no blinks.
     */
    fun triggerBlink(blinkTime: Int) {
        buildCardFader(fadeTime, defaultDisabledCardColor, activeCardColor)
        buildIconFader(fadeTime, defaultDisabledIconColor, activeIconColor)
        activeMessage?.let {
            requireView().findViewById<AppCompatTextView>(R.id.textShortcutBtnLabel)?.let { messageView ->
                messageView.text = it
            }
        }
        setProgressBarColor(defaultIconColor)

        // Suspends while the fragment is not started; currentState is never changed, so clicks and
        // resolveState still follow the last state set.
        lifecycleScope.launchWhenStarted {
            setStatics(defaultDisabledCardColor, defaultDisabledIconColor, null, null)
            delay(fadeTime)
            requireView().findViewById<ProgressBar>(R.id.loadingSpinner).show()
            requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.hide()
            delay(fadeTime)

            requireView().findViewById<ProgressBar>(R.id.loadingSpinner).hide()
            requireView().findViewById<AppCompatImageView>(R.id.btnIcon)?.show()
            for (r in IntRange(1, blinkTime)) {
                startFade(false)
                delay(fadeTime + staticTime)
                startFade(true)
                delay(fadeTime + staticTime)
            }
            // Rebuilt so the final fade ends on the default colors instead of the active ones.
            buildCardFader(fadeTime, defaultDisabledCardColor, defaultCardColor)
            buildIconFader(fadeTime, defaultDisabledIconColor, defaultIconColor)
            startFade(false)
            delay(fadeTime)
            defaultMessage?.let {
                requireView().findViewById<AppCompatTextView>(R.id.textShortcutBtnLabel)?.let { messageView ->
                    messageView.text = it
                }
            }
        }
    }
}
