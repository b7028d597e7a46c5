/*
 * Lists the three car types: PHEV, HEV and UNKNOWN.
 */
package eu.normelio.module.myvehicle.carmodel

enum class CarType { PHEV, HEV, UNKNOWN }
