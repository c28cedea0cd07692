/*
 * STAND-IN helper: the back-end stand-in's route groups (one file each).
 */
package stubs.backend

object Routes {
    fun registerAll(r: Router, s: Store) {
        RoutesGames.register(r, s)
        RoutesAccount.register(r, s)
        RoutesPay.register(r, s)
        RoutesArena.register(r, s)
        RoutesRewards.register(r, s)
        RoutesWatch.register(r, s)
        RoutesMisc.register(r, s)
    }
}
