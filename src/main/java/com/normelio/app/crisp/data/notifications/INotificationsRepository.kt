/*
 * Joins the repository flavour contract and the notifications data source contract into one type.
 */
package com.normelio.app.crisp.data.notifications

import com.normelio.app.crisp.data.IRepositoryFlavour
import com.normelio.app.crisp.data.api.INotificationsDataSource

interface INotificationsRepository : IRepositoryFlavour, INotificationsDataSource
