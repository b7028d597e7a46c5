package eu.normelio.module.journeycamera.lynkrouting

import eu.normelio.module.journeycamera.JourneyCameraActivity

/**
 * Contract interface for retrieving navigation classes from the routing table.
 */
interface LynkRoutingTable {

    /**
     * Provide reference to the JourneyCameraActivity class.
     */
    val journeyCameraActivity: Class<JourneyCameraActivity>
}
