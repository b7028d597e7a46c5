/*
 * Describes a size resolver backed by a view. A shared calculator turns the view's layout params,
 * laid-out size and optional padding into a Size2. It returns null while either side is still
 * unknown. ViewSizeResolver calls it first, and on null ResumingPreDrawListener calls it again on
 * each pre-draw.
 */
package app.image.size

import android.view.View
import android.view.ViewGroup

/** A [SizeResolver] that measures the size of a [View]. */
interface ViewTarget<T : View> : SizeResolver {

    /** The view that resolves [Size2] for the image. */
    val view: T

    /** If true, the [view]'s padding is subtracted from its measured size. */
    val subtractPadding: Boolean

    object SizeCalculator {
        /** Return the [Size2] for [view] if its width and height are measurable. */
        fun <T : View> measure(target: ViewTarget<T>): Size2? {
            // Missing layout params count as MATCH_PARENT, which is negative, so the width falls
            // through to the view's laid-out width.
            val widthParam = target.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val width = when {
                // WRAP_CONTENT maps to Dimension.Original, the same value Size2.ORIGINAL uses for
                // images that should not be resized.
                widthParam == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Original
                else -> {
                    // Subtract the view's padding if requested.
                    val widthWithoutPadding = when {
                        target.subtractPadding -> widthParam - target.view.paddingLeft - target.view.paddingRight
                        else -> widthParam
                    }
                    when {
                        // A fixed param of 300 with 16px padding on each side, with
                        // subtractPadding on, gives 268. MATCH_PARENT (-1) or padding that uses up
                        // the whole param gives zero or less and falls through.
                        widthWithoutPadding > 0 -> Dimension.Pixels(widthWithoutPadding)
                        else -> {
                            // Before the first layout the view's width is 0, so this becomes null
                            // and the whole measurement returns null.
                            val initialWidth = when {
                                target.subtractPadding -> target.view.width - target.view.paddingLeft - target.view.paddingRight
                                else -> target.view.width
                            }
                            when {
                                initialWidth > 0 -> Dimension.Pixels(initialWidth)
                                else -> null
                            }
                        }
                    }
                }
            } ?: return null

            // Height follows the same rules as width. It is only reached after a non-null width.
            val heightParam = target.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val height = when {
                heightParam == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Original
                else -> {
                    // Subtract the view's padding if requested.
                    val heightWithoutPadding = when {
                        target.subtractPadding -> heightParam - target.view.paddingTop - target.view.paddingBottom
                        else -> heightParam
                    }
                    when {
                        heightWithoutPadding > 0 -> Dimension.Pixels(heightWithoutPadding)
                        else -> {
                            val initialHeight = when {
                                target.subtractPadding -> target.view.height - target.view.paddingTop - target.view.paddingBottom
                                else -> target.view.height
                            }
                            when {
                                initialHeight > 0 -> Dimension.Pixels(initialHeight)
                                else -> null
                            }
                        }
                    }
                }
            } ?: return null

            return Size2(width, height)
        }
    }
}
