/*
 * A file encoder for resource handles that also picks an encode strategy from the given Options.
 */
package image.pipeline;

import engine.ResourceHandle;

public interface EncoderFactory<T> extends FileEncoder<ResourceHandle<T>> {

    /**
     * @param options 对编码的调整。
     */
    PollOption getEncodeStrategy(Options options);
}
