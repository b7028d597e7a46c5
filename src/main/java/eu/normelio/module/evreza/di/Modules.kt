package eu.normelio.module.evreza.di

import androidx.compose.material3.p3_2
import com.normelio.app.crisp.data.IApplicationContainer
import eu.normelio.module.analytics.FirebaseAnalyticsImpl
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.evreza.PhoneAsKeyConnectionManager
import eu.normelio.module.evreza.adapters.KeysListAdapter
import eu.normelio.module.evreza.coordinator.Navigator
import eu.normelio.module.evreza.repository.KeysRepository
import eu.normelio.module.evreza.viewmodel.ActivateEvreZaViewModel
import eu.normelio.module.evreza.viewmodel.EvreZaSharedViewModel
import eu.normelio.module.evreza.viewmodel.EmptyStateViewModel
import eu.normelio.module.evreza.viewmodel.KeyDetailsViewModel
import eu.normelio.module.evreza.viewmodel.KeysViewModel
import kd.a0_2
import li.b_2

val analyticsModule = p3_2.M { module: ky.a_2 ->
    val options = module.a(false, false)
    // Declared Single, so one instance is built on first request and reused.
    // PhoneAsKeyConnectionManager in evreZaRepositoryModule depends on it.
    val definition = gy.a_2<FirebaseAnalyticsInterface>(
        module.a,
        FirebaseAnalyticsInterface::class,
        null,
        { scope: oy.b_2, _: ly.a_2 ->
            FirebaseAnalyticsImpl(b_2.j(scope))
        },
        gy.b_2.Single,
        options
    )
    a0_2.j(module.d, definition)
}

val evreZaCoordinatorPatternModule = p3_2.M { module: ky.a_2 ->
    val options = module.a(false, false)
    val definition = gy.a_2<Navigator>(
        module.a,
        Navigator::class,
        null,
        { _: oy.b_2, _: ly.a_2 ->
            Navigator()
        },
        gy.b_2.Single,
        options
    )
    a0_2.j(module.d, definition)
}

val evreZaRepositoryModule = p3_2.M { module: ky.a_2 ->
    val options = module.a(false, false)
    val definition = gy.a_2<KeysRepository>(
        module.a,
        KeysRepository::class,
        null,
        { scope: oy.b_2, _: ly.a_2 ->
            KeysRepository(b_2.j(scope), (b_2.i(scope) as? IApplicationContainer)?.container)
        },
        gy.b_2.Single,
        options
    )
    a0_2.j(module.d, definition)
    val managerOptions = module.a(false, false)
    // This resolves KeysRepository and FirebaseAnalyticsInterface when it is created. The
    // analytics definition lives in analyticsModule, so that module must be loaded too for this
    // lookup to succeed.
    a0_2.j(
        module.d,
        gy.a_2<PhoneAsKeyConnectionManager>(
            module.a,
            PhoneAsKeyConnectionManager::class,
            null,
            { scope: oy.b_2, _: ly.a_2 ->
                PhoneAsKeyConnectionManager(
                    scope.a<KeysRepository>(null, KeysRepository::class, null).phoneAsKeyApi,
                    scope.a<FirebaseAnalyticsInterface>(null, FirebaseAnalyticsInterface::class, null)
                )
            },
            gy.b_2.Single,
            managerOptions
        )
    )
}

val evreZaAdapterModule = p3_2.M { module: ky.a_2 ->
    val options = module.a(false, false)
    val definition = gy.a_2<KeysListAdapter>(
        module.a,
        KeysListAdapter::class,
        null,
        { _: oy.b_2, _: ly.a_2 ->
            KeysListAdapter()
        },
        gy.b_2.Single,
        options
    )
    a0_2.j(module.d, definition)
}

val evreZaViewModelModule = p3_2.M { module: ky.a_2 ->
    val sharedOptions = module.a(false, false)
    // Declared Single rather than Factory and never flagged as a view model, so every screen that
    // resolves it shares one instance and its state.
    val sharedDefinition = gy.a_2<EvreZaSharedViewModel>(
        module.a,
        EvreZaSharedViewModel::class,
        null,
        { scope: oy.b_2, _: ly.a_2 ->
            EvreZaSharedViewModel(
                scope.a<Navigator>(null, Navigator::class, null),
                scope.a<KeysRepository>(null, KeysRepository::class, null),
            )
        },
        gy.b_2.Single,
        sharedOptions
    )
    a0_2.j(module.d, sharedDefinition)

    val emptyStateOptions = module.a(false, false)
    // Each Factory definition builds a new instance on every request. Only the Navigator and
    // KeysRepository singletons are shared between instances.
    val emptyStateDefinition = gy.a_2<EmptyStateViewModel>(
        module.a,
        EmptyStateViewModel::class,
        null,
        { scope: oy.b_2, _: ly.a_2 ->
            EmptyStateViewModel(scope.a<Navigator>(null, Navigator::class, null))
        },
        gy.b_2.Factory,
        emptyStateOptions
    )
    a0_2.j(module.d, emptyStateDefinition)
    // flags the factory definition as a view model
    a1.b_2.v0(emptyStateDefinition)

    val activateOptions = module.a(false, false)
    val activateDefinition = gy.a_2<ActivateEvreZaViewModel>(
        module.a,
        ActivateEvreZaViewModel::class,
        null,
        { scope: oy.b_2, _: ly.a_2 ->
            ActivateEvreZaViewModel(scope.a<Navigator>(null, Navigator::class, null))
        },
        gy.b_2.Factory,
        activateOptions
    )
    a0_2.j(module.d, activateDefinition)
    // As with the empty-state definition, each factory view model needs both the registration and
    // this flag. A new view model added here needs both steps.
    a1.b_2.v0(activateDefinition)

    val keysOptions = module.a(false, false)
    val keysDefinition = gy.a_2<KeysViewModel>(
        module.a,
        KeysViewModel::class,
        null,
        { scope: oy.b_2, _: ly.a_2 ->
            KeysViewModel(scope.a<Navigator>(null, Navigator::class, null))
        },
        gy.b_2.Factory,
        keysOptions
    )
    a0_2.j(module.d, keysDefinition)
    a1.b_2.v0(keysDefinition)

    val keyDetailsOptions = module.a(false, false)
    // This depends on KeysRepository from evreZaRepositoryModule and Navigator from
    // evreZaCoordinatorPatternModule.
    val keyDetailsDefinition = gy.a_2<KeyDetailsViewModel>(
        module.a,
        KeyDetailsViewModel::class,
        null,
        { scope: oy.b_2, _: ly.a_2 ->
            KeyDetailsViewModel(
                scope.a<KeysRepository>(null, KeysRepository::class, null),
                scope.a<Navigator>(null, Navigator::class, null)
            )
        },
        gy.b_2.Factory,
        keyDetailsOptions
    )
    a0_2.j(module.d, keyDetailsDefinition)
    a1.b_2.v0(keyDetailsDefinition)
}
