package app.carstatus

import kotlinx.coroutines.flow.Flow

/**
 * A use case that answers its parameters with a flow of results; calling it runs [execute].
 */
abstract class FlowUseCase<in P, R> {

    abstract fun execute(parameters: P): Flow<R>

    operator fun invoke(parameters: P): Flow<R> = execute(parameters)
}
