/*
 * Declares a mocked-data-source flag and a rolling-mocked-states setter that defaults to true.
 */
package com.normelio.app.crisp.data

interface IRepositoryFlavour {
    var hasMockedDataSource: Boolean
    fun setRollingMockedStatesFlag(toRoll: Boolean = true)
}
