package eu.normelio.module.evreza.di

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
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val analyticsModule = module {
    // Declared Single, so one instance is built on first request and reused.
    // PhoneAsKeyConnectionManager in evreZaRepositoryModule depends on it.
    single<FirebaseAnalyticsInterface> {
        FirebaseAnalyticsImpl(androidContext())
    }
}

val evreZaCoordinatorPatternModule = module {
    single<Navigator> {
        Navigator()
    }
}

val evreZaRepositoryModule = module {
    single<KeysRepository> {
        KeysRepository(androidContext(), (androidApplication() as? IApplicationContainer)?.container)
    }
    // This resolves KeysRepository and FirebaseAnalyticsInterface when it is created. The
    // analytics definition lives in analyticsModule, so that module must be loaded too for this
    // lookup to succeed.
    single<PhoneAsKeyConnectionManager> {
        PhoneAsKeyConnectionManager(
            get<KeysRepository>().phoneAsKeyApi,
            get<FirebaseAnalyticsInterface>()
        )
    }
}

val evreZaAdapterModule = module {
    single<KeysListAdapter> {
        KeysListAdapter()
    }
}

val evreZaViewModelModule = module {
    // Declared Single rather than Factory and never flagged as a view model, so every screen that
    // resolves it shares one instance and its state.
    single<EvreZaSharedViewModel> {
        EvreZaSharedViewModel(
            get<Navigator>(),
            get<KeysRepository>(),
        )
    }

    // Each view model definition builds a new instance on every request. Only the Navigator and
    // KeysRepository singletons are shared between instances.
    viewModel<EmptyStateViewModel> {
        EmptyStateViewModel(get<Navigator>())
    }

    viewModel<ActivateEvreZaViewModel> {
        ActivateEvreZaViewModel(get<Navigator>())
    }

    viewModel<KeysViewModel> {
        KeysViewModel(get<Navigator>())
    }

    // This depends on KeysRepository from evreZaRepositoryModule and Navigator from
    // evreZaCoordinatorPatternModule.
    viewModel<KeyDetailsViewModel> {
        KeyDetailsViewModel(
            get<KeysRepository>(),
            get<Navigator>()
        )
    }
}
