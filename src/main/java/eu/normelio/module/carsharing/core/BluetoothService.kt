/*
 * Abstracts device Bluetooth: checking status, registering launchers that report the answer to an
 * enable request, building that request's intent, and restarting the adapter.
 */
package eu.normelio.module.carsharing.core

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

interface BluetoothService {
    fun isEnabled(): Boolean
    fun registerBluetoothEnabler(activity: AppCompatActivity, onBluetoothStatus: (BluetoothStatus) -> Unit): ActivityResultLauncher<Intent>
    fun registerBluetoothEnabler(fragment: Fragment, onBluetoothStatus: (BluetoothStatus) -> Unit): ActivityResultLauncher<Intent>
    fun requestEnableIntent(): Intent
    suspend fun restart()
}
