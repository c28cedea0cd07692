/*
 * STAND-IN helper: the list of the back-end stand-in's route groups.
 */
package stubs.backend

object Routes {
    fun registerAll(r: Router, s: Store) {
        r.get("ping") { c, _ -> mapOf("host" to c.host, "path" to c.path) }
    }
}
