/*
 * Builds and holds the application-wide object graph by hand, in the shape of a Hilt singleton
 * component. Each binding is a field holding a lazily created, cached provider. Every provider is
 * a SwitchingProvider whose integer index picks one branch of a single when block. That branch
 * pulls its own dependencies through the component's other provider fields, so asking for one use
 * case builds its repositories, the Retrofit builder and the OkHttp client on first use. All
 * provider fields are assigned in init and nothing is built there; objects are created only when
 * injectApplication, injectReceiver2 or another caller first calls get(). Most HTTP APIs come from
 * one shared Retrofit.Builder whose base URL is set just before each build, while the chat stack
 * reaches its own OkHttp client through a RetrofitFactory.
 */
package app.crisp

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.common.collect.ImmutableMap
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigComponent
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import app.carsharing.AgreementMapper
import app.carsharing.CarNetworkMapper
import app.carsharing.LenderProfileStatusMapper
import app.carsharing.IxsafenMapper
import app.carsharing.PaymentMappers
import app.carsharing.PaymentStatusMappers
import app.carsharing.ProfileStatusMapperImpl
import app.carsharing.StripeDataMapper
import app.caltenex.provider.CevtJavaRepository
import app.caltenex.provider.CevtPaymentProvider
import app.caltenex.provider.CevtStripeStatusProvider
import app.config.Environment
import app.di2.AppDependencies
import app.di2.AppDependenciesImpl
import app.dispatcher.DispatcherModule
import app.repository.AccountRepository
import app.repository.AgreementRepository
import app.repository.AnalyticsRepository
import app.repository.CarInfoRepository
import app.repository.CarSharingSetupRepository
import domain.FeatureFlagApi
import app.domain.repository.MembershipRepository
import domain.CloudDataRepository
import app.repository.AppPreferences
import app.domain.repository.OnfidoRepository
import app.repository.PaymentRepository
import app.repository.StripeRepository
import usecase.AboutUseCase
import usecase.AboutUseCaseImpl
import usecase.AccountUseCase
import usecase.AccountUseCaseImpl
import usecase.VehicleRemoteSource
import usecase.AgreementUseCaseImpl
import usecase.AnalyticsUseCase
import usecase.AnalyticsUseCaseImpl
import usecase.CarSharingSetupUseCase
import usecase.CarSharingSetupUseCaseImpl
import usecase.FeatureFlagRepositoryImpl
import usecase.HelpAndLegalUseCase
import usecase.HelpAndLegalUseCaseImpl
import usecase.MembershipUseCase
import usecase.MembershipUseCaseImpl
import usecase.IxsafenUseCase
import usecase.IxsafenUseCaseImpl
import usecase.PaymentUseCase
import usecase.PaymentUseCaseImpl
import usecase.RemoteConfigUseCase
import usecase.SessionUseCase
import usecase.StripeUseCaseImpl
import app.network.AuthHeaderInterceptor
import app.network.BackendOverride
import app.network.service.AccountApi
import app.network.service.AgreementApi
import app.network.service.AnalyticsApi
import app.network.service.CarInfoApi
import app.network.service.CarSharingSetupApi
import app.network.service.MembershipApi
import app.network.service.IxsafenApi
import app.network.service.PaymentApi
import app.network.service.StripeApi
import app.remoteconfig.ConfigSource
import app.remoteconfig.ConfigSourceList
import app.remoteconfig.FirebaseContentRepository
import app.remoteconfig.RemoteConfigFetcher
import app.remoteconfig.RemoteConfigRepositoryImpl
import app.repository.datasource.AccountRepositoryImpl
import app.repository.datasource.AgreementRepositoryImpl
import app.repository.datasource.AnalyticsRepositoryImpl
import app.repository.datasource.CarInfoRepositoryImpl
import app.repository.datasource.CarSharingSetupRepositoryImpl
import app.repository.datasource.MembershipRepositoryImpl
import app.repository.datasource.IxsafenRepositoryImpl
import app.repository.datasource.PaymentRepositoryImpl
import app.repository.datasource.SharedPreferencesStorage
import app.repository.datasource.StripeRepositoryImpl
import app.carstatus.CarStatusUseCase
import app.workflow.TypeMarker
import com.jallaza.geely_normelio.reloaded.domain.mappers.PersonalInfoMapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.normelio.app.crisp.NormeLioApplication
import com.normelio.app.crisp.NormeLioApplication_HiltComponents
import com.normelio.app.crisp.data.AppContainer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.normelio.app.crisp.data.IApplicationContainer
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import com.normelio.app.crisp.data.appstorage.impl.AppStorageRepository
import com.normelio.app.crisp.data.norneno.INorneNoRepository
import com.normelio.app.crisp.receiver.CevtMessageReceiver
import eu.normelio.module.analytics.FirebaseAnalyticsImpl
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.common.chat.ChatManager
import eu.normelio.module.common.chat.data.remote.apis.SendbirdApi
import eu.normelio.module.common.chat.data.repository.ChatRepository
import eu.normelio.module.common.chat.di.ChatModule_ProvideFirebaseMessagingFactory
import eu.normelio.module.common.chat.di.ChatModule_ProvideSendbirdApiFactory
import eu.normelio.module.common.chat.domain.ConnectSendbirdUseCase
import eu.normelio.module.common.navigation.NavigationManager
import eu.normelio.module.core.network.containers.NetworkContainer
import eu.normelio.module.core.network.di.factories.RetrofitBuilder
import eu.normelio.module.core.network.di.factories.RetrofitFactory
import eu.normelio.module.core.network.di.modules.NetworkModule_ProvideHttpClientFactory
import eu.normelio.module.core.network.di.modules.NetworkModule_ProvideHttpLoggingInterceptorFactory
import eu.normelio.module.core.network.interceptors.ForbiddenInterceptor
import eu.normelio.module.core.network.interceptors.TokenAuthenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Dagger's DoubleCheck.provider has a dagger.internal and a javax.inject overload, which Kotlin
 * can't choose between for a SwitchingProvider; the bindings below call the dagger.internal one.
 */
private object DoubleCheck {
    /**
     * Dagger's DoubleCheck wraps the delegate so that the first get() runs the delegate under a
     * lock and caches the result, and later calls return that same instance; this is what makes
     * every binding below a per-component singleton.
     */
    fun <T> provider(delegate: Provider<T>): Provider<T> = dagger.internal.DoubleCheck.provider<T>(delegate)
}

/**
 * Singleton component whose fields are providers keyed by SwitchingProvider indices 0 to 58. A
 * binding is resolved by calling get() on its field, which builds its dependencies first. For
 * example, carSharingUseCase.get() runs index 1, which needs index 2, which needs index 3, which
 * needs index 4, so the OkHttp client is built first and the use case last. contextWrapper is the
 * only source of the application Context used by the branches that need one.
 */
class AppComponent(
    val contextWrapper: ApplicationContextModule,
    val dispatcherModule: DispatcherModule
) : NormeLioApplication_HiltComponents.SingletonC() {
    /**
     * Alias of this component, handed to the builders returned by retainedComponentBuilder and
     * serviceComponentBuilder.
     */
    val singletonComponent: AppComponent = this
    /**
     * Holds the CrashlyticsLogTree from index 0, which injectApplication assigns to the
     * application's logTree.
     */
    lateinit var appSettings: Provider<CrashlyticsLogTree>
    /**
     * OkHttp client from index 4, with auth and forbidden-response handling, used by the shared
     * Retrofit builder; it is distinct from networkOkHttpClient.
     */
    lateinit var okHttpClient: Provider<OkHttpClient>
    /**
     * Single cached Retrofit.Builder from index 3; since it is shared, every API branch sets its
     * base URL on it and calls build() immediately after.
     */
    lateinit var retrofitBuilder: Provider<Retrofit.Builder>
    lateinit var carSharingSetupRepository: Provider<CarSharingSetupRepository>
    lateinit var lenderStatusMapper: Provider<LenderProfileStatusMapper>
    lateinit var borrowerStatusMapper: Provider<ProfileStatusMapperImpl>
    /**
     * SharedPreferences from index 8, an encrypted file; it backs sharedPreferencesRepository
     * through index 7.
     */
    lateinit var encryptedPreferences: Provider<SharedPreferences>
    /**
     * AppPreferences binding used by many use cases, remote config and the message receiver; all
     * of them share the one SharedPreferencesStorage instance.
     */
    lateinit var sharedPreferencesRepository: Provider<AppPreferences>
    lateinit var riskCheckMapper: Provider<PaymentStatusMappers>
    lateinit var cevtJavaRepository: Provider<CevtJavaRepository>
    lateinit var carSharingUseCase: Provider<CarSharingSetupUseCase>
    lateinit var paymentRepository: Provider<PaymentRepository>
    lateinit var paymentMapper: Provider<PaymentMappers>
    lateinit var paymentUseCase: Provider<PaymentUseCase>
    lateinit var remoteConfigSources: Provider<ConfigSourceList>
    /**
     * Index 14 repository, used both by index 16 and directly as the application's featureFlagApi.
     */
    lateinit var remoteConfigRepository: Provider<FeatureFlagApi>
    lateinit var remoteConfigUseCase: Provider<RemoteConfigUseCase>
    /**
     * Container taken from the application context at index 18; the application must implement
     * IApplicationContainer or the cast there throws.
     */
    lateinit var appContainer: Provider<AppContainer>
    lateinit var cloudDataRepository: Provider<CloudDataRepository>
    lateinit var application: Provider<NormeLioApplication>
    lateinit var navigationManager: Provider<NavigationManager>
    lateinit var agreementRepository: Provider<AgreementRepository>
    lateinit var agreementMapper: Provider<AgreementMapper>
    /**
     * Holds the AboutUseCaseImpl from index 21.
     */
    lateinit var agreementUseCase: Provider<AboutUseCase>
    lateinit var cloudDataUseCase: Provider<HelpAndLegalUseCase>
    lateinit var dispatcherProvider: Provider<AppDependencies>
    lateinit var appStorageRepository: Provider<IAppStorageRepository>
    lateinit var accountRepository: Provider<AccountRepository>
    /**
     * Holds the AgreementUseCaseImpl from index 25, typed as VehicleRemoteSource.
     */
    lateinit var accountAgreementUseCase: Provider<VehicleRemoteSource>
    lateinit var ixsafenRepository: Provider<OnfidoRepository>
    lateinit var ixsafenMapper: Provider<IxsafenMapper>
    lateinit var ixsafenUseCase: Provider<IxsafenUseCase>
    lateinit var personalInfoMapper: Provider<PersonalInfoMapper>
    lateinit var personalInfoUseCase: Provider<AccountUseCase>
    lateinit var analyticsService: Provider<FirebaseAnalyticsInterface>
    /**
     * Nullable binding: index 35 yields null when the container has no repository to give.
     */
    lateinit var norneNoRepository: Provider<INorneNoRepository?>
    lateinit var firebaseAnalyticsSdk: Provider<FirebaseAnalytics>
    lateinit var stripeApiService: Provider<StripeApi>
    lateinit var stripeRepository: Provider<StripeRepository>
    lateinit var stripeDataMapper: Provider<StripeDataMapper>
    /**
     * Holds the StripeUseCaseImpl from index 37, typed as SessionUseCase.
     */
    lateinit var stripeUseCase: Provider<SessionUseCase>
    /**
     * Holds the CarStatusUseCase from index 41.
     */
    lateinit var sendbirdSession: Provider<CarStatusUseCase>
    lateinit var membershipApi: Provider<MembershipApi>
    lateinit var membershipRepository: Provider<MembershipRepository>
    lateinit var carInfoApi: Provider<CarInfoApi>
    lateinit var carInfoRepository: Provider<CarInfoRepository>
    lateinit var carNetworkMapper: Provider<CarNetworkMapper>
    lateinit var membershipUseCase: Provider<MembershipUseCase>
    lateinit var chatManager: Provider<ChatManager>
    lateinit var httpLoggingInterceptor: Provider<HttpLoggingInterceptor>
    lateinit var networkContainer: Provider<NetworkContainer>
    /**
     * Second OkHttp client, from index 53, used only through retrofitFactory by the chat API; it
     * does not carry the interceptors of index 4.
     */
    lateinit var networkOkHttpClient: Provider<OkHttpClient>
    lateinit var retrofitFactory: Provider<RetrofitFactory>
    lateinit var sendbirdApi: Provider<SendbirdApi>
    lateinit var chatRepository: Provider<ChatRepository>
    lateinit var firebaseMessaging: Provider<FirebaseMessaging>
    lateinit var connectSendbirdUseCase: Provider<ConnectSendbirdUseCase>
    lateinit var analyticsRepository: Provider<AnalyticsRepository>
    lateinit var analyticsUseCase: Provider<AnalyticsUseCase>

    /**
     * Assignment order here does not matter for dependencies, because nothing calls get() during
     * init; what matters is that every lateinit field is set before the first get(), which would
     * otherwise throw UninitializedPropertyAccessException.
     */
    init {
        appSettings = DoubleCheck.provider(SwitchingProvider(this, 0))
        okHttpClient = DoubleCheck.provider(SwitchingProvider(this, 4))
        retrofitBuilder = DoubleCheck.provider(SwitchingProvider(this, 3))
        carSharingSetupRepository = DoubleCheck.provider(SwitchingProvider(this, 2))
        lenderStatusMapper = DoubleCheck.provider(SwitchingProvider(this, 5))
        borrowerStatusMapper = DoubleCheck.provider(SwitchingProvider(this, 6))
        encryptedPreferences = DoubleCheck.provider(SwitchingProvider(this, 8))
        sharedPreferencesRepository = DoubleCheck.provider(SwitchingProvider(this, 7))
        riskCheckMapper = DoubleCheck.provider(SwitchingProvider(this, 9))
        cevtJavaRepository = DoubleCheck.provider(SwitchingProvider(this, 10))
        carSharingUseCase = DoubleCheck.provider(SwitchingProvider(this, 1))
        paymentRepository = DoubleCheck.provider(SwitchingProvider(this, 12))
        paymentMapper = DoubleCheck.provider(SwitchingProvider(this, 13))
        paymentUseCase = DoubleCheck.provider(SwitchingProvider(this, 11))
        remoteConfigSources = DoubleCheck.provider(SwitchingProvider(this, 15))
        remoteConfigRepository = DoubleCheck.provider(SwitchingProvider(this, 14))
        remoteConfigUseCase = DoubleCheck.provider(SwitchingProvider(this, 16))
        appContainer = DoubleCheck.provider(SwitchingProvider(this, 18))
        cloudDataRepository = DoubleCheck.provider(SwitchingProvider(this, 17))
        application = DoubleCheck.provider(SwitchingProvider(this, 19))
        navigationManager = DoubleCheck.provider(SwitchingProvider(this, 20))
        agreementRepository = DoubleCheck.provider(SwitchingProvider(this, 22))
        agreementMapper = DoubleCheck.provider(SwitchingProvider(this, 23))
        agreementUseCase = DoubleCheck.provider(SwitchingProvider(this, 21))
        cloudDataUseCase = DoubleCheck.provider(SwitchingProvider(this, 24))
        dispatcherProvider = DoubleCheck.provider(SwitchingProvider(this, 27))
        appStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 28))
        accountRepository = DoubleCheck.provider(SwitchingProvider(this, 26))
        accountAgreementUseCase = DoubleCheck.provider(SwitchingProvider(this, 25))
        ixsafenRepository = DoubleCheck.provider(SwitchingProvider(this, 30))
        ixsafenMapper = DoubleCheck.provider(SwitchingProvider(this, 31))
        ixsafenUseCase = DoubleCheck.provider(SwitchingProvider(this, 29))
        personalInfoMapper = DoubleCheck.provider(SwitchingProvider(this, 33))
        personalInfoUseCase = DoubleCheck.provider(SwitchingProvider(this, 32))
        analyticsService = DoubleCheck.provider(SwitchingProvider(this, 34))
        norneNoRepository = DoubleCheck.provider(SwitchingProvider(this, 35))
        firebaseAnalyticsSdk = DoubleCheck.provider(SwitchingProvider(this, 36))
        stripeApiService = DoubleCheck.provider(SwitchingProvider(this, 39))
        stripeRepository = DoubleCheck.provider(SwitchingProvider(this, 38))
        stripeDataMapper = DoubleCheck.provider(SwitchingProvider(this, 40))
        stripeUseCase = DoubleCheck.provider(SwitchingProvider(this, 37))
        sendbirdSession = DoubleCheck.provider(SwitchingProvider(this, 41))
        membershipApi = DoubleCheck.provider(SwitchingProvider(this, 44))
        membershipRepository = DoubleCheck.provider(SwitchingProvider(this, 43))
        carInfoApi = DoubleCheck.provider(SwitchingProvider(this, 46))
        carInfoRepository = DoubleCheck.provider(SwitchingProvider(this, 45))
        carNetworkMapper = DoubleCheck.provider(SwitchingProvider(this, 47))
        membershipUseCase = DoubleCheck.provider(SwitchingProvider(this, 42))
        chatManager = DoubleCheck.provider(SwitchingProvider(this, 49))
        httpLoggingInterceptor = DoubleCheck.provider(SwitchingProvider(this, 54))
        networkContainer = DoubleCheck.provider(SwitchingProvider(this, 55))
        networkOkHttpClient = DoubleCheck.provider(SwitchingProvider(this, 53))
        // Wrap in a double-checked provider unless it already is one
        val factoryProvider: Provider<RetrofitFactory> = SwitchingProvider(this, 52)
        // Each call to the factory's build() still makes a new RetrofitBuilder; only the factory
        // object itself is cached.
        retrofitFactory = DoubleCheck.provider(factoryProvider)
        sendbirdApi = DoubleCheck.provider(SwitchingProvider(this, 51))
        chatRepository = DoubleCheck.provider(SwitchingProvider(this, 50))
        firebaseMessaging = DoubleCheck.provider(SwitchingProvider(this, 56))
        connectSendbirdUseCase = DoubleCheck.provider(SwitchingProvider(this, 48))
        analyticsRepository = DoubleCheck.provider(SwitchingProvider(this, 58))
        analyticsUseCase = DoubleCheck.provider(SwitchingProvider(this, 57))
    }

    /**
     * Returns a new ChannelHolder on each call, each bound to this same component.
     */
    override fun retainedComponentBuilder(): ChannelHolder {
        return ChannelHolder(singletonComponent)
    }

    /**
     * Calling get() here triggers lazy construction of the whole chain behind each binding, so the
     * first call does the network and preferences setup. The two provider objects are created
     * fresh on each call and filled field by field, while the use cases and repositories they
     * receive are the cached singletons.
     */
    override fun injectApplication(application: NormeLioApplication) {
        application.logTree = appSettings.get()
        // CevtStripeStatusProvider needs both its fields set before the application uses it; it
        // receives the index 1 use case and the index 10 repository.
        val stripeStatusProvider = CevtStripeStatusProvider()
        stripeStatusProvider.carSharingSetupUseCase = carSharingUseCase.get()
        stripeStatusProvider.cevtJavaRepository = cevtJavaRepository.get()
        application.stripeStatusProvider = stripeStatusProvider
        val paymentProvider = CevtPaymentProvider()
        paymentProvider.paymentUseCase = paymentUseCase.get()
        application.paymentProvider = paymentProvider
        // The application gets the index 14 repository itself, not the index 16 wrapper around it.
        application.featureFlagApi = remoteConfigRepository.get()
    }

    /**
     * Gives the receiver the shared encrypted-preferences storage from index 7, building it and
     * index 8 on first use.
     */
    override fun injectReceiver2(receiver: CevtMessageReceiver) {
        receiver.sharedPreferencesRepository = sharedPreferencesRepository.get()
    }

    /**
     * Returns an empty map, so no class has an entry here.
     */
    override fun getHiltInternalMap(): ImmutableMap<Class<*>, Boolean> {
        return ImmutableMap.of()
    }

    /** No module disables Hilt's fragment getContext fix: the multibound set is empty. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Returns a new LoadResultType on each call, bound to this component.
     */
    override fun serviceComponentBuilder(): LoadResultType {
        return LoadResultType(singletonComponent)
    }

    // Creates each binding on demand, selected by its index
    class SwitchingProvider<T>(
        val component: AppComponent,
        val index: Int
    ) : Any(),
        Provider<T> {
        /**
         * The unchecked casts are sound only while each index matches the type of the field it is
         * wrapped into in init; a mismatch would surface as a ClassCastException at the caller,
         * not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            when (index) {
                // Plain construction with no dependencies.
                0 -> return CrashlyticsLogTree() as T

                // Pulls six cached bindings; asking for this first builds indices 2, 5, 6, 7 (with
                // 8), 9 and 10, and index 2 in turn builds 3 and 4.
                1 -> return CarSharingSetupUseCaseImpl(
                    component.carSharingSetupRepository.get(),
                    component.lenderStatusMapper.get(),
                    component.borrowerStatusMapper.get(),
                    component.sharedPreferencesRepository.get(),
                    component.riskCheckMapper.get(),
                    component.cevtJavaRepository.get()
                ) as T

                // Builds two APIs from the one shared builder: createCustomerService sets the
                // accounts URL and builds, then this branch sets the rides URL and builds again.
                // Each build() uses the base URL set just before it, so keeping each baseUrl
                // directly ahead of its build() keeps the two APIs on their own hosts.
                2 -> {
                    val accountApi = createCustomerService(component)
                    val retrofitBuilder = component.retrofitBuilder.get()
                    // A local constant, so the when always takes the PRODUCTION branch and yields
                    // the rides-live URL.
                    val environment: Environment = Environment.PRODUCTION
                    val baseUrl = when (environment) {
                        Environment.DEV -> "https://rides-stage1.example/"
                        Environment.SIT -> "https://rides-stage2.example/"
                        Environment.UAT -> "https://rides-stage3.example/"
                        Environment.PRODUCTION -> "https://rides-live.example/"
                    }
                    retrofitBuilder.baseUrl(baseUrl)
                    val carSharingApi = retrofitBuilder.build().create(CarSharingSetupApi::class.java)
                    return CarSharingSetupRepositoryImpl(accountApi, carSharingApi) as T
                }

                // Returns the builder unbuilt, with a Gson converter and the index 4 client.
                // Callers supply the base URL, since Retrofit's build() throws if none is set.
                3 -> {
                    val client = component.okHttpClient.get()
                    val builder = Retrofit.Builder()
                    val gson = Gson()
                    val converterFactory = GsonConverterFactory.create(gson)
                    builder.addConverterFactory(converterFactory)
                    builder.client(client)
                    return builder as T
                }

                // The application context must implement IApplicationContainer, or the cast throws
                // ClassCastException on first use of any HTTP binding.
                4 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextWrapper)
                    // Dagger's check throws a NullPointerException with a provides-method message
                    // if the context is null.
                    Preconditions.checkNotNullFromProvides(context)
                    val container = context as IApplicationContainer
                    val interceptorContainer = container.container
                    val interceptors =
                        listOf(AuthHeaderInterceptor(interceptorContainer)) as List<Interceptor>
                    val builder = OkHttpClient.Builder()
                    // Failed connections are retried, and connect, read and write each time out
                    // after 30 seconds.
                    builder.retryOnConnectionFailure(true)
                    val unit = TimeUnit.SECONDS
                    builder.connectTimeout(30L, unit)
                    builder.readTimeout(30L, unit)
                    builder.writeTimeout(30L, unit)
                    // OkHttp calls the authenticator on authentication challenges such as a 401,
                    // letting TokenAuthenticator supply a new request or give up.
                    builder.authenticator(TokenAuthenticator(container.container))
                    val forbiddenContainer = container.container
                    // Application interceptors run in the order added: ForbiddenInterceptor first,
                    // then AuthHeaderInterceptor, then BackendOverride. So ForbiddenInterceptor
                    // sees each request first and each response last.
                    builder.addInterceptor(ForbiddenInterceptor(forbiddenContainer))
                    for (interceptor in interceptors) {
                        builder.addInterceptor(interceptor)
                    }
                    builder.addInterceptor(BackendOverride)
                    return builder.build() as T
                }

                5 -> return LenderProfileStatusMapper() as T

                6 -> return ProfileStatusMapperImpl() as T

                // Wraps the encrypted preferences from index 8, so everything stored through
                // AppPreferences lands in that encrypted file.
                7 -> return SharedPreferencesStorage(component.encryptedPreferences.get()) as T

                // Creating the MasterKey uses the Android Keystore; key names are encrypted with
                // deterministic AES256_SIV so a given name always maps to the same stored key, and
                // values use AES256_GCM.
                8 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextWrapper)
                    Preconditions.checkNotNullFromProvides(context)
                    val keyBuilder = MasterKey.Builder(context)
                    keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    return EncryptedSharedPreferences.create(
                        context, "reloaded_share_data", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    ) as T
                }

                9 -> return PaymentStatusMappers() as T

                10 -> return CevtJavaRepository() as T

                // Pulls the payment repository (index 12) and mapper (index 13).
                11 -> return PaymentUseCaseImpl(
                    component.paymentRepository.get(),
                    component.paymentMapper.get()
                ) as T

                // Same shared-builder pattern as index 2: set the base URL, build at once, and
                // wrap the resulting PaymentApi in its repository.
                12 -> {
                    val retrofitBuilder = component.retrofitBuilder.get()
                    val environment: Environment = Environment.PRODUCTION
                    val baseUrl = when (environment) {
                        Environment.DEV -> "https://billing-stage1.example/"
                        Environment.SIT -> "https://billing-stage2.example/"
                        Environment.UAT -> "https://billing-stage3.example/"
                        Environment.PRODUCTION -> "https://billing-live.example/"
                    }
                    retrofitBuilder.baseUrl(baseUrl)
                    val paymentApi = retrofitBuilder.build().create(PaymentApi::class.java)
                    return PaymentRepositoryImpl(paymentApi) as T
                }

                13 -> return PaymentMappers() as T

                // The HashMap is created once, since this binding is cached; the repository reads
                // from the index 15 sources and the shared preferences.
                14 -> return RemoteConfigRepositoryImpl(
                    component.remoteConfigSources.get(),
                    HashMap(),
                    component.sharedPreferencesRepository.get()
                ) as T

                // FirebaseApp.getInstance() throws IllegalStateException if the default Firebase
                // app has not been initialized before this binding is first used.
                15 -> {
                    val preferencesRepository = component.sharedPreferencesRepository.get()
                    // Looks up the FirebaseRemoteConfig instance for the "firebase" namespace
                    // through the app's RemoteConfigComponent.
                    val remoteConfig: FirebaseRemoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).get("firebase")
                    // Only one source is listed: a fetcher over that remote config which also uses
                    // the shared preferences.
                    val sources = arrayOf<ConfigSource>(RemoteConfigFetcher(remoteConfig, preferencesRepository))
                    return ConfigSourceList(sources) as T
                }

                // Wraps the same index 14 repository that the application receives directly.
                16 -> return FeatureFlagRepositoryImpl(component.remoteConfigRepository.get()) as T

                // Reads from the container given by index 18.
                17 -> return FirebaseContentRepository(component.appContainer.get()) as T

                // Returns the container held by the application; a null container fails the second
                // check with a NullPointerException.
                18 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextWrapper)
                    Preconditions.checkNotNullFromProvides(context)
                    val container = (context as IApplicationContainer).container
                    Preconditions.checkNotNullFromProvides(container)
                    return container as T
                }

                // Serves the application context itself as the NormeLioApplication binding,
                // relying on the context being that class.
                19 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextWrapper)
                    Preconditions.checkNotNullFromProvides(context)
                    return context as T
                }

                20 -> return NavigationManager() as T

                // Shares the agreement repository and mapper singletons with index 25.
                21 -> return AboutUseCaseImpl(
                    component.agreementRepository.get(),
                    component.agreementMapper.get()
                ) as T

                // Uses the same accounts host as createCustomerService and index 46, but creates
                // an AgreementApi from it.
                22 -> {
                    val retrofitBuilder = component.retrofitBuilder.get()
                    val environment: Environment = Environment.PRODUCTION
                    val baseUrl = when (environment) {
                        Environment.DEV -> "https://accounts-stage1.example/api/"
                        Environment.SIT -> "https://accounts-stage2.example/api/"
                        Environment.UAT -> "https://accounts-stage3.example/api/"
                        Environment.PRODUCTION -> "https://accounts-live.example/api/"
                    }
                    retrofitBuilder.baseUrl(baseUrl)
                    val agreementApi = retrofitBuilder.build().create(AgreementApi::class.java)
                    return AgreementRepositoryImpl(agreementApi) as T
                }

                23 -> return AgreementMapper() as T

                // Depends on index 17, so it also builds the container from index 18.
                24 -> return HelpAndLegalUseCaseImpl(component.cloudDataRepository.get()) as T

                // Reuses the agreement repository and mapper from indices 22 and 23 and adds the
                // account repository from index 26.
                25 -> return AgreementUseCaseImpl(
                    component.agreementRepository.get(),
                    component.accountRepository.get(),
                    component.agreementMapper.get()
                ) as T

                // Calls createCustomerService again, so this repository gets its own AccountApi
                // instance, separate from the one inside index 2.
                26 -> return AccountRepositoryImpl(
                    createCustomerService(component),
                    component.sharedPreferencesRepository.get(),
                    component.dispatcherProvider.get(),
                    component.appStorageRepository.get()
                ) as T

                27 -> return AppDependenciesImpl() as T

                28 -> return AppStorageRepository() as T

                // Combines the identity repository (index 30), shared preferences and the index 31
                // mapper.
                29 -> return IxsafenUseCaseImpl(
                    component.ixsafenRepository.get(),
                    component.sharedPreferencesRepository.get(),
                    component.ixsafenMapper.get()
                ) as T

                // Same shared-builder pattern: set the base URL, then build and wrap the
                // IxsafenApi.
                30 -> {
                    val retrofitBuilder = component.retrofitBuilder.get()
                    val environment: Environment = Environment.PRODUCTION
                    val baseUrl = when (environment) {
                        Environment.DEV -> "https://identity-stage1.example/"
                        Environment.SIT -> "https://identity-stage2.example/"
                        Environment.UAT -> "https://identity-stage3.example/"
                        Environment.PRODUCTION -> "https://identity-live.example/"
                    }
                    retrofitBuilder.baseUrl(baseUrl)
                    val ixsafenApi = retrofitBuilder.build().create(IxsafenApi::class.java)
                    return IxsafenRepositoryImpl(ixsafenApi) as T
                }

                // IxsafenMapper is referenced without a constructor call, so the binding returns
                // that single object instance.
                31 -> return IxsafenMapper as T

                // Pulls five cached bindings, including the container from index 18 and the
                // account repository from index 26.
                32 -> return AccountUseCaseImpl(
                    component.appContainer.get(),
                    component.accountRepository.get(),
                    component.sharedPreferencesRepository.get(),
                    component.cevtJavaRepository.get(),
                    component.personalInfoMapper.get()
                ) as T

                33 -> return PersonalInfoMapper() as T

                // Wraps the application context from contextWrapper in FirebaseAnalyticsImpl.
                34 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextWrapper)
                    Preconditions.checkNotNullFromProvides(context)
                    return FirebaseAnalyticsImpl(context) as T
                }

                // The safe call yields null when the container is null, and the unchecked cast
                // lets that null through to the nullable binding.
                35 -> {
                    val container: AppContainer? = component.appContainer.get()
                    return container?.norneNoRepository as T
                }

                36 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextWrapper)
                    Preconditions.checkNotNullFromProvides(context)
                    // FirebaseAnalytics.getInstance returns the process-wide analytics instance
                    // for the context.
                    return FirebaseAnalytics.getInstance(context) as T
                }

                // Pulls the repository (index 38), which pulls its API (index 39), plus the mapper
                // (index 40).
                37 -> return StripeUseCaseImpl(
                    component.stripeRepository.get(),
                    component.stripeDataMapper.get()
                ) as T

                38 -> return StripeRepositoryImpl(component.stripeApiService.get()) as T

                // Returns the StripeApi proxy itself; index 38 wraps it in a repository.
                39 -> {
                    val retrofitBuilder = component.retrofitBuilder.get()
                    val environment: Environment = Environment.PRODUCTION
                    val baseUrl = when (environment) {
                        Environment.DEV -> "https://cards-stage1.example/"
                        Environment.SIT -> "https://cards-stage2.example/"
                        Environment.UAT -> "https://cards-stage3.example/"
                        Environment.PRODUCTION -> "https://cards-live.example/"
                    }
                    retrofitBuilder.baseUrl(baseUrl)
                    return retrofitBuilder.build().create(StripeApi::class.java) as T
                }

                40 -> return StripeDataMapper() as T

                // Receives the application from index 19.
                41 -> return CarStatusUseCase(component.application.get()) as T

                // Builds a fresh TypeMarker here; since this binding is cached, only one is ever
                // passed in.
                42 -> return MembershipUseCaseImpl(
                    component.membershipRepository.get(),
                    component.carInfoRepository.get(),
                    component.carNetworkMapper.get(),
                    TypeMarker()
                ) as T

                43 -> return MembershipRepositoryImpl(component.membershipApi.get()) as T

                // DEV and SIT both map to the stage1 host; only the PRODUCTION branch runs, since
                // the environment is a local constant.
                44 -> {
                    val retrofitBuilder = component.retrofitBuilder.get()
                    val environment: Environment = Environment.PRODUCTION
                    val baseUrl = when (environment) {
                        Environment.DEV, Environment.SIT -> "https://plans-stage1.example/"
                        Environment.UAT -> "https://plans-stage3.example/"
                        Environment.PRODUCTION -> "https://plans-live.example/"
                    }
                    retrofitBuilder.baseUrl(baseUrl)
                    return retrofitBuilder.build().create(MembershipApi::class.java) as T
                }

                45 -> return CarInfoRepositoryImpl(component.carInfoApi.get()) as T

                // Same accounts host as index 22, producing a CarInfoApi instead.
                46 -> {
                    val retrofitBuilder = component.retrofitBuilder.get()
                    val environment: Environment = Environment.PRODUCTION
                    val baseUrl = when (environment) {
                        Environment.DEV -> "https://accounts-stage1.example/api/"
                        Environment.SIT -> "https://accounts-stage2.example/api/"
                        Environment.UAT -> "https://accounts-stage3.example/api/"
                        Environment.PRODUCTION -> "https://accounts-live.example/api/"
                    }
                    retrofitBuilder.baseUrl(baseUrl)
                    return retrofitBuilder.build().create(CarInfoApi::class.java) as T
                }

                47 -> return CarNetworkMapper() as T

                // Pulls the chat manager (index 49), the chat repository (index 50, which builds
                // 51, 52 and 53) and the messaging instance (index 56).
                48 -> return ConnectSendbirdUseCase(
                    component.chatManager.get(),
                    component.chatRepository.get(),
                    component.firebaseMessaging.get()
                ) as T

                // ChatManager receives the application context from contextWrapper.
                49 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextWrapper)
                    Preconditions.checkNotNullFromProvides(context)
                    return ChatManager(context) as T
                }

                50 -> return ChatRepository(component.sendbirdApi.get()) as T

                // Obtains the chat API through the index 52 factory instead of the shared Retrofit
                // builder, so its calls go through the index 53 client.
                51 -> return ChatModule_ProvideSendbirdApiFactory.provideSendbirdApi(component.retrofitFactory.get()) as T

                // Each build(baseUrl) call pairs the given URL with the cached index 53 client, so
                // every RetrofitBuilder made here shares one OkHttp client.
                52 -> return object : RetrofitFactory {
                    override fun build(baseUrl: String): RetrofitBuilder {
                        return RetrofitBuilder(baseUrl, component.networkOkHttpClient.get())
                    }
                } as T

                // Built from the logging interceptor (index 54) and the container from index 55.
                53 -> return NetworkModule_ProvideHttpClientFactory.provideHttpClient(
                    component.httpLoggingInterceptor.get(),
                    component.networkContainer.get()
                ) as T

                54 -> return NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor() as T

                // Same lookup as index 18, returning the application's container object, here
                // under the NetworkContainer binding.
                55 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextWrapper)
                    Preconditions.checkNotNullFromProvides(context)
                    val container = (context as IApplicationContainer).container
                    Preconditions.checkNotNullFromProvides(container)
                    return container as T
                }

                56 -> return ChatModule_ProvideFirebaseMessagingFactory.provideFirebaseMessaging() as T

                // Pulls the analytics repository (index 58) and the container from index 18.
                57 -> return AnalyticsUseCaseImpl(
                    component.analyticsRepository.get(),
                    component.appContainer.get()
                ) as T

                // Same shared-builder pattern; the repository also receives the AppDependencies
                // instance from index 27.
                58 -> {
                    val retrofitBuilder = component.retrofitBuilder.get()
                    val environment: Environment = Environment.PRODUCTION
                    val baseUrl = when (environment) {
                        Environment.DEV -> "https://metrics-stage1.example/"
                        Environment.SIT -> "https://metrics-stage2.example/"
                        Environment.UAT -> "https://metrics-stage3.example/"
                        Environment.PRODUCTION -> "https://metrics-live.example/"
                    }
                    retrofitBuilder.baseUrl(baseUrl)
                    val analyticsApi = retrofitBuilder.build().create(AnalyticsApi::class.java)
                    return AnalyticsRepositoryImpl(analyticsApi, component.dispatcherProvider.get()) as T
                }

                else -> throw AssertionError(index)
            }
        }
    }

    /**
     * Holds the account API construction shared by indices 2 and 26.
     */
    companion object {
        // The environment is fixed to production; the other branches are never taken
        @JvmStatic
        fun createCustomerService(component: AppComponent): AccountApi {
            // Not cached: every call builds a new Retrofit and a new AccountApi from the shared
            // builder.
            val retrofitBuilder = component.retrofitBuilder.get()
            val isProduction: Environment = Environment.PRODUCTION
            var baseUrl: String
            baseUrl = when (isProduction) {
                Environment.DEV -> "https://accounts-stage1.example/api/"
                Environment.SIT -> "https://accounts-stage2.example/api/"
                Environment.UAT -> "https://accounts-stage3.example/api/"
                Environment.PRODUCTION -> "https://accounts-live.example/api/"
            }
            // Setting the accounts URL right before build() matters because the builder is shared,
            // and another branch may have left a different base URL on it.
            retrofitBuilder.baseUrl(baseUrl)
            return retrofitBuilder.build().create(AccountApi::class.java)
        }
    }
}
