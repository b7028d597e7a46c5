/*
 * Exposes an AppContainer instance from whatever implements this interface.
 */
package com.normelio.app.crisp.data

interface IApplicationContainer {
    val container: AppContainer
}
