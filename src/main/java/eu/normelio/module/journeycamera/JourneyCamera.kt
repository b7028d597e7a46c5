/*
 * Supplies the journey camera module's localized strings, its activity class and its Koin modules.
 * Both lookups use the resource id's entry name as a key and pass it, with the Android-localized
 * text, to the shared string resolver. The plural lookup first swaps in a singular key when the
 * quantity is 1, then formats the quantity into the result.
 */
package eu.normelio.module.journeycamera

import android.content.Context
import app.core.AppBootstrap
import eu.normelio.module.journeycamera.di.journeyCameraModule
import eu.normelio.module.journeycamera.external.Dependencies
import eu.normelio.module.journeycamera.lynkrouting.LynkRoutingTable
import org.koin.core.component.KoinComponent

class JourneyCamera : Dependencies, LynkRoutingTable, KoinComponent {

    /**
     * Fetched from Koin on first use and reused after that, so Koin must hold a Context before any
     * string is looked up.
     */
    private val context:Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    override fun lynkLocalizedPluralStringForKey(
        stringId: Int,
        quantity: Int
    ): String {
        val resourceKeyPrefix = context.resources.getResourceEntryName(stringId)

        // Singular forms are looked up under their own keys
        val suffixLocale = if (quantity == 1) {
            // For any other plural id, a quantity of 1 appends _single to the entry name, so an
            // entry named x becomes x_single. Every other quantity keeps the plain entry name.
            when (stringId) { 
                R.plurals.journey_camera_files_selected        -> "journey_camera_file_selected"
                R.plurals.journey_camera_delete_files_title    -> "journey_camera_delete_file_title"
                R.plurals.journey_camera_delete_files_subtitle -> "journey_camera_delete_file_subtitle"
                else                                           -> "${resourceKeyPrefix}_single"
            }                                   
        } else resourceKeyPrefix

        val androidLocalized = context.resources.getQuantityString(stringId, quantity)

        val localizedString = AppBootstrap.StringResolver.instance.resolve(suffixLocale, androidLocalized)

        // If formatting throws, for example on a malformed or mismatched format specifier, the
        // resolved string is returned without formatting.
        return runCatching {
            String.format(localizedString, quantity)
        } .getOrElse {
            localizedString
        }      
    }
    
    override fun lynkLocalizedStringForKey(stringId: Int): String {
        val resourceKey = context.resources.getResourceEntryName(stringId)

        val androidLocalized = context.resources.getText(stringId).toString()

        return AppBootstrap.StringResolver.instance.resolve(resourceKey, androidLocalized)
    }

    override val journeyCameraActivity get() = JourneyCameraActivity::class.java
    
    override fun getKoinModules() = listOf(journeyCameraModule)
}
