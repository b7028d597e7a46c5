package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.channel2.OpenChannel
import app.channelquery.OpenChannelListQueryParams
import app.chat.query.ChannelQuery
import app.chat.query.QueryInProgressAction
import app.chat.query.QueryResetAction
import callback.FetchResponseHandler
import callback.OpenChannelListHandler
import chat.init.ConnectionHelper
import chat.query.OpenChannelListQuery
import error.ChatException
import pager.Pager
import paging.PageLoader
import util.executor.ResponseDispatcher
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * A view model for a list of OpenChannel objects.
 * @property items LiveData that represents the list of loaded [OpenChannel] objects.
 * @property loading LiveData that represents the loading state of the view model.
 * @property params Used to filter items that comprise the list (see [OpenChannelListQueryParams] for
 * details)
 */
class ItemListViewModel(
    params: OpenChannelListQueryParams?
): CallChannel(), PageLoader<List<OpenChannel>> {
    @JvmField
    val items = MutableLiveData<List<OpenChannel>>()
    @JvmField
    val loading = MutableLiveData<Boolean>()

    @JvmField
    val params = params ?: OpenChannelListQueryParams()

    // The underlying page loader.
    @JvmField
    var loader: ItemLoader? = null

    // Loads pages of open channels and keeps every page loaded so far.
    class ItemLoader(
        params: OpenChannelListQueryParams
    ): PageLoader<List<OpenChannel>> {
        /**
         * A new params object is built from the caller's fields, so replacing the caller's params
         * object later does not change this query.
         */
        @JvmField
        val fetcher = ChannelQuery(
            ConnectionHelper.getContext(true).state,
            ConnectionHelper.getContext(true).localCache,
            OpenChannelListQueryParams(
                params.nameKeyword, params.urlKeyword, params.customTypeFilter,
                params.includeFrozen, params.includeMetadata, params.limit
            )
        )
        @JvmField
        val results = ArrayList<OpenChannel>()
        override fun initialPages() = listOf<OpenChannel>()
        override fun nextPages() = load()
        override fun hasNext() = fetcher.hasMore
        override fun hasPrevious() = false


        /**
         * Blocks the calling thread until the handler runs. Returns an empty list without sending
         * anything once the fetcher reports no more pages.
         */
        fun load(): List<OpenChannel> {
            if (fetcher.hasMore.not()) {
                return listOf()
            }
            val latch = CountDownLatch(1)
            val exception = AtomicReference<ChatException?>()
            val pages = AtomicReference<List<OpenChannel>>()
            // Stores the outcome of the query and releases the waiting thread.
            val handler = OpenChannelListHandler { page, error ->
                exception.set(error)
                pages.set(page)
                latch.countDown()
            }

            // The check of dirty and setting it must happen under one lock. Otherwise two callers
            // could both send a request for the same cursor.
            synchronized(fetcher) {
                // A request is already running. The handler is still dispatched, so this caller's
                // latch is released instead of waiting forever.
                if (fetcher.dirty) {
                    ResponseDispatcher.dispatch(QueryInProgressAction, handler)
                    return@synchronized
                }
                // Checked again under the lock because another thread may have taken the last page
                // since the check above.
                if (fetcher.hasMore.not()) {
                    ResponseDispatcher.dispatch(QueryResetAction, handler)
                    return@synchronized
                }

                // Set before sending so that concurrent calls see the request as in progress.
                fetcher.dirty = true
                fetcher.source.getRequestQueue().send(
                    OpenChannelListQuery(
                        fetcher.token, fetcher.nameFilter, fetcher.includeFrozen, fetcher.includeMetadata,
                        fetcher.sortField, fetcher.cursor, fetcher.limit
                    ),
                    null, FetchResponseHandler(fetcher, handler)
                )
            }

            // Waits with no timeout and returns only after the handler has counted down.
            latch.await()
            // An error takes precedence, so a failed load never adds to results.
            exception.get()?.let { throw it }
            // Results grow with every page. The return value is only the newest page.
            pages.get().let { page ->
                results.addAll(page)
                return page
            }
        }
    }

    /**
     * Returns the initial page of results.
     * @return An empty list.
     */
    override fun initialPages(): List<OpenChannel> {
        return listOf()
    }

    public override fun onCleared() {
        super.onCleared()
    }

    /**
     * Retrieves a list of [OpenChannel] objects and posts all channels loaded so far to [items].
     * @return A list of channels.
     */
    override fun nextPages(): List<OpenChannel> {
        // Without a loader nothing is loaded and items is left unchanged.
        val loader = loader ?: return listOf()
        try {
            return loader.load()
        } finally {
            // Publish everything loaded so far, also when loading failed.
            this.loader?.let {
                items.j(it.results)
            }
        }
    }

    /**
     * Loads the next page in the background.
     * @param loaded Callback handed to the load task.
     */
    override fun loadWith(loaded: Pager.LoadCallback) {
        execute(LoadTask(loaded))
    }

    override fun hasNext(): Boolean {
        // Without a loader there is never a next page.
        return loader?.hasNext() ?: false
    }

    override fun hasPrevious(): Boolean {
        return false
    }
}
