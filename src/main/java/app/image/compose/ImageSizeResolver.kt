/*
 * Resolves a size by suspending until the source's draw size yields its first usable value through
 * SizeFlow.
 */
package app.image.compose

import app.image.size.Size2
import app.image.size.SizeResolver
import kotlinx.coroutines.flow.first

internal class ImageSizeResolver(private val source: ProtocolState) : SizeResolver {
    override suspend fun size(): Size2 {
        return SizeFlow(source.drawSize).first()
    }
}
