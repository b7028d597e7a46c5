package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator

/**
 * Plain holder pairing navigator and completion use case, with no behaviour of its own.
 */
internal class CompletionNavigator(
    val navigator: Navigator,
    val completionUseCase: CompletionUseCase,
)
