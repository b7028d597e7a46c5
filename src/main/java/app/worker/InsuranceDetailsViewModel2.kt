package app.worker

/** The model whose suspending initial call login's LoginScreenEffect runs once it enters composition. */
interface InsuranceDetailsViewModel2 {
    suspend fun initialize()
}
