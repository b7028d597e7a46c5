/*
 * Wraps the VehicleStatus2 that parseResponse decodes from a status frame.
 */
package bncm

import vehicle.VehicleStatus2

@ExperimentalUnsignedTypes
class ParsedPayload(header: CmdHeader, common: PayloadCommon, val frame: VehicleStatus2) :
    BncmPayload(header, common)
