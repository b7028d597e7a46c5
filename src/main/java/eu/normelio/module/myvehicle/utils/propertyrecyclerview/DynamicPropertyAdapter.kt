package eu.normelio.module.myvehicle.utils.propertyrecyclerview

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.HideEvent
import eu.normelio.module.myvehicle.model.ModelProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Dynamic property adapter. Use [set] with a list of properties to fully repopulate the
 * recyclerview with the data from the new list.
 */
class DynamicPropertyAdapter(recyclerView: RecyclerView, private val parentModelContext: UiModelContext) : RecyclerView.Adapter<DynamicPropertyHolder<ModelProperty<*>>>() {

    /**
     * Posted updates run on the main thread, so the list swap and notifyDataSetChanged happen
     * together.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var list: List<Pair<ModelProperty<*>, UiType>> = listOf()
    /**
     * While true, setInternalList assigns the list directly instead of posting it. The listener
     * loop in set then sees the filtered list right away, and the notifyDataSetChanged at the end
     * of set covers the change.
     */
    private var adjusting = false
    private var generation = 0

    private lateinit var uiModelContext : UiModelContext
    companion object {

        /**
         * These layouts get a pool size of zero, so their views are inflated fresh rather than
         * reused.
         */
        private val skipReuseViewTypesList: List<Int> = listOf(
                R.layout.property_attic_card,
                R.layout.property_car_info_item,
                eu.normelio.module.lynkcotheme.R.layout.booking_list_item_delegated_driver,
                eu.normelio.module.lynkcotheme.R.layout.booking_list_item,
                R.layout.property_warning_item
        )

        private fun setInternalList(list: List<Pair<ModelProperty<*>, UiType>>, adapter: DynamicPropertyAdapter) {
            val filteredList = list.filter { !it.first.hide }
            // Hidden properties are dropped before comparing. If the visible list is unchanged,
            // nothing is posted or notified.
            if (filteredList != adapter.list) {
                if (!adapter.adjusting) {
                    adapter.postListUpdated(filteredList)
                } else {
                    adapter.list = filteredList
                }
            }
        }
    }

    init {
        skipReuseViewTypesList.forEach {
            // Disable view recycling for these view types
            recyclerView.recycledViewPool.setMaxRecycledViews(it, 0)
        }
    }

    private fun postListUpdated(newList: List<Pair<ModelProperty<*>, UiType>>) {
        handler.post {
            list = newList
            notifyDataSetChanged()
        }
    }

    /**
     * @param value List of properties and their corresponding UI type.
     */
    fun set(value: List<Pair<ModelProperty<*>, UiType>>, scope: CoroutineScope? = null) {
        // A given scope gets its own UiModelContext with the parent's context. Listeners and
        // holders created after this use it. The item count is zero until set runs, so
        // onCreateViewHolder never reads this uninitialised.
        uiModelContext = when (scope) {
            null -> parentModelContext
            else -> UiModelContext(parentModelContext.context, scope)
        }

        // Listeners are attached to every property in value, hidden or not.
        handler.removeCallbacksAndMessages(null)
        val currentGeneration = ++generation
        adjusting = true
        // Set initial list to send to adapter
        setInternalList(value, this)

        // Listen for recalculations
        value.forEach { (property, _) ->
            // TODO: Can we remove these listeners again when it's OK to do?
            property.listen(uiModelContext.scope) { re ->
                when (re) {
                    is HideEvent -> {
                        // Filters the full original value again, so properties hidden earlier come
                        // back once they are no longer hidden.
                        if (currentGeneration == generation) setInternalList(value, this)
                    }
                    else -> {}
                }
            }
        }
        adjusting = false

        notifyDataSetChanged()
    }

    /**
     * @param value List of properties to add.
     * @param uiTypeForAll UiType for all properties.
     */
    fun setWithUiType(value: List<ModelProperty<*>>, uiTypeForAll: UiType, scope : CoroutineScope? = null) {
        val list = value.map { property -> Pair(property, uiTypeForAll) }
        set(list, scope)
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout id itself, which onCreateViewHolder inflates directly.
        return resolveLayoutFromUiType(list[position].second)
    }

    /**
     * Map UI type to a layout id
     * @param type Type of UI
     *
     * This function synchronizes the UiType with a layout on what to show. This should be changed in tandem for view types.
     */
    fun resolveLayoutFromUiType(type: UiType): Int = when (type) {
        UiType.ATTIC_CARD -> R.layout.property_attic_card
        UiType.CARSHARING_CARD -> eu.normelio.module.lynkcotheme.R.layout.booking_list_item
        UiType.CARSHARING_CARD_DELEGATED_DRIVER -> eu.normelio.module.lynkcotheme.R.layout.booking_list_item_delegated_driver
        UiType.WARNING -> R.layout.property_warning_item
        UiType.CAR_INFO_ITEM -> R.layout.property_car_info_item
        // NORMAL shares the attic card layout, so it also skips recycling and gets the attic card
        // margin.
        UiType.NORMAL -> R.layout.property_attic_card
        else -> throw Exception("Unmapped UiType in propertyAdapter: $type")
    }

    override fun onBindViewHolder(holder: DynamicPropertyHolder<ModelProperty<*>>, position: Int) {
        val objectWithType = list[position]
        holder.bind(objectWithType.first, objectWithType.second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicPropertyHolder<ModelProperty<*>> {
        return DynamicPropertyHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), uiModelContext)
    }
}
