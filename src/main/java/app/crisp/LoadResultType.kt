/*
 * service() must run before build(). build() then pairs the stored service with the singleton
 * component in a new ServiceComponentImpl, and throws IllegalStateException when no service was
 * given.
 */
package app.crisp

import android.app.Service
import com.normelio.app.crisp.NormeLioApplication_HiltComponents
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder

/** Builds the component of one service under AppComponent, for Hilt's ServiceComponentManager. */
class LoadResultType(val singletonComponent: AppComponent) : ServiceComponentBuilder {
    /**
     * Holds the last service passed in; null before the first call.
     */
    var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder {
        this.service = service
        return this
    }

    override fun build(): ServiceComponent {
        checkNotNull(service) { "Service must be set" }
        return ServiceComponentImpl(singletonComponent, service!!)
    }

    class ServiceComponentImpl(val singletonComponent: AppComponent, val service: Service) :
        NormeLioApplication_HiltComponents.ServiceC()
}
