/*
 * STAND-IN for the host's process exit (the host is Robolectric here, not a TV): the app ends
 * its process with exitProcess / System.exit in several places; on a TV that ends the app, here it would
 * end the test JVM. Installed once per JVM (by BackendStandIn.start(), the TV start runner, or a test),
 * it turns each exit into a SecurityException and records its status, so the JVM goes on and a test can
 * see that the app asked to exit. The app's code is unchanged.
 */
package stubs.host

object ExitGuard {
    private const val KEY = "stubs.host.exit.statuses"

    /** Exit attempts since the last [clear], oldest first (shared by all Robolectric sandboxes of the JVM). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val exits: MutableList<Int>
        get() = System.getProperties().computeIfAbsent(KEY) { java.util.Collections.synchronizedList(ArrayList<Int>()) } as MutableList<Int>

    /** The status of the last exit the app asked for, or null. */
    @JvmStatic
    fun lastExit(): Int? = synchronized(exits) { exits.lastOrNull() }

    @JvmStatic
    fun clear() = exits.clear()

    @JvmStatic
    @Synchronized
    fun install() {
        @Suppress("DEPRECATION")
        val current = System.getSecurityManager()
        if (current != null && current.javaClass.name == Guard::class.java.name) return
        val statuses = exits
        @Suppress("DEPRECATION")
        System.setSecurityManager(Guard(statuses))
    }

    private val HOST_EXIT_FRAMES = setOf("java.lang.Thread", "java.lang.Runtime", "java.lang.System", "java.lang.Shutdown")

    /** Allows everything but an exit. */
    @Suppress("DEPRECATION")
    class Guard(private val statuses: MutableList<Int>) : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission?) {}
        override fun checkPermission(perm: java.security.Permission?, context: Any?) {}
        override fun checkExit(status: Int) {
            // the test runner's own exit at the end of a forked JVM goes through
            val caller = Thread.currentThread().stackTrace.firstOrNull { it.className !in HOST_EXIT_FRAMES && !it.className.startsWith("stubs.host.") }
            if (caller != null && caller.className.startsWith("org.apache.maven.surefire.")) return
            statuses.add(status)
            throw SecurityException("exit($status) blocked: the app asked to end its process (stubs.host.ExitGuard)")
        }
    }
}
