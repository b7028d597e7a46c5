package eu.normelio.module.carsharing.core.util

import android.content.Context
import eu.normelio.model.connectivity.carsharing.BrowserData
import eu.normelio.model.connectivity.carsharing.CarSharingRiskData
import eu.normelio.module.log.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CarSharingRiskDataUtils (val context: Context) {
    /** Collects device and browser data into a [CarSharingRiskData]. */
    suspend fun constructRiskData() : CarSharingRiskData {
        // This network call runs on the caller's dispatcher. Only the user agent switches to Main.
        val publicIp = getPublicIp()
        // The content type and the Java flag are fixed values, not read from the device.
        val browserData = BrowserData(
            colorDepth = getColorDepth(),
            header = "text/html",
            javaEnabled = true,
            language = getLanguage(),
            screenHeight = getScreenHeight(context),
            screenWidth = getScreenWidth(context),
            timezone = getRiskTimeZone(),
            // The user agent is read from a WebView, which has to be created on the main thread.
            userAgent = withContext(Dispatchers.Main) { getUserAgent(context) },
        )

        return CarSharingRiskData(
            iPAddress = publicIp,
            browserData = browserData,
        )
    }

    fun getUserAgent(context: Context) : String {
        // A new WebView is built on every call, so the caller must be on the main thread.
        return with(android.webkit.WebView(context)) {
            this.settings.userAgentString
        }
    }

    fun getColorDepth(): Int {
        return 32
    }

    fun getLanguage(): String {
        return java.util.Locale.getDefault().language
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Fetches the public IP address of the device; returns an empty string on failure.
     */
    suspend fun getPublicIp(): String {
        return try {
            val URL = "https://api.ipify.org"
            // With the "\\A" delimiter, next() returns the whole response body as one token. An
            // empty body throws NoSuchElementException, which this catch does not handle.
            java.util.Scanner(java.net.URL(URL).openStream(), "UTF-8").useDelimiter("\\A").next()
        } catch (ioException: java.io.IOException) {
            logError(ioException) { "Failed to retrieve global IP address before constructing Arvato risk data" }
            ""
        }
    }

    /** Always reports a time zone offset of 1. */
    fun getRiskTimeZone(): Int {
        return 1
    }
}
