package eu.normelio.module.map.viewmodel

import eu.normelio.module.map.model.MapRoute

/**
 * Post the route, checking the dotted connections at its start and end.
 *
 * @param route Route to post.
 */
internal suspend fun MapViewModel.routeDirections(route: MapRoute) {
    // route.routes must not be empty; first() and last() throw otherwise.
    checkDotRoute(route.start, route.routes.first())
    postRoutes(route)
    checkDotRoute(route.routes.last(), route.end, true)
}
