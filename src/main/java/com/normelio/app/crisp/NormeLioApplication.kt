package com.normelio.app.crisp

import app.caltenex.provider.CevtPaymentProvider
import app.caltenex.provider.CevtStripeStatusProvider
import app.core.AppBootstrap
import app.crisp.BaseApplication
import app.crisp.CrashlyticsLogTree
import domain.FeatureFlagApi
import app.remoteconfig.RemoteConfigValueSource
import bootstrap.Bootstrap
import bootstrap.ConsoleLogger
import bootstrap.KoinInitializer
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.AppContainerImpl
import com.normelio.app.crisp.data.IApplicationContainer
import eu.normelio.module.notifications.Notifications
import eu.normelio.module.permissions.api.permissionsKoinModule
import eu.normelio.module.session.sessionKoinModule
import ir.appModule
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The application: BaseApplication.onCreate injects the fields below from AppComponent, then this
 * starts Koin and loads the feature modules into it (Bootstrap), registers the modules' notification
 * receiver (the setup flows' status broadcasts), hands the injected providers to AppBootstrap and
 * initializes it with the container.
 */
class NormeLioApplication : BaseApplication(), IApplicationContainer {

    lateinit var logTree: CrashlyticsLogTree
    lateinit var stripeStatusProvider: CevtStripeStatusProvider
    lateinit var paymentProvider: CevtPaymentProvider
    lateinit var featureFlagApi: FeatureFlagApi

    override val container: AppContainer by lazy { AppContainerImpl(this) }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(logTree)
        startKoin(
            KoinInitializer(
                this,
                AppBootstrap.koinModules + listOf(appModule, sessionKoinModule, permissionsKoinModule),
            ),
        )
        Bootstrap.init()
        Notifications().initNotificationReceiver()
        AppBootstrap.logger = ConsoleLogger()
        AppBootstrap.callbackRunner = stripeStatusProvider
        AppBootstrap.asyncRunner = paymentProvider
        AppBootstrap.configProvider = RemoteConfigValueSource(featureFlagApi)
        AppBootstrap.initialize(container, container.userProfileRepository.isProdBuild)
    }
}
