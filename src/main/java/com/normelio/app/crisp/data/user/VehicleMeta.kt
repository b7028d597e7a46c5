/*
 * Declares VehicleMeta, a class with no members or state.
 */
package com.normelio.app.crisp.data.user

class VehicleMeta
