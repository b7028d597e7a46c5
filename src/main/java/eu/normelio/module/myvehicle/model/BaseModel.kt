/*
 * Models form a tree in which each model owns child models and the ModelProperty fields that
 * reflection finds on it. Once the tree is built, a caller runs lateInit on the root. It gives
 * each model a dotted key built from its parent's, initializes every public ModelProperty and
 * registers it with the shared coroutine scope, recurses into the children and then installs
 * persistence when preferences exist. fetch asks the injected BackendFetcher to load this model's
 * fetch types. Subclasses supply the app bar info, domain and fragment type, and may override
 * rules to disable properties.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.backend.BackendFetcher
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.handlers.DisableReason
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.reflect.KProperty1
import kotlin.reflect.KVisibility
import kotlin.reflect.full.isSubtypeOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.starProjectedType

@Suppress("TooManyFunctions")
abstract class BaseModel(
    open val modelContext: ModelContext,
) : KoinComponent {

    abstract val appBarInfo: AppBarInfo?

    abstract val domain: String

    /** Fetch types requested by [fetch]. Empty unless overridden. */
    open val fetchTypes: Collection<FetchType> = emptyList()

    abstract val fragmentType: FragmentType?

    val domainKey: String = domain.normalizeKey()

    /**
     * Set only by lateInit, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var domainFullKey: String

    private val mutableModels = mutableListOf<BaseModel>()

    private val mutableProperties = mutableListOf<ModelProperty<*>>()

    val models: List<BaseModel> get() = mutableModels

    val properties: List<ModelProperty<*>> get() = mutableProperties

    /**
     * Returns the same instance so a subclass can add and keep a child in one expression; children
     * added after lateInit has run are not initialized by it.
     */
    fun <T : BaseModel> addModel(model: T): T {
        mutableModels.add(model)

        return model
    }

    /**
     * Triggers a fetch of this model's [fetchTypes] via [BackendFetcher].
     */
    suspend fun fetch(force: Boolean = false) {
        // Resolved from Koin lazily, on first access within this call.
        val backendFetcher: BackendFetcher by inject()

        backendFetcher.fetch(fetchTypes, force)
    }

    /**
     *
     * Initializes this model by setting the domainFullKey,
     * initializing all public ModelProperty instances found within the object
     * and then initializing the child models.
     *
     * @param parent The parent BaseModel instance, if any.
     * @return The child models followed by all of their descendants.
     */
    fun lateInit(parent: BaseModel? = null): List<BaseModel> {
        // For example, a parent full key car and a domainKey doors give car.doors, while a root
        // has only its own domainKey; this must be set before the children recurse below.
        domainFullKey = "${parent?.domainFullKey?.plus(".").orEmpty()}$domainKey"

        val modelPropertyType = ModelProperty::class.starProjectedType

        this::class.memberProperties
            .filter {
                // Private or non-ModelProperty members are skipped.
                it.visibility == KVisibility.PUBLIC && it.returnType.isSubtypeOf(modelPropertyType)
            }
            .forEach { property ->
                @Suppress("UNCHECKED_CAST")
                val modelProperty = (property as KProperty1<BaseModel, *>).get(this) as? ModelProperty<*>
                // A property whose value is null or not a ModelProperty is skipped.
                modelProperty?.let {
                    // The property's key comes from its normalized Kotlin name, and init runs
                    // before the listeners are registered.
                    it.init(this, property.name.normalizeKey())
                    it.registerModelListeners(modelContext.scope)
                    it.onModelSetup(modelContext.scope)
                    mutableProperties += it
                }
            }

        // The result lists the direct children first and then each child's descendants in order:
        // children A and B, where A has A1, give A, B, A1.
        val subModels = models.toMutableList().apply {
            addAll(models.flatMap { it.lateInit(this@BaseModel) })
        }

        // Runs after every property has been initialized, and only for those marked persist; with
        // no preferences, nothing is persisted.
        modelContext.sharedPreferences?.let { preferences ->
            properties
                .filter { it.persist }
                .forEach { it.installPersistenceHandler(preferences) }
        }

        return subModels
    }

    /**
     * Does nothing by default; subclasses call markDisable to disable or re-enable a property with
     * a reason.
     */
    open fun rules(
        scope: CoroutineScope,
        markDisable: (property: ModelProperty<*>, reason: DisableReason, disabled: Boolean) -> Unit,
    ) {
    }
}
