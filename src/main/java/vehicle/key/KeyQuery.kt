package vehicle.key

/** An open Bluetooth channel to one vehicle, handed back to pair again or to send commands on. */
interface KeyQuery
