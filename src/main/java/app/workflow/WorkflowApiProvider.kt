package app.workflow

import com.ixsafen.api.client.IxsafenFetcher
import javax.inject.Provider

/**
 * This class provides access to the API client for Workflow.
 */
class WorkflowApiProvider(
    val apiClientProvider: Provider<IxsafenFetcher>
) : ApiProvider<WorkflowApi> {

    /**
     * Asks the provider for a fetcher on every call instead of keeping one API instance.
     */
    override fun get(): WorkflowApi =
        apiClientProvider.get().api(WorkflowApi::class.java)
}
