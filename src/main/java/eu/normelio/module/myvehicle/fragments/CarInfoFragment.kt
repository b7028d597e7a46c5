/*
 * Shows the car's info screen from the injected CarInfoModel: the name, the VIN, an edit link that
 * asks the coordinator for the rename view, and two buttons that open translated web pages. The
 * VIN text is refreshed from the model's stream for as long as the view's lifecycle lasts. A
 * vertical RecyclerView is then filled from model.infoList() through DynamicPropertyAdapter. A
 * static companion helper makes the same warranty call for a given fragment instance.
 */
package eu.normelio.module.myvehicle.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.CarModel
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.utils.LynkTopic
import eu.normelio.module.myvehicle.utils.openWebView
import eu.normelio.module.myvehicle.utils.propertyrecyclerview.DynamicPropertyAdapter
import eu.normelio.module.translation.getTs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CarInfoFragment : ModelFragment<CarInfoModel>(), KoinComponent {

    override val model: CarInfoModel by inject()
    val carModel: CarModel by inject()

    /**
     * Assigned in setupRecyclerList; reading it before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var propertyAdapter: DynamicPropertyAdapter

    override fun layoutResourceId() = R.layout.fragment_car_info

    // Setup widgets and set text from language keys
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.vehicleName).text = model.name.toString()
        requireView().findViewById<TextView>(R.id.textEdit).text = getTs(R.string.mycar_car_info_edit)
        requireView().findViewById<TextView>(R.id.textEdit).setOnClickListener {
            coordinator?.gotoEditCarNameView()
        }
        // The VIN is listened to in the view's lifecycleScope. Only a ValueEvent replaces the
        // text; other events keep the last shown VIN.
        model.vin.listen(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is ValueEvent -> {
                    // The cast requires the VIN value to be a String; any other type throws
                    // ClassCastException inside the listener.
                    requireView().findViewById<TextView>(R.id.textVin).text = "VIN: ${it.value as String}"
                }
                else -> {
                }
            }
        }

        requireView().findViewById<Button>(R.id.buttonCarGuide).text = getTs(R.string.mycar_car_info_car_guide)
        requireView().findViewById<Button>(R.id.buttonCarGuide).setOnClickListener {
            // The translated button label is also passed to openWebView as the page title,
            // together with the general topic.
            openWebView(getTs(R.string.mycar_car_info_car_guide), LynkTopic.GENERAL, FragmentType.CAR_INFO)
        }

        requireView().findViewById<Button>(R.id.buttonWarrantyInfo).text = getTs(R.string.mycar_car_info_warranty_info)
        requireView().findViewById<Button>(R.id.buttonWarrantyInfo).setOnClickListener {
            // Same pattern as the car guide, but with the warranty topic and the warranty label.
            openWebView(getTs(R.string.mycar_car_info_warranty_info), LynkTopic.WARRANTY_INFO, FragmentType.CAR_INFO)
        }

        // Runs last, once the view exists, because every step in setupRecyclerList calls
        // requireView.
        setupRecyclerList()
    }

    private fun setupRecyclerList() {
        // The layout manager is vertical and not reversed, and it is set before the adapter and
        // data are attached.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The adapter receives the RecyclerView itself as well as uiContext.
        propertyAdapter = DynamicPropertyAdapter(requireView().findViewById(R.id.recyclerView), uiContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = propertyAdapter
        // The item list is read from the model once, when the view is created, and is passed with
        // the CAR_INFO_ITEM UI type.
        propertyAdapter.setWithUiType(model.infoList(), UiType.CAR_INFO_ITEM)
    }

    companion object {
        /** The warranty button's click (BorrowClickRouter's default kind): the warranty page in the web view. */
        @JvmStatic
        fun onWarrantyInfoClick(fragment: CarInfoFragment, view: View) {
            // Makes the same openWebView call as the warranty button's listener in onViewCreated,
            // so both paths open the same page.
            fragment.openWebView(getTs(R.string.mycar_car_info_warranty_info), LynkTopic.WARRANTY_INFO, FragmentType.CAR_INFO)
        }
    }
}
