/*
 * Wraps another AppCompatDelegate and forwards nearly every call to it unchanged. There are two
 * exceptions: attachBaseContext2 wraps the resulting context in a locale read from
 * PreferencesManager, and onCreate and onDestroy put this wrapper, not the inner delegate, into
 * AppCompatDelegate's active-delegate registry. The inner delegate does all layout, theme and
 * lifecycle work, while the locale is applied only when the base context is attached.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import com.ixsafen.android.sdk.capture.common.preferences.PreferencesManager
import com.ixsafen.android.sdk.capture.config.locale.LocaleContextWrapper
import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi

@InternalIxsafenApi
@Keep
class IxsafenBaseContextWrappingDelegate(
    private val superDelegate: AppCompatDelegate
) : AppCompatDelegate() {

    /**
     * A new PreferencesManager is built from the given context on each call; when it has no
     * locale, the context is returned unchanged instead of wrapped.
     */
    private fun wrap(context: Context): Context {
        val preferencesManager = PreferencesManager(context)
        return preferencesManager.locale
            ?.let { LocaleContextWrapper.create(context, it) }
            ?: context
    }

    override fun addContentView(view: View?, params: ViewGroup.LayoutParams?) =
        superDelegate.addContentView(view, params)

    override fun applyDayNight(): Boolean =
        superDelegate.applyDayNight()

    /**
     * Order matters: the base implementation runs first, then the inner delegate, and the locale
     * wrapper is applied last so it is the outermost context. Its preferences are read from the
     * context the inner delegate returned.
     */
    override fun attachBaseContext2(context: Context): Context =
        superDelegate.attachBaseContext2(super.attachBaseContext2(context))
            .let { wrap(it) }

    override fun createView(
        parent: View?,
        name: String?,
        context: Context,
        attrs: AttributeSet
    ): View? = superDelegate.createView(parent, name, context, attrs)

    override fun <T : View> findViewById(id: Int): T? =
        superDelegate.findViewById(id)

    override fun getDrawerToggleDelegate(): ActionBarDrawerToggle.Delegate? =
        superDelegate.drawerToggleDelegate

    override fun getLocalNightMode(): Int =
        superDelegate.localNightMode

    override fun getMenuInflater(): MenuInflater? =
        superDelegate.menuInflater

    override fun getSupportActionBar(): ActionBar? =
        superDelegate.supportActionBar

    override fun hasWindowFeature(featureId: Int): Boolean =
        superDelegate.hasWindowFeature(featureId)

    override fun installViewFactory() =
        superDelegate.installViewFactory()

    override fun invalidateOptionsMenu() =
        superDelegate.invalidateOptionsMenu()

    override fun isHandleNativeActionModesEnabled(): Boolean =
        superDelegate.isHandleNativeActionModesEnabled

    /**
     * This is forwarded without calling wrap, so a configuration change does not reapply the
     * stored locale here.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) =
        superDelegate.onConfigurationChanged(newConfig)

    override fun onCreate(savedInstanceState: Bundle?) {
        superDelegate.onCreate(savedInstanceState)
        // After the inner delegate's onCreate, the inner delegate is taken out of the registry and
        // this wrapper is added, so the registry entry points at the wrapper.
        removeActivityDelegate(superDelegate)
        addActiveDelegate(this)
    }

    override fun onDestroy() {
        superDelegate.onDestroy()
        // Removes this wrapper, matching what onCreate added; the inner delegate is not removed
        // here.
        removeActivityDelegate(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) =
        superDelegate.onPostCreate(savedInstanceState)

    override fun onPostResume() =
        superDelegate.onPostResume()

    override fun onSaveInstanceState(outState: Bundle?) =
        superDelegate.onSaveInstanceState(outState)

    override fun onStart() =
        superDelegate.onStart()

    override fun onStop() =
        superDelegate.onStop()

    override fun requestWindowFeature(featureId: Int): Boolean =
        superDelegate.requestWindowFeature(featureId)

    override fun setContentView(resourceId: Int) =
        superDelegate.setContentView(resourceId)

    override fun setHandleNativeActionModesEnabled(enabled: Boolean) =
        superDelegate.setHandleNativeActionModesEnabled(enabled)

    override fun setLocalNightMode(mode: Int) =
        superDelegate.setLocalNightMode(mode)

    override fun setSupportActionBar(toolbar: Toolbar?) =
        superDelegate.setSupportActionBar(toolbar)

    override fun setTheme(resourceId: Int) =
        superDelegate.setTheme(resourceId)

    override fun setTitle(title: CharSequence?) =
        superDelegate.setTitle(title)

    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? =
        superDelegate.startSupportActionMode(callback)

    override fun setContentView(view: View?) =
        superDelegate.setContentView(view)

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) =
        superDelegate.setContentView(view, params)
}
