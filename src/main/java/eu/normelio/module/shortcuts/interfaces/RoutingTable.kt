/*
 * Declares navigation to shortcuts, returned as an Intent, and to car borrowing, started from an
 * activity.
 */
package eu.normelio.module.shortcuts.interfaces

import android.content.Intent

import androidx.fragment.app.FragmentActivity

interface RoutingTable {
    fun toShortcuts(): Intent

    fun toBorrowCar(from: FragmentActivity)
}
