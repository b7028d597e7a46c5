package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The app's dispatchers: blocking work and the sharing calls on Dispatchers.IO. */
class AppDependenciesImpl : AppDependencies {
    override val io: CoroutineDispatcher = Dispatchers.IO

    override fun getSharingApi(): CoroutineDispatcher = Dispatchers.IO
}
