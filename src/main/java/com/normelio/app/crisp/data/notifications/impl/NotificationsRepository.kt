/*
 * Routes notification content requests to either the API data source or a mock, depending on
 * hasMockedDataSource at the moment of each call. getDataSource caches each source in its own
 * array slot, so flipping the flag back and forth reuses the same instances instead of creating
 * new ones.
 */
package com.normelio.app.crisp.data.notifications.impl

import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.api.INotificationsDataSource
import com.normelio.app.crisp.data.api.NotificationsApiDataSource
import com.normelio.app.crisp.data.notifications.INotificationsRepository
import com.normelio.app.crisp.data.notifications.NotificationContent

import java.io.InvalidObjectException

class NotificationsRepository(
    toMock: Boolean,
    appContainer: AppContainer,
    private val notificationsApi: INotificationsDataSource = NotificationsApiDataSource(appContainer),
) : INotificationsRepository {

    /**
     * Starts from the constructor flag but is a var, so it can be switched later, and the next
     * getContent call follows the new value.
     */
    override var hasMockedDataSource: Boolean = toMock

    /**
     * Cached instances of [INotificationsDataSource]: index 0 is the API one, index 1 the mocked one
     */
    private val dataSources: Array<INotificationsDataSource?> = arrayOf(null, null)

    /**
     * Returns an instance of [INotificationsDataSource] based on implementation flag
     *
     * @return - an [INotificationsDataSource] type instance
     */
    private fun getDataSource(): INotificationsDataSource {
        return when (hasMockedDataSource) {
            true -> {
                // Slot 1 gets a new mock on the first call made in mock mode and keeps it from
                // then on.
                dataSources[1]
                    ?: MockNotificationsApiDataSource().also {
                        dataSources[1] = it
                    }
            }

            false -> {
                // Slot 0 takes the injected notificationsApi on the first call made in API mode.
                dataSources[0]
                    ?: notificationsApi.also {
                        dataSources[0] = it
                    }
            }
        }
    }

    override fun setRollingMockedStatesFlag(toRoll: Boolean) {
      // do nothing
    }

    @Throws(InvalidObjectException::class)
    override suspend fun getContent(
        opaqueId: String
    ): NotificationContent {
        // Whatever the chosen source throws reaches the caller unchanged.
        return getDataSource().getContent(opaqueId = opaqueId)
    }
}
