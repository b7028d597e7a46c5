package command.internal

import connection.ConnectedCommand
import service.ServiceType

/**
 * The user was authenticated over the API (ChatMain.connect): the session key the server gave,
 * and the services it holds for; the session manager takes the key first.
 */
internal class AuthenticationCommand(val sessionKey: String?, val services: List<ServiceType>) : ConnectedCommand()
