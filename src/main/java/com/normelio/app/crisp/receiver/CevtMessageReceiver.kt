package com.normelio.app.crisp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.profile.AgreementType
import app.repository.AppPreferences
import appentry.AppEntryPoint
import com.jallaza.geely_normelio.reloaded.presentation.view.agreement.AgreementActivity
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentActivity
import com.jallaza.geely_normelio.reloaded.presentation.view.sharing.SharingSetupActivity
import com.normelio.app.crisp.ui.norneno.NorneNoActivity
import components.ComponentHolder
import eu.normelio.module.notifications.Config
import eu.normelio.module.notifications.ConsentType
import eu.normelio.module.notifications.DestinationCommand
import eu.normelio.module.notifications.StatusCommand
import java.util.Locale
import logging.Logger2

/**
 * Receives the CEVT_INTERNAL_NOTIFIER broadcasts that the car-sharing module sends through
 * Notifications (CarSharingCoordinator) and opens the screen that the "destination" extra names,
 * handing on the extras each screen reads, and keeps the statuses the setup reads in the shared
 * preferences, which the application component injects when a broadcast arrives.
 */
class CevtMessageReceiver : BroadcastReceiver() {
    lateinit var sharedPreferencesRepository: AppPreferences

    override fun onReceive(context: Context, intent: Intent) {
        val holder = context.applicationContext as ComponentHolder
        (holder.generatedComponent() as AppEntryPoint).injectReceiver2(this)
        // The lender saved the car's price and settings: the lender's setup reads that step as done.
        if (intent.getStringExtra(Config.EXTRA_STATUS) == StatusCommand.CARSHARING_LENDER_SETTINGS_COMPLETED.action) {
            sharedPreferencesRepository.putBoolean("SHARING_SETTINGS_COMPLETE", true)
        }
        val destination = intent.getStringExtra(Config.EXTRA_DESTINATION) ?: return
        val screen = destinationIntent(context, destination, intent)
        if (screen == null) {
            Logger2.log("CevtMessageReceiver: no screen for destination $destination")
            return
        }
        context.startActivity(screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The screen for [destination] with the extras it reads, or null for a destination it has none for. */
    private fun destinationIntent(context: Context, destination: String, intent: Intent): Intent? {
        val market = intent.getStringExtra("market")
        return when (destination) {
            // With a vin the lender's setup opens, without one the borrower's.
            DestinationCommand.CARSHARING_ACTIVATION_FLOW.action ->
                Intent(context, SharingSetupActivity::class.java)
                    .putExtra("extra_key_vin", intent.getStringExtra("vin"))
                    .putExtra("extra_key_market_code", market)
            DestinationCommand.CARSHARING_PAYMENT_FLOW.action ->
                Intent(context, PaymentActivity::class.java)
                    .putExtra("extra_key_payment_market", market)
            DestinationCommand.CARSHARING_CONDITION_REPORT_FLOW.action ->
                Intent(context, NorneNoActivity::class.java)
                    .putExtra("extra_key_booking_id", intent.getStringExtra("bookingid"))
                    .putExtra("extra_key_vin", intent.getStringExtra("vin"))
                    .putExtra("extra_key_market", market)
                    .putExtra("extra_key_endBooking", intent.getStringExtra("endBooking").toBoolean())
            DestinationCommand.CARSHARING_CONSENT_PAGE.action -> {
                val type = when (intent.getStringExtra("consentType")) {
                    ConsentType.CSTC.key -> AgreementType.SHARING
                    ConsentType.PEER_TO_PEER.key -> AgreementType.FAF_SHARE_AGREEMENT
                    else -> return null
                }
                AgreementActivity.createIntent(context, type, Locale.getDefault().language, Locale.getDefault().country)
            }
            else -> null
        }
    }
}
