/*
 * Read-only set extension whose remove and withOption operations each yield an ImmutableSetImpl.
 */
package immutable

import immutable.sets.ImmutableSetImpl
import immutable.support.SetOption

interface ImmutableSetBuilder<out A> : ImmutableSet<A> {
    fun remove(value: @UnsafeVariance Any): ImmutableSetImpl<A>
    fun withOption(option: SetOption): ImmutableSetImpl<A>
}
