/*
 * Keeps an insertion-ordered set of OkHttp routes, with removal synchronized on the instance.
 */
package app.network

import okhttp3.Route

class RouteBlacklist {
    val routes = LinkedHashSet<Route>()

    @Synchronized
    fun removeRoute(route: Route) {
        routes.remove(route)
    }
}
