package app.evreza.sync

import vehicle.key.ConnectionStatus

/** Receives each connection state of a phone-as-key session. */
typealias StateUpdateDispatcher = (ConnectionStatus) -> Unit

/** Receives the error text that ends a phone-as-key session. */
typealias ErrorStringHandler = (String) -> Unit
