/*
 * Builds a custom bottom bar on Material's BaseTransientBottomBar, with an inflated
 * LynkSnackbarView as both its content and its content-view callback. make() walks up from a given
 * view to find a host ViewGroup, inflates the layout and constructs the bar. Callers then chain
 * text, description, type, action or closeAction and the duration setters, each of which returns
 * the same instance, before calling the inherited show(). While the bar is alive, fragment
 * lifecycle callbacks registered with the activity's FragmentManager dismiss it when any fragment
 * pauses. The setters act in call order: a duration call after type replaces type's timeout, and
 * the later of action and closeAction decides which control is visible.
 */
package eu.normelio.module.lynkcotheme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core.AppBootstrap
import com.google.android.material.snackbar.BaseTransientBottomBar
import eu.normelio.module.lynkcotheme.util.Utils

/**
 * The content is passed twice, as the view and as the ContentViewCallback, so its animateContentIn
 * runs when the bar appears.
 */
class LynkSnackbar(parent: ViewGroup, content: LynkSnackbarView)
    : BaseTransientBottomBar<LynkSnackbar>(parent, content, content) {

    /**
     * A duration in milliseconds that only type(SUCCESS) uses; it is an instance property, not a
     * constant.
     */
    val LENGTH_SUCCESS = 5000

    // Only available when the parent is hosted by a FragmentActivity
    private val fragmentManager: FragmentManager? = try {
        // The cast throws ClassCastException when the context is not a FragmentActivity, so the
        // property ends up null and every register and unregister call becomes a no-op.
        parent.context.let { (it as FragmentActivity).supportFragmentManager }
    } catch (e: ClassCastException) {
        null
    }

    // Dismisses the snackbar as soon as any fragment is paused
    private val lifecycleCallback =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            // Fires for nested fragments too, because the registration at addLifecycleObserver is
            // recursive.
            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                dismiss()
            }
        }

    init {
        view.apply {
            // A transparent outer view with no padding lets the inner snack_constraint background
            // set in type() be the visible surface.
            setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent))
            setPadding(0, 0, 0, 0)
            // The maximum elevation keeps the bar drawn above its siblings in the host parent.
            elevation = Float.MAX_VALUE
        }
        // Registration happens for every instance. It is undone when the bar is dismissed in any
        // way: dismiss(), a timeout, a swipe or another snackbar replacing it.
        addLifecycleObserver()
        // Covers the dismissals that bypass the dismiss() override, such as a timeout or a swipe.
        addCallback(object : BaseTransientBottomBar.BaseCallback<LynkSnackbar>() {
            override fun onDismissed(transientBottomBar: LynkSnackbar?, event: Int) {
                removeLifecycleObserver()
            }
        })
    }

    /**
     * Each value selects an icon, a background colour and a duration in type().
     */
    enum class Type {
        LOADING,
        SUCCESS,
        ERROR;
    }

    /**
     * The action, the close icon and a fragment pause dismiss through here, which unregisters the
     * callback at once; the other dismissals unregister it in onDismissed.
     */
    override fun dismiss() {
        super.dismiss()
        // This can run a second time from onDismissed, and that later call finds nothing left to
        // unregister.
        removeLifecycleObserver()
    }


    companion object {
        /** The snackbar's action button: hands the clicked view to [listener], then dismisses the snackbar. */
        fun actionClick(listener: (View) -> Unit, snackbar: LynkSnackbar, view: View) {
            // The listener runs before the dismissal, so it still sees the bar on screen.
            listener(view)
            snackbar.dismiss()
        }

        fun make(view: View?): LynkSnackbar? {
            // A null view, or a chain with no CoordinatorLayout or non-scrolling FrameLayout,
            // yields null, so callers chain with ?. as noInternetSnackbar does.
            val parent = findSuitableParent(view) ?: return null
            val content = LayoutInflater.from(view?.context)
                .inflate(R.layout.lynk_snackbar_view, parent, false) as LynkSnackbarView
            return LynkSnackbar(parent, content)
        }

        // Walks up the hierarchy for a CoordinatorLayout or the content frame, else the outermost FrameLayout
        private fun findSuitableParent(view: View?): ViewGroup? {
            var fallback: ViewGroup? = null
            var current = view
            do {
                if (current is CoordinatorLayout) {
                    return current
                } else if (current is FrameLayout) {
                    // ScrollView and NestedScrollView extend FrameLayout but are skipped, so they
                    // never become the host or the fallback.
                    if (current is ScrollView || current is NestedScrollView) {
                    } else {
                        if (current.getId() == android.R.id.content) {
                            return current
                        } else {
                            // Later matches overwrite earlier ones, so the fallback ends up as the
                            // outermost qualifying FrameLayout. For example, view → FrameLayout A
                            // → FrameLayout B → root gives B. A content frame met on the way wins
                            // outright.
                            fallback = current
                        }
                    }
                }
                if (current != null) {
                    val parent = current.parent
                    // At the root, the parent is not a View, so current becomes null and the loop
                    // ends.
                    current = if (parent is View) parent else {
                        null
                    }
                }
            } while (current != null)
            return fallback
        }

        /**
         * Because the type is ERROR, the duration is indefinite, and the bar stays until it is
         * dismissed or a fragment pauses.
         */
        fun noInternetSnackbar(view: View): LynkSnackbar? {
            return make(view)
                ?.text(AppBootstrap.StringResolver.instance.getResourceString(R.string.normelio_snackbar_no_internet))
                ?.description(AppBootstrap.StringResolver.instance.getResourceString(R.string.normelio_snackbar_no_internet_desc))
                ?.type(Type.ERROR)
        }
    }

    infix fun text(message: CharSequence): LynkSnackbar = apply {
        view.findViewById<AppCompatTextView>(R.id.tv_message).text = message
    }

    infix fun description(message: CharSequence): LynkSnackbar = apply {
        view.findViewById<AppCompatTextView>(R.id.tv_description).text = message
    }

    /**
     * When actionText is null, tv_action is still shown and the close icon hidden, but no text or
     * click listener is set here.
     */
    fun action(actionText: String?, listener: ((View) -> Unit)? = null): LynkSnackbar = apply {
        view.findViewById<AppCompatTextView>(R.id.tv_action).visibility = View.VISIBLE
        view.findViewById<AppCompatImageView>(R.id.close_icon).visibility = View.GONE
        actionText?.let {
            view.findViewById<AppCompatTextView>(R.id.tv_action).text = it
            with(Utils) { view.findViewById<AppCompatTextView>(R.id.tv_action).increaseHitArea(20f) }

            view.findViewById<AppCompatTextView>(R.id.tv_action).setOnClickListener {
                // The listener is optional, but the bar is dismissed on every click.
                listener?.invoke(view.findViewById<AppCompatTextView>(R.id.tv_action))
                dismiss()
            }
        }
    }

    fun closeAction(listener: ((View) -> Unit)? = null): LynkSnackbar = apply {
        view.findViewById<AppCompatTextView>(R.id.tv_action).visibility = View.GONE
        view.findViewById<AppCompatImageView>(R.id.close_icon).visibility = View.VISIBLE

        // Like action(), the listener gets the clicked view before the bar is dismissed.
        view.findViewById<AppCompatImageView>(R.id.close_icon).setOnClickListener {
            listener?.invoke(view.findViewById<AppCompatImageView>(R.id.close_icon))
            dismiss()
        }
    }

    infix fun type(type: Type): LynkSnackbar = apply {
        // Every type tints the icon white. Only the drawable, the background and the duration
        // vary.
        view.findViewById<AppCompatImageView>(R.id.imgIcon)
            .setColorFilter(ContextCompat.getColor(context, LynkColor.WHITE.color))
        when (type) {
            Type.LOADING -> {
                setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
                view.findViewById<AppCompatImageView>(R.id.imgIcon).setImageResource(R.drawable.loading)
                view.findViewById<ConstraintLayout>(R.id.snack_constraint)
                    .setBackgroundColor(ContextCompat.getColor(context, LynkColor.BLACK.color))
            }

            Type.SUCCESS -> {
                // SUCCESS alone times out, after LENGTH_SUCCESS (5000 ms). LOADING and ERROR stay
                // until dismissed.
                setDuration(LENGTH_SUCCESS)
                view.findViewById<AppCompatImageView>(R.id.imgIcon).setImageResource(R.drawable.check)
                view.findViewById<ConstraintLayout>(R.id.snack_constraint)
                    .setBackgroundColor(ContextCompat.getColor(context, LynkColor.URBAN_JUNGLE_GREEN.color))
            }

            Type.ERROR -> {
                setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
                view.findViewById<AppCompatImageView>(R.id.imgIcon).setImageResource(R.drawable.warning)
                view.findViewById<ConstraintLayout>(R.id.snack_constraint)
                    .setBackgroundColor(ContextCompat.getColor(context, LynkColor.BACKGROUND_NOTIFICATION_ERROR.color))
            }
        }
    }

    infix fun duration(value: Int): LynkSnackbar {
        // The value goes straight to BaseTransientBottomBar, which takes either one of its LENGTH_
        // constants or a time in milliseconds.
        setDuration(value)
        return this
    }

    fun indefiniteDuration(): LynkSnackbar {
        setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
        return this
    }

    private fun addLifecycleObserver() {
        // The second argument, true, extends the callbacks to child fragment managers.
        fragmentManager?.registerFragmentLifecycleCallbacks(lifecycleCallback, true)
    }

    private fun removeLifecycleObserver() {
        fragmentManager?.unregisterFragmentLifecycleCallbacks(lifecycleCallback)
    }
}
