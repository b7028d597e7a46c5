package eu.normelio.module.cevtconnectivity

/** Available SiteCore environments */
enum class SitecoreEnvironment(val baseUrl: String) {
    DEV("https://brand.dev.cms.example/"),
    TEST("https://brand.uat.cms.example/"),
    PROD("https://owsad.cms.example/");
    
    /**
     * Yields "dev", "test" or "prod"; name still holds the uppercase form.
     */
    override fun toString() = super.toString().lowercase()

    companion object {
        // resolve replaces every occurrence, reading the environment at each call.
        const val placeholder = "%SC_ENVIRONMENT%"
        
        /** Replaces placeholder in provided string with current env. base url for sitecore */
        fun resolve(string: String) = string.replace(
            placeholder, ccDependencies.sitecoreEnvironment.baseUrl
        )
    }
}
