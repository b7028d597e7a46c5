/*
 * Creates a new PaymentMethodResolver on each invocation, so separate calls never get the same
 * instance.
 */
package eu.normelio.module.carsharing.features.share

import eu.normelio.module.carsharing.core.util.PaymentMethodResolver

object PaymentMethodResolverFactory : () -> PaymentMethodResolver {
    override fun invoke(): PaymentMethodResolver {
        return PaymentMethodResolver()
    }
}
