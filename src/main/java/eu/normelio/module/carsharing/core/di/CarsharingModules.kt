package eu.normelio.module.carsharing.core.di

/**
 * Nothing here declares GeoApiContext, PlacesClient, FusedLocationProviderClient or
 * LocationRequest, so the host graph must supply them.
 */
val carSharingModules = listOf(
    networkModule,
    timespinnerModule,
    locationModule,
    placesModule,
    directionsModule,
    viewModelsModule,
    carSharingBuildModule,
    preferencesModule,
    useCaseModule,
    coreModule,
)
