package app.task

import com.airbnb.lottie.LottieAnimationView

/**
 * Whether the view caches the compositions it loads (LottieAnimationView.setCacheComposition,
 * true unless set otherwise). The library keeps the flag in a private field and has no getter,
 * so it is read from that field.
 */
internal val LottieAnimationView.cacheComposition: Boolean
    get() = LottieAnimationView::class.java.getDeclaredField("cacheComposition")
        .apply { isAccessible = true }
        .getBoolean(this)
