/*
 * Entry fragment that inflates a holder layout and, once its view exists, passes itself to
 * replaceHolder from MyVehicleEntryPoint. Its overrides supply the my-vehicle navigation graph and
 * the MY_CAR module.
 */
package eu.normelio.module.myvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.normelio.module.myvehicle.utils.MyVehicleEntryPoint

class MyVehicleFragment : Fragment(), MyVehicleEntryPoint {

    override fun getGraphId(): Int = R.navigation.navigation_my_vehicle
    override fun getModule() = MyVehicleBaseFragment.Module.MY_CAR

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView, because the view must already exist.
        replaceHolder(this)
    }
}
