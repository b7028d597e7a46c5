/*
 * A single-method callback interface that hands a MediaSource to its implementer.
 */
package app.callbacks2

import app.media.MediaSource

public interface ActionCallback<T> {
    public fun onAction(mediaSource: MediaSource)
}
