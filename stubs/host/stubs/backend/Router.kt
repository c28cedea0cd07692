/*
 * STAND-IN helper: maps the back-end stand-in's requests to its handlers. A route is written as the
 * path the app's interfaces name ("api/v1/games/gameMaster/{id}/details"); it matches with or
 * without a leading base path (a Retrofit base URL such as https://games-api.example/api/) and with
 * or without the trailing slash.
 */
package stubs.backend

class HttpError(val status: Int, message: String) : RuntimeException(message)

class Router {
    private class Route(val method: String?, val host: String?, val pattern: String, val handler: (Call, List<String>) -> Any?) {
        val regex = Regex("^(?:/.*?)?/" + pattern.trim('/').split('/').joinToString("/") { seg ->
            seg.split(Regex("\\{[^}]*}")).joinToString("([^/]+?)") { if (it.isEmpty()) "" else Regex.escape(it) }
        } + "/?$")
    }

    private val routes = ArrayList<Route>()

    fun get(pattern: String, host: String? = null, handler: (Call, List<String>) -> Any?) = add("GET", host, pattern, handler)
    fun post(pattern: String, host: String? = null, handler: (Call, List<String>) -> Any?) = add("POST", host, pattern, handler)
    fun any(pattern: String, host: String? = null, handler: (Call, List<String>) -> Any?) = add(null, host, pattern, handler)

    private fun add(method: String?, host: String?, pattern: String, handler: (Call, List<String>) -> Any?) {
        routes.add(Route(method, host, pattern, handler))
        // the most specific first: a host-bound route before a shared one, a longer path before a shorter
        routes.sortWith(compareBy<Route>({ it.host == null }, { -it.pattern.trim('/').split('/').size }, { -it.pattern.length }))
    }

    fun dispatch(call: Call): Reply {
        for (route in routes) {
            if (route.method != null && route.method != call.method && !(route.method == "GET" && call.method == "HEAD")) continue
            if (route.host != null && route.host != call.host) continue
            val m = route.regex.find(call.path) ?: continue
            return try {
                when (val out = route.handler(call, m.groupValues.drop(1).map { java.net.URLDecoder.decode(it, "UTF-8") })) {
                    is Reply -> out
                    else -> Reply.json(out)
                }
            } catch (e: HttpError) {
                Reply.json(mapOf("status" to "error", "code" to e.status, "message" to e.message, "error" to mapOf("code" to e.status, "msg" to e.message)), e.status)
            }
        }
        return Reply.json(mapOf("status" to "error", "message" to "no such endpoint on the stand-in"), 404)
    }
}
