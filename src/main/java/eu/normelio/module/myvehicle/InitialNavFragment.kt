/*
 * Acts as the start screen of the navigation graph. It watches the injected component's VIN stream
 * and, on each emitted value, asks the enclosing base fragment's coordinator for an empty or a
 * populated view, chosen by the module that fragment serves.
 */
package eu.normelio.module.myvehicle

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class InitialNavFragment : Fragment() {

    private val myCarComponent by inject<MyCarComponent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels the collection when the fragment is destroyed, and every later
        // VIN emission routes again.
        lifecycleScope.launch {
            myCarComponent.vin.collect { vin ->
                val f = getMyVehicleBaseFragment(this@InitialNavFragment)
                val coordinator = f?.coordinator
                // If no base fragment is found, its module is null, and the else branch does
                // nothing.
                when(f?.module) {
                    MyVehicleBaseFragment.Module.MY_CAR -> {
                        // A non-null VIN leads to the main view even when it is blank.
                        if(vin == null)
                            coordinator?.gotoEmptyCarView()
                        else
                            coordinator?.gotoMainView()
                    }
                    MyVehicleBaseFragment.Module.SHORTCUTS -> {
                        if(vin == null)
                            coordinator?.gotoShortcutsEmpty()
                        else
                            coordinator?.gotoShortcutsMain()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
