/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom, fetched on each call.
 */
package eu

import du.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun platformRandom(): Random = ThreadLocalRandom.current()
    /**
     * Draws from inclusive to until exclusive; ThreadLocalRandom throws IllegalArgumentException
     * unless from is below until.
     */
    override fun nextLongInRange(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
