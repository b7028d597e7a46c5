/*
 * Implements the Dependencies and LynkRoutingTable contracts for the car-sharing module, using
 * services resolved from Koin. It maps a market code to a rate and a currency, and builds Intents
 * for the booking screens, where false selects the borrower side and true the lender side. It
 * builds SharingSettingsFragment instances from vehicle settings held by a ShareViewModel. User
 * data comes from the AppBootstrap proxies, while payment and translation calls go to injected
 * collaborators. The injected fields resolve lazily on first use, so the matching Koin definitions
 * must exist before any method that touches them is called.
 */
package eu.normelio.module.carsharing

import android.content.Context
import android.content.Intent
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.core.AppBootstrap
import eu.normelio.model.connectivity.carsharing.UserRequest
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.carsharing.core.CarSharingPaymentBuild
import eu.normelio.module.carsharing.core.HardCodedValues
import eu.normelio.module.carsharing.core.data.Currency
import eu.normelio.module.carsharing.core.di.carSharingModules
import eu.normelio.module.carsharing.core.ui.activities.UpcomingBookingMapActivity
import eu.normelio.module.carsharing.external.Dependencies
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailActivity
import eu.normelio.module.carsharing.features.bookinglist.MyBookingsActivity
import eu.normelio.module.carsharing.features.share.ShareViewModel
import eu.normelio.module.carsharing.features.splash.MainSplashActivity
import eu.normelio.module.carsharing.lynkrouting.LynkRoutingTable
import eu.normelio.module.carsharing.sharingsettings.SharingSettingsFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ir.Translator

class CarSharing : Dependencies, LynkRoutingTable, KoinComponent {

    private val context by inject<Context>()
    private val carSharingPaymentBuild by inject<CarSharingPaymentBuild>()
    private val i18n by inject<Translator>()

    /**
     * A plain reference to carSharingModules, so reading it does not need Koin to be running,
     * unlike the injected fields above.
     */
    val koinModules = carSharingModules

    override suspend fun fetchPaymentMethods() =
        carSharingPaymentBuild.fetchPaymentMethods()

    override suspend fun fetchSelectedPaymentMethod() =
        carSharingPaymentBuild.fetchSelectedPaymentMethod()

    /**
     * Only the exact, case-sensitive code "SE" gets the SEK rate; "se", "NO" or any other value
     * gets the euro rate.
     */
    override fun getRecommendedPrice(market: String) =
        if (market == "SE") HardCodedValues.RECOMMENDED_RATE_SEK else HardCodedValues.RECOMMENDED_RATE_EURO

    /**
     * A null market, or anything other than "SE", yields "€".
     */
    override fun getCurrencyForMarket(market: String?): String {
        return if (market == "SE") "kr" else "€"
    }

    /**
     * Same rule as getCurrencyForMarket, returning the enum instead of the symbol; null maps to
     * EURO.
     */
    override fun getCurrencyEnumForMarket(market: String?): Currency {
        return if (market == "SE") Currency.SEK else Currency.EURO
    }

    override fun getBorrowerMapActivityIntent(bookingId: String): Intent {
        return UpcomingBookingMapActivity.newIntent(context, bookingId)
    }

    override fun getBorrowerMainActivityIntent(): Intent {
        // The false flag marks the borrower side; the lender counterparts below pass true.
        return MainSplashActivity.newIntent(context, false)
    }

    override fun getBorrowerMyBookingsActivityIntent(): Intent {
        return MyBookingsActivity.newIntent(context, false)
    }

    override fun getBorrowerBookingDetailsActivityIntent(bookingId: String): Intent {
        return BookingDetailActivity.newIntent(context, bookingId, false)
    }

    override fun getBorrowerBookingEndedActivityIntent(bookingId: String): Intent {
        // An ended booking opens the same borrower details screen, with the same bookingId and
        // flag.
        return getBorrowerBookingDetailsActivityIntent(bookingId)
    }

    override fun getSharingSettingsFragmentFirstTimeSetup(
        vin: String,
        market: String,
        popBackstackOnSave: Boolean
    ): Fragment {
        return SharingSettingsFragment.newInstanceForSetup(vin, market, popBackstackOnSave)
    }

    override fun getSharingSettingsFragmentDynamic(
        vin: String,
        market: String,
        popBackstackOnSave: Boolean
    ): Fragment {
        //fetch vehicle settings from ViewModel
        val shareViewModel = inject<ShareViewModel>().value
        // The lookup may return null, and so may its settingsResponse; either way settings is null
        // and the factory receives null.
        val envelope = shareViewModel.getVehiclesInformation(vin)
        val settings = envelope?.settingsResponse?.settings

        //calling the factory method
        return SharingSettingsFragment.newInstanceDynamic(vin, market, settings, popBackstackOnSave)
    }

    override fun getLenderMyBookingsActivityIntent(): Intent {
        return MyBookingsActivity.newIntent(context, true)
    }

    override fun getLenderBookingDetailsActivityIntent(bookingId: String): Intent {
        return BookingDetailActivity.newIntent(context, bookingId, true)
    }

    override fun getLenderBookingEndedActivityIntent(bookingId: String): Intent {
        return getLenderBookingDetailsActivityIntent(bookingId)
    }

    override fun getLenderShareMainActivityIntent(): Intent {
        return MainSplashActivity.newIntent(context, true)
    }

    /**
     * A missing token becomes an empty string rather than null, and the same holds for accountId
     * and userEmail below.
     */
    override fun accessToken(): String = AppBootstrap.UserProfileProxy.idToken.orEmpty()

    override fun accountId(): String = AppBootstrap.UserProfileProxy.accountId.orEmpty()

    override fun userEmail(): String = AppBootstrap.UserProfileProxy.email.orEmpty()

    /**
     * Expression body, so this returns whatever saveVin returns.
     */
    override fun setActiveVin(vin: String) = AppBootstrap.VinStoreProxy.saveVin(vin)

    override fun vins(): List<String> = AppBootstrap.UserProfileProxy.userVins

    override fun userInfo(): UserRequest {
        // Missing fields fall back to the literal strings "Null" and "NoPicture", not to null.
        val user = AppBootstrap.UserProfileProxy
        return UserRequest(
            user.firstName ?: "Null",
            user.accessToken ?: "NoPicture" // UserProfile hands its profilePicture out as accessToken
        )
    }

    override fun getSharingSettingsFragmentUpdateInfo(
        vin: String,
        market: String,
        popBackstackOnSave: Boolean
    ): Fragment {
        //fetch vehicle settings from ViewModel
        val shareViewModel = inject<ShareViewModel>().value
        val envelope = shareViewModel.getVehiclesInformation(vin)
        val settingsResponse = envelope?.settingsResponse
        val settings: VehicleSettings? = settingsResponse?.settings

        //calling the factory method
        return SharingSettingsFragment.newInstanceAllOptions(
            vin, market, settings, false, popBackstackOnSave
        )
    }

    override fun lynkLocalizedStringForKey(@StringRes stringId: Int, vararg formatArgs: Any?) =
        i18n.translate(stringId, *(formatArgs as Array<out Any>))

    override fun lynkLocalizedQuantityStringForKey(
        @PluralsRes stringId: Int,
        quantity: Int,
        vararg formatArgs: Any?
    ) = i18n.translateQuantity(stringId, quantity, *(formatArgs as Array<out Any>))

    /**
     * Unlike the overload above, this reads the currently selected vehicle instead of looking one
     * up by VIN.
     */
    override fun getSharingSettingsFragmentDynamic(popBackstackOnSave: Boolean): Fragment? {
        //fetch vehicle settings from ViewModel
        val shareViewModel = inject<ShareViewModel>().value
        val envelope = shareViewModel.selectedVehicle.value
        val vin = envelope?.vehicle?.vin
        // marketProvisioningDetails serves as the market argument to the factory.
        val vehicleCountry = envelope?.lifecycleInfo?.marketProvisioningDetails
        val settings = envelope?.settingsResponse?.settings

        //calling the factory method
        if (vin != null && vehicleCountry != null) {
            return SharingSettingsFragment.newInstanceDynamic(
                vin, vehicleCountry, settings, popBackstackOnSave
            )
        }

        return null
    }
}
