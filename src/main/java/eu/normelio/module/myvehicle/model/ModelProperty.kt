/*
 * Represents one observable property of a model: a value plus info, hide state and handler state,
 * published as PropertyEvents through the dispatcher's channel and replayed to each new flow
 * collector. Unknown, remote, disable and permission behaviour is delegated to handler objects,
 * which are also bound back to this property. All but the remote handler sit in a list that
 * receives value-set, model-setup and flow-setup callbacks in registration order. Subclasses
 * supply value storage and, optionally, persistence; top-level helpers cover key naming, icon
 * tinting and format-based string adapters.
 */
package eu.normelio.module.myvehicle.model

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.handlers.DisableHandler
import eu.normelio.module.myvehicle.model.handlers.DisableHandlerImpl
import eu.normelio.module.myvehicle.model.handlers.DisableReason
import eu.normelio.module.myvehicle.model.handlers.DisableStates
import eu.normelio.module.myvehicle.model.handlers.ModelPropertyHandler
import eu.normelio.module.myvehicle.model.handlers.PermissionHandler
import eu.normelio.module.myvehicle.model.handlers.PermissionHandlerImpl
import eu.normelio.module.myvehicle.model.handlers.PersistenceHandler
import eu.normelio.module.myvehicle.model.handlers.RemoteHandler
import eu.normelio.module.myvehicle.model.handlers.RemoteHandlerImpl
import eu.normelio.module.myvehicle.model.handlers.UnknownHandler
import eu.normelio.module.myvehicle.model.handlers.UnknownHandlerImpl
import eu.normelio.module.permissions.api.Permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The default remoteHandler is built from remoteSet, so remoteSet has no effect when a
 * remoteHandler is passed explicitly.
 */
abstract class ModelProperty<T>(
    val key: String? = null,
    info: PropertyInfo,
    val readOnly: Boolean = false,
    val uiType: UiType = UiType.NORMAL,
    var stringAdapter: ((value: T, property: ModelProperty<T>) -> String?)? = null,
    remoteSet: (suspend (value: T, onOperation: (OperationUpdate) -> Unit) -> Unit)? = null,
    unknownHandler: UnknownHandler<T> = UnknownHandlerImpl(),
    remoteHandler: RemoteHandler<T> = RemoteHandlerImpl(remoteSet),
    disableHandler: DisableHandler<T> = DisableHandlerImpl(),
    permissionHandler: PermissionHandler<T> = PermissionHandlerImpl(),
) : ModelDispatcher<T>(),
    UnknownHandler<T> by unknownHandler,
    RemoteHandler<T> by remoteHandler,
    DisableHandler<T> by disableHandler,
    PermissionHandler<T> by permissionHandler {

    var persist = false
    var persistenceHandler: PersistenceHandler<T>? = null
    var onValueChange: ((value: T) -> Unit)? = null
    var onModelSetup: (ModelProperty<T>.(scope: CoroutineScope) -> Unit)? = null

    /**
     * Model the property was first initialized with.
     */
    var model: BaseModel? = null
    var modelKey: String? = null

    /**
     * Computed once on first access: if read before init(), it stays fixed at key (or "NONE") even
     * after modelKey is assigned later.
     */
    val fullKey: String by lazy { modelKey ?: key ?: "NONE" }

    var lastUpdated = System.currentTimeMillis()

    abstract var value: T

    /** Sets [value]; the infix form that the model backends use. */
    @JvmName("assignValue")
    infix fun setValue(newValue: T) {
        value = newValue
    }

    /**
     * Emits a PropertyInfoEvent only when the new info is not equal to the current one, so
     * reassigning an equal value sends nothing.
     */
    var info: PropertyInfo = info
        set(value) {
            if (field != value) {
                field = value
                onPropertyInfoSet(value)
            }
        }

    var hide = false
        set(value) {
            if (field != value) {
                field = value
                onHideSet(value)
            }
        }

    private fun onHideSet(value: Boolean) {
        sendEvent(HideEvent(this, value))
    }

    private fun onPropertyInfoSet(info: PropertyInfo) {
        sendEvent(PropertyInfoEvent(this, info))
    }

    private val onFlowSetups: MutableList<((property: ModelProperty<T>, scope: CoroutineScope) -> Unit)> =
        mutableListOf()

    private val handlers = mutableListOf<ModelPropertyHandler<T>>()

    /**
     * The remote handler is bound to this property but not added to the list, so it gets no
     * onValueSet, onModelSetup or onFlowSetup callbacks; the list order is unknown, disable,
     * permission.
     */
    init {
        registerHandler(unknownHandler, true)
        registerHandler(disableHandler, true)
        registerHandler(remoteHandler, false)
        registerHandler(permissionHandler, true)
    }

    internal fun sendEvent(event: PropertyEvent<T>) {
        // trySend does not suspend; if the channel cannot accept the event, the result is ignored
        // and the event is dropped.
        channel.trySend(event)
    }

    // Sends an operation event
    internal fun sendOperation(update: OperationUpdate) {
        sendEvent(OperationEvent(this, update))
    }

    override fun toString(): String {
        // Uses the adapter's text when an adapter is set and returns non-null, otherwise the
        // value's own toString; a null value with no adapter text gives "".
        val text = stringAdapter?.let { it(value, this) } ?: value?.toString() ?: ""
        return text
    }

    fun toStringOrNullOnHideOrUnknown(): String? {
        val string = if (!unknownState && !hide) toString() else null
        return string
    }

    /**
     * Re-pushes only info and value; hide and handler states are not resent.
     */
    internal fun resendStates() {
        sendEvent(PropertyInfoEvent(this, info))
        sendEvent(ValueEvent(this, value))
    }

    fun onValueSet(value: T) {
        // Order: handlers first, then the ValueEvent, then the callback, then persistence. There
        // is no comparison with the previous value, so every call emits and stores.
        handlers.forEach { it.onValueSet(value) }

        sendEvent(ValueEvent(this, value))
        // notify once value has changed!
        onValueChange?.invoke(value)
        persistenceHandler?.put(value)
    }

    override suspend fun setupFlow(
        scope: CoroutineScope,
        emitConfig: EmitConfig,
        flow: FlowCollector<PropertyEvent<T>>
    ) {
        // Run the registered flow setup listeners first
        onFlowSetups.forEach { it.invoke(this, scope) }

        // For each collector, registered flow setups run first; then info, handler states and hide
        // are sent if enabled, and the value last.
        if (emitConfig.enabled) {
            // Emit the current info, the handlers' states and the hidden state
            flow.emit(PropertyInfoEvent(this, info.copy()))
            handlers.forEach {
                it.onFlowSetup(scope, flow)
            }
            flow.emit(HideEvent(this, hide))
        }
        if (emitConfig.value) {
            flow.emit(ValueEvent(this, value))
        }
    }

    /**
     * Listeners run on every setupFlow call, so once per collector setup, not once in total.
     */
    fun addFlowSetup(listener: ModelProperty<T>.(scope: CoroutineScope) -> Unit) {
        onFlowSetups.add(listener)
    }

    open fun registerModelListeners(scope: CoroutineScope) {}

    /**
     * The default throws NotImplementedError naming the class and its info string, so subclasses
     * used with persistence must override this.
     */
    open fun installPersistenceHandler(sharedPreferences: SharedPreferences) {
        TODO("implement type ${this::class.simpleName} for ${toInfoString()}")
    }

    /**
     * The handler must implement ModelPropertyHandler<T>, or the cast throws; add=false only binds
     * the property without adding the handler to the callback list.
     */
    fun registerHandler(handler: Any, add: Boolean = false) {
        (handler as ModelPropertyHandler<T>).property = this
        if (add) {
            handlers.add(handler)
        }
    }

    fun store() {
        persistenceHandler?.put(value)
    }

    fun markPersistent() {
        persist = true
    }

    fun onModelSetup(scope: CoroutineScope) {
        handlers.forEach {
            it.onModelSetup(scope)
        }
        onModelSetup?.invoke(this, scope)
    }

    /**
     * The model is kept from the first call only, while modelKey is overwritten each time, e.g.
     * domainFullKey "car.doors" and propName "locked" give "car.doors.locked".
     */
    fun init(model: BaseModel, propName: String) {
        if (this.model == null) this.model = model
        modelKey = "${model.domainFullKey}.$propName"
    }

    fun toInfoString() =
        "ModelProperty(name='$key', info='$info', readOnly=$readOnly, lastUpdated=$lastUpdated, value=$value)"
}

/**
 * Only spaces become underscores, e.g. "Front Door" gives "FRONT_DOOR".
 */
fun keyOfTitle(title: CharSequence) =
    title.toString().uppercase().replace(' ', '_')

/**
 * Resolves the color resource with the view's own context and applies it as a single-color tint
 * for all states.
 */
infix fun ImageView.setTint(@ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(
            ContextCompat.getColor(
                this.context,
                colorRes
            )
        )
    )
}

/**
 * A null pattern gives a null adapter; otherwise the value is the sole format argument, e.g. "%d
 * km" with 12 gives "12 km", and the property argument is ignored.
 */
fun <T> stringInterpolation(variable: String?): ((value: T, property: ModelProperty<T>) -> String)? =
    variable?.let { var_ -> { unitValue: T, _: ModelProperty<T> -> var_.format(unitValue) } }
