package app.core

import android.content.Context
import android.net.ConnectivityManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Bileşen: appModule
     * İşlev: Ağ bağlantısı izleme bileşenlerini Koin DI (Bağımlılık Enjeksiyonu) katmanına kaydeder.
     */
    val appModule: Module = module {
        // İnternet erişim durumu izleyicileri
        single { 
            val context: Context = androidContext()
            // getSystemService may return null, and the non-null cast would then throw.
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        // get() resolves the ConnectivityManager single above. Both are singletons, so one shared
        // instance.
        single { ConnectivityLiveData(get()) }
    }
}
