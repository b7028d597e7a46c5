@file:JvmName("ColorUtilKt")

package eu.normelio.module.myvehicle.utils

import android.content.Context
import org.koin.java.KoinJavaComponent

/**
 * Helper function to resolve ColorId to actual color int value.
 */
fun resolveColorId(colorId: Int): Int =
    KoinJavaComponent.getKoin().get<Context>()
        .getColor(colorId)
