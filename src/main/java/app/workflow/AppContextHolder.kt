/*
 * Holds a Context that the dependency graph supplies under the ApplicationContext qualifier.
 */
package app.workflow

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext

class AppContextHolder(
    @ApplicationContext
    val appContext: Context
)
