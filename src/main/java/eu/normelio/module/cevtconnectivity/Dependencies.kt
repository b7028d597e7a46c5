package eu.normelio.module.cevtconnectivity

/**
 * Each access calls the implementer's getter, so values such as selectedVin may change between
 * reads.
 */
interface Dependencies {
    /** Endpoint environment for CCC calls */
    val endpointEnvironment: CCCEnvironment
    
    /** SiteCore environment for media calls */
    val sitecoreEnvironment: SitecoreEnvironment
    
    /** VIN of car that is currently selected */
    val selectedVin: String
    
    /** id of the user that is logged in */
    val userId: String
    
    /** client first name */
    val firstName: String
    
    /** client last name */
    val lastName: String
}
