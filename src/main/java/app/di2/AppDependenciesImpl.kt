package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppDependenciesImpl : AppDependencies {
    override val io: CoroutineDispatcher = Dispatchers.IO

    override fun getSharingApi(): CoroutineDispatcher = Dispatchers.Main
}
