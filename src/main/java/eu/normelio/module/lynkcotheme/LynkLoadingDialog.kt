/*
 * Shows a loading, success or failure state with an animation, a title, a subtitle and up to two
 * buttons. It appears either in a full-screen Dialog or as an overlay inside a given
 * ConstraintLayout. Every public constructor ends in one private constructor, which inflates the
 * same layout, looks up the views and clears them. showDialog picks one of three Lottie animations
 * and a title colour, fills the texts and buttons, then shows the dialog or makes the overlay
 * visible. dismiss hides it and clears everything again, so each showDialog starts from a blank
 * state.
 */
package eu.normelio.module.lynkcotheme

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView

class LynkLoadingDialog {
    private var content: View
    val context: Context
    /**
     * Non-null only in dialog mode. Each method that branches on it treats null as overlay mode.
     */
    private var dialog: Dialog? = null
    // Views
    private var bgView: ConstraintLayout
    var animContainer: LinearLayout
    var loadingAnim: LottieAnimationView
    var successAnim: LottieAnimationView
    var failureAnim: LottieAnimationView
    var titleTV: TextView
    var subtitleTV: TextView
    var primaryBtn: AppCompatButton
    var secondaryBtn: AppCompatButton

    // Listeners
    var primaryButtonClickListener: (() -> Unit)? = null
        set(value) {
            // Setting a listener also decides whether the button shows: null hides it even if it
            // has text. The click lambda captures this value, so a later assignment replaces it.
            primaryBtn.visibility = if (value == null) View.GONE else View.VISIBLE
            primaryBtn.setOnClickListener { value?.invoke() }
            field = value
        }
    var secondaryButtonClickListener: (() -> Unit)? = null
        set(value) {
            secondaryBtn.visibility = if (value == null) View.GONE else View.VISIBLE
            secondaryBtn.setOnClickListener { value?.invoke() }
            field = value
        }

    // Settings
    val TRANSITION_DELAY_MS = 1000L
    /**
     * Read only when Back is pressed in dialog mode. If true and the context is an Activity, that
     * Activity handles Back too before the dialog closes.
     */
    var closeActivityOnBackPress: Boolean = true

    enum class LoadingType { LOADING, SUCCESS, FAILURE }

    constructor(
        activity: Activity,
        defaultBgColor: Int? = null,
    ) : this(activity, null, defaultBgColor)

    /**
     * requireActivity throws if the fragment is not attached, so this must be called only after
     * attachment.
     */
    constructor(fragment: Fragment, defaultBgColor: Int? = null) : this(
        activity = fragment.requireActivity(),
        defaultBgColor = defaultBgColor
    )

    /**
     * Overlay mode: the loader is added to this container and uses the container's context.
     */
    constructor(container: ConstraintLayout, defaultBgColor: Int? = null) :
        this(container.context, container, defaultBgColor)

    /**
     * Shared constructor.
     * If container is null the content is shown in a full-screen dialog,
     * otherwise it is added as a hidden layer on top of the container.
     */
    private constructor(dialogContext: Context, container: ConstraintLayout?, defaultBgColor: Int? = null) {
        context = dialogContext
        if (container != null) {
            // Inflated against the container for its layout params, but attached by addView below.
            // It fills the container and stays hidden until showDialog.
            content = LayoutInflater.from(context).inflate(R.layout.lynk_loading_dialog, container, false)
            content.visibility = View.GONE
            container.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            content = LayoutInflater.from(context).inflate(R.layout.lynk_loading_dialog, null)
            dialog =
                object : Dialog(dialogContext, android.R.style.Theme_Material_NoActionBar) {
                    override fun onBackPressed() {
                        if (closeActivityOnBackPress) (dialogContext as? Activity)?.onBackPressed()
                        // This is Dialog's own dismiss, not the class's, so resetAll does not run
                        // on Back. The next showDialog sets the texts, buttons and animation
                        // visibilities again.
                        this.dismiss()
                    }
                }
            dialog!!.setContentView(content)
        }
        bgView = content.findViewById(R.id.lynkLoadingDialogBackground)
        animContainer = content.findViewById(R.id.lynkLoadingDialogAnimContainer)
        loadingAnim = content.findViewById(R.id.lynkLoadingDialogLoadingAnim)
        successAnim = content.findViewById(R.id.lynkLoadingDialogSuccessAnim)
        failureAnim = content.findViewById(R.id.lynkLoadingDialogFailureAnim)
        titleTV = content.findViewById(R.id.lynkLoadingDialogTitle)
        subtitleTV = content.findViewById(R.id.lynkLoadingDialogSubtitle)
        primaryBtn = content.findViewById(R.id.lynkLoadingDialogPrimaryBtn)
        secondaryBtn = content.findViewById(R.id.lynkLoadingDialogSecondaryBtn)
        // Runs only after every view is looked up, since it touches all of them.
        resetAll()

        if (defaultBgColor != null) setBackgroundColor(defaultBgColor)
    }

    private fun resetAll() {
        resetButtons()
        resetAnimations()
        resetTexts()
    }

    private fun resetAnimations() {
        loadingAnim.visibility = View.GONE
        successAnim.visibility = View.GONE
        failureAnim.visibility = View.GONE
        loadingAnim.cancelAnimation()
        successAnim.cancelAnimation()
        failureAnim.cancelAnimation()
    }

    private fun resetButtons() {
        primaryBtn.visibility = View.GONE
        secondaryBtn.visibility = View.GONE
        primaryBtn.text = ""
        secondaryBtn.text = ""
    }

    private fun resetTexts() {
        // Restores the white title colour that SUCCESS and FAILURE replace.
        titleTV.setTextColor(context.getColor(R.color.white))
        titleTV.text = ""
        subtitleTV.text = ""
    }

    fun dismiss() {
        // In dialog mode, the dialog is dismissed and any exception is
        // printed rather than thrown. resetAll still runs afterwards.
        if (dialog != null)
            try {
                dialog?.dismiss()
            } catch (exception: Exception){
                exception.printStackTrace()
            }
        else
            content.visibility = View.GONE
        resetAll()
    }

    fun dismissWithDelay(delayMillis: Long = TRANSITION_DELAY_MS) {
        // Posted to the main looper, so it can be called from any thread. A showDialog made before
        // the delay ends is still hidden when this fires.
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, delayMillis)
    }

    /**
     * Checks the dialog passed in, not this loader's own; null gives false.
     */
    fun isActive(dialog: Dialog?) = dialog?.isShowing == true

    fun isShowing() = if (dialog != null) {
        (dialog as Dialog).isShowing
    } else {
        // In overlay mode, only VISIBLE counts as showing.
        content.visibility == View.VISIBLE
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        bgView.setBackgroundColor(color)
        // dialog is null in overlay mode, so there only the background colour changes.
        dialog?.window?.statusBarColor = color
    }

    fun showDialog(
        type: LoadingType = LoadingType.LOADING,
        title: String = "",
        subtitle: String = "",
        primaryBtnText: String = "",
        primaryBtnClickListener: (() -> Unit)? = null,
        secondaryBtnText: String = "",
        secondaryBtnClickListener: (() -> Unit)? = null,
    ) {
        // Each branch sets all three animation visibilities, so only the chosen animation shows,
        // whatever the previous state was.
        when (type) {
            LoadingType.LOADING -> {
                loadingAnim.visibility = View.VISIBLE
                successAnim.visibility = View.GONE
                failureAnim.visibility = View.GONE
                loadingAnim.playAnimation()
                titleTV.setTextColor(context.getColor(R.color.white))
            }

            LoadingType.SUCCESS -> {
                loadingAnim.visibility = View.GONE
                successAnim.visibility = View.VISIBLE
                failureAnim.visibility = View.GONE
                successAnim.playAnimation()
                titleTV.setTextColor(context.getColor(R.color.turquoise))
            }

            LoadingType.FAILURE -> {
                loadingAnim.visibility = View.GONE
                successAnim.visibility = View.GONE
                failureAnim.visibility = View.VISIBLE
                failureAnim.playAnimation()
                titleTV.setTextColor(context.getColor(R.color.error))
            }
        }

        titleTV.text = title
        subtitleTV.text = subtitle
        primaryBtn.text = primaryBtnText
        // Assigning through the setters shows each button only when a listener is given. With the
        // defaults, both buttons stay hidden even if text is passed.
        primaryButtonClickListener = primaryBtnClickListener
        secondaryBtn.text = secondaryBtnText
        secondaryButtonClickListener = secondaryBtnClickListener

        // show() returns Unit, which is non-null, so run executes only in overlay mode, where
        // dialog is null.
        dialog?.show() ?: run { content.visibility = View.VISIBLE }
    }

    companion object {
        /** The primary button's click (DialogClickListener's kind 0): runs the listener it was given. */
        @JvmStatic
        fun onPrimaryButtonClick(listener: () -> Unit, view: View) {
            // The view argument is not used.
            listener()
        }
    }
}
