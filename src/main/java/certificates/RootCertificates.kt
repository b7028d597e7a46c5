package certificates

import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import java.security.cert.X509Certificate

/**
 * The root that a car's certificate must chain to before the phone trusts it over Bluetooth: the
 * trust centre's CA that the app carries. A car whose certificates come from another root (a
 * test car) replaces it through [root].
 */
object RootCertificates {
    @Volatile
    @JvmStatic
    var root: X509Certificate = RetrofitApiProvider.caCertificate

    @JvmStatic
    fun getRootCertificates(): X509Certificate = root
}
