package app.core

import android.util.Log
import com.normelio.app.crisp.data.AppContainer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.module.Module

/**
 * Sınıf: AppBootstrap - Uygulama Çekirdeği Başlatma ve Modül Yönetim Katmanı
 * İşlev: Koin modül listesini, uygulama konteynerini ve ortak servis referanslarını tutar.
 * İç nesneler, asıl uygulamaları Koin üzerinden tembel (lazy) olarak çözen köprülerdir.
 */
class AppBootstrap {

    /**
     * REGION: CORE DATA STORES & COMMON MODULE PROXIES
     */
    companion object : KoinComponent {

        /**
         * Set only by initialize(); stays false if the AppContainer cast fails.
         */
        var initialized = false
            private set
        /**
         * Any access before initialize() throws UninitializedPropertyAccessException, including
         * from UserProfileProxy.
         */
        lateinit var appContainer: AppContainer
        var logger: AppLogger? = null
        var asyncRunner: AsyncRunner? = null
        var callbackRunner: CallbackRunner? = null
        var configProvider: ConfigProvider? = null

        val koinModules: List<Module> = listOf(
            SdkModules.sdkModule,
            AppModules.appModule
        )

        val simulationVariant: String
        val isSimulation: Boolean

        /**
         * Read once when the companion is first loaded. Later changes to KoinHost are not
         * reflected here.
         */
        init {
            simulationVariant = KoinHost.simulationVariant
            isSimulation = KoinHost.isSimulation
        }

        /**
         * Kullanıcı profil deposundaki seçili ortamı döndürür.
         */
        fun getSelectedEnvironment(): Environment {
            // Requires initialize() to have run first.
            return appContainer.userProfileRepository.selectedEnvironment
        }

        /**
         * Konteyneri kaydeder ve seçili ortamı uygulama durum deposuna aktarır.
         * Üretim dışı çalışmada SSL-pinning kapatılır.
         */
        fun initialize(
            container: Any,
            isProduction: Boolean
        ) {
            // useProdPin is only ever turned off here, never back on. It is changed before the
            // container cast, so it holds even if that cast throws.
            if (!isProduction) {
                Log.e(KoinHost::class.simpleName, "WARNING: SSL-pinning disabled. INTENDED FOR DEBUG USE ONLY.")
                KoinHost.useProdPin = false
            }

            // The cast throws ClassCastException for any other type. After it, container is
            // smart-cast, so the lines below use it directly.
            appContainer = container as AppContainer
            initialized = true

            // Seçili ortamı profil deposundan durum deposuna aktaran atama
            val currentEnv = container.userProfileRepository.selectedEnvironment
            container.appStateRepository.selectedEnvironment = currentEnv
        }
    }

    /**
     * Koin'den çözülen StringSource uygulamasına yönlendiren köprü.
     */
    object StringResolver : StringSource, KoinComponent {
        /**
         * Resolved lazily on first call. It throws if Koin is not started or has no StringSource
         * definition.
         */
        private val mEngProv: StringSource by inject<StringSource>()

        val instance: StringResolver get() = this

        fun resolve(key: String?, defaultValue: String): String = getStringOrDefault(key, defaultValue)

        override fun getResourceString(resId: Int): String {
            return mEngProv.getResourceString(resId)
        }

        override fun getStringOrDefault(key: String?, defaultValue: String): String {
            return mEngProv.getStringOrDefault(key, defaultValue)
        }
    }

    /**
     * Ağ bağlantı durumunu izleyen LiveData'yı Koin'den çözen köprü.
     */
    object NetworkStateProxy : KoinComponent {
        val mLiveData: ConnectivityLiveData by inject<ConnectivityLiveData>()
    }

    /**
     * Kullanıcı profil verilerini depodaki profil nesnesine yönlendiren köprü.
     */
    object UserProfileProxy : UserProfile, KoinComponent {
        /**
         * Captured when this object is first accessed, which needs appContainer to be set by then;
         * the user profile repository's initUserProfile replaces it with the profile it builds.
         */
        var infoRef: UserProfile = appContainer.userProfileRepository.userProfileInstance

        val instance: UserProfileProxy get() = this

        override val accountId: String?
            get() = infoRef.accountId

        override val idToken: String?
            get() = infoRef.idToken

        override val accessToken: String?
            get() = infoRef.accessToken

        override val email: String?
            get() = infoRef.email

        override val firstName: String?
            get() = infoRef.firstName

        override val lastName: String?
            get() = infoRef.lastName

        override val userVins: List<String>
            get() = infoRef.userVins.let { synchronized(it) { it.toList() } }
    }

    /**
     * Araç sorgulama çağrılarını Koin'den çözülen uygulamaya yönlendiren köprü.
     */
    object VehicleLookupProxy : VehicleLookup, KoinComponent {
        /**
         * Lazy Koin lookup, resolved on the first lookupVehicle call.
         */
        private val mLookupInst: VehicleLookup by inject<VehicleLookup>()

        val instance: VehicleLookupProxy get() = this

        fun getCurrentVehicle(vin: String, callback: (String?) -> Unit) = lookupVehicle(vin, callback)

        override fun lookupVehicle(vin: String, callback: (String?) -> Unit) {
            mLookupInst.lookupVehicle(vin, callback)
        }
    }

    /**
     * VIN okuma/kaydetme çağrılarını Koin'den çözülen uygulamaya yönlendiren köprü.
     */
    object VinStoreProxy : VinStore, KoinComponent {
        /**
         * Lazy Koin lookup, resolved on the first getVin or saveVin call.
         */
        private val sInitRef: VinStore by inject<VinStore>()

        val instance: VinStoreProxy get() = this

        /** The stored VIN; getVin's name on the JVM is taken by getVin itself. */
        val vin: String?
            @JvmName("vin") get() = getVin()

        override fun getVin(): String {
            return sInitRef.getVin()
        }

        override fun saveVin(vin: String) {
            sInitRef.saveVin(vin)
        }
    }
}
