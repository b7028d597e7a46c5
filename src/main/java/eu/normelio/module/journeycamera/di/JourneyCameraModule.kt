/*
 * Registers the journey camera's Koin singletons and view models, and builds a capitalized device
 * model name for the connection layer. Both view models share the MediaRepository singleton.
 * ConnectionViewModel also resolves the Connection singleton. Connection is declared later in the
 * module, but Koin creates singles lazily on first request, so declaration order does not matter.
 */
package eu.normelio.module.journeycamera.di

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import android.os.Build
import eu.normelio.module.journeycamera.JourneyCamera
import eu.normelio.module.journeycamera.JourneyCameraFeatures
import eu.normelio.module.journeycamera.connection.Connection
import eu.normelio.module.journeycamera.connection.ConnectionViewModel
import eu.normelio.module.journeycamera.coordinator.JourneyCameraCoordinator
import eu.normelio.module.journeycamera.gallery.MediaRepository
import eu.normelio.module.journeycamera.gallery.MediaViewModel
import eu.normelio.module.journeycamera.video.ExoPlayerManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.google.android.exoplayer2.source.ProgressiveMediaSource

internal val journeyCameraModule = module {
    single { JourneyCameraFeatures() }
    single { MediaRepository(androidContext()) }
    viewModel { MediaViewModel(
        mediaRepository = get<MediaRepository>(),
        contentResolver = androidContext().contentResolver
    )}
    viewModel {
        ConnectionViewModel(
            get<MediaRepository>(),
            androidContext(),
            get<Connection>()
        )
    }
    // Bound to the DataSource.Factory interface so the untyped get() on the next line resolves to
    // it; "JourneyCamera" is passed as the user agent.
    single<DataSource.Factory> { DefaultDataSourceFactory(androidContext(), "JourneyCamera") }
    single { ProgressiveMediaSource.Factory(get(), DefaultExtractorsFactory()) }
    single { ExoPlayerManager(androidContext(), get()) }
    single { JourneyCamera() }
    single { JourneyCameraCoordinator() }

    // Plain string concatenation, so WORKING_DIRECTORY needs a leading separator to land inside
    // filesDir.
    single { Connection(getDeviceName(), androidContext().filesDir.path + ConnectionViewModel.WORKING_DIRECTORY,androidContext()) }
}

private fun getDeviceName(): String {
    val model = Build.MODEL
    // Capitalize the first letter of each word of the model name
    return model.split(" ").joinToString(" ") { word ->
        val loc = Locale.getDefault()
        // Only words that start with a lowercase letter change, so "pixel 7a" becomes "Pixel 7a".
        // Empty pieces from repeated spaces pass through unchanged.
        if (word.isNotEmpty() && Character.isLowerCase(word[0])) {
            val c = word[0]
            val sb = StringBuilder()
            val t = Character.toTitleCase(c)
            // Characters whose title case differs from upper case take the title-case form; all
            // others are upper-cased using the default locale.
            if (t != Character.toUpperCase(c)) {
                sb.append(t)
            } else {
                sb.append(word.substring(0, 1).uppercase(loc))
            }
            sb.append(word.substring(1)).toString()
        } else {
            word
        }
    }.trimEnd()
}
