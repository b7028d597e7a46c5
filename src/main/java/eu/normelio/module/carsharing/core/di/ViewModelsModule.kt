package eu.normelio.module.carsharing.core.di

import com.normelio.app.crisp.data.AppContainer
import eu.normelio.module.carsharing.features.bookinglist.BookingsViewModel
import eu.normelio.module.carsharing.features.borrow.BorrowTimeSheetViewModel
import eu.normelio.module.carsharing.features.borrow.BorrowViewModel
import eu.normelio.module.carsharing.features.rating.RatingViewModel
import eu.normelio.module.carsharing.features.share.BookingDetailViewModel
import eu.normelio.module.carsharing.features.share.ShareViewModel
import eu.normelio.module.carsharing.features.sharingsettings.SharingSettingsViewModel
import eu.normelio.module.carsharing.features.splash.SplashViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The car-sharing screens' view models. The time sheet is one instance, shared by the borrow
 * screen and its filter; so is the share screen's, which the Share tab's car pager, its map,
 * the sharing settings and CarSharing inject; the app container is optional, as the view models
 * take it.
 */
val viewModelsModule = module {
    single { BorrowTimeSheetViewModel() }
    viewModel {
        BorrowViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    single { ShareViewModel(getOrNull<AppContainer>(), get(), get(), get()) }
    viewModel { BookingDetailViewModel(get(), get(), get(), get(), get(), getOrNull<AppContainer>()) }
    viewModel { BookingsViewModel(get(), getOrNull<AppContainer>()) }
    viewModel { SplashViewModel(get()) }
    viewModel { RatingViewModel(get()) }
    viewModel { SharingSettingsViewModel(get(), get()) }
}
