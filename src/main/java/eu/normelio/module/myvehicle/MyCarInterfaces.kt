package eu.normelio.module.myvehicle

import eu.normelio.module.myvehicle.external.Dependencies

/**
 * Groups [Dependencies], [CoreCarManager] and [CoreAppManager] behind a single interface.
 */
interface MyCarInterfaces : Dependencies, CoreCarManager, CoreAppManager
