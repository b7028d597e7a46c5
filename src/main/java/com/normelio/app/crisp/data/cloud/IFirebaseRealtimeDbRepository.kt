/*
 * Joins the data source flows and the flavour contract without adding members.
 */
package com.normelio.app.crisp.data.cloud

import com.normelio.app.crisp.data.IRepositoryFlavour

interface IFirebaseRealtimeDbRepository : IFirebaseRealtimeDataSource,
    IRepositoryFlavour
