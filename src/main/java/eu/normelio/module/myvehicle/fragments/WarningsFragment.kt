/*
 * Shows the warnings model as a vertical list. Once the view exists, onViewCreated builds the
 * RecyclerView with a DynamicPropertyAdapter and subscribes to the model's allWarningsList in
 * lifecycleScope. Each ListUpdatedEvent pushes its list into the adapter tagged UiType.WARNING,
 * and every other event is ignored. The model comes from Koin injection.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.carmodel.WarningsModel
import eu.normelio.module.myvehicle.model.ListUpdatedEvent
import eu.normelio.module.myvehicle.model.ModelDispatcher
import eu.normelio.module.myvehicle.utils.propertyrecyclerview.DynamicPropertyAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WarningsFragment : ModelFragment<WarningsModel>(), KoinComponent {

    override val model: WarningsModel by inject()

    /**
     * Assigned only in setupRecyclerList, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var propertyAdapter: DynamicPropertyAdapter

    private fun setupRecyclerList() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerWarnings)
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Created before listen is called so the listener always finds an initialized adapter.
        propertyAdapter = DynamicPropertyAdapter(recyclerView, uiContext)
        recyclerView.adapter = propertyAdapter

        val allWarningsList = model.allWarningsList()
        allWarningsList.listen(
            scope = lifecycleScope,
            listener = {
                when (it) {
                    is ListUpdatedEvent -> {
                        // Fall back to the full sorted list when the event carries no list
                        propertyAdapter.setWithUiType(
                            it.value ?: allWarningsList.sortedList,
                            UiType.WARNING
                        )
                    }
                    else -> {}
                }
            })
    }

    override fun layoutResourceId(): Int = R.layout.fragment_warnings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super runs first so the base timestamp bar is wired before the list is built.
        setupRecyclerList()
    }
}
