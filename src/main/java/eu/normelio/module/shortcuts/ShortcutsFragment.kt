/*
 * Acts as the entry fragment for the shortcuts module. It names the SHORTCUTS module and the
 * my-vehicle graph, inflates the layout given by layoutId(), and, once the view exists, passes
 * itself to replaceHolder.
 */
package eu.normelio.module.shortcuts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.normelio.module.myvehicle.MyVehicleBaseFragment
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.utils.MyVehicleEntryPoint

class ShortcutsFragment :
    Fragment(),
    MyVehicleEntryPoint {

    override fun getModule(): MyVehicleBaseFragment.Module = MyVehicleBaseFragment.Module.SHORTCUTS

    override fun getGraphId(): Int = R.navigation.navigation_my_vehicle

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is called after super, when the view is inflated, so replaceHolder gets a fragment
        // whose view already exists.
        replaceHolder(this)
    }
}
