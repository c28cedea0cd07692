/*
 * STAND-IN for a TV's network connection (host side, NOT app code): a TV on line reports its active
 * network with internet access, validated; Robolectric's default network has neither capability, so
 * the app's connectivity check (ConnectivityReceiver) would read every run as off line. This shadow
 * keeps Robolectric's ConnectivityManager and adds the two to the default network's capabilities;
 * capabilities a test sets itself (setNetworkCapabilities) are reported as set. Used by every test
 * and TvStart: src/test/resources/robolectric.properties names it.
 */
package stubs.tv

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities

@Implements(ConnectivityManager::class)
class TvNetwork : ShadowConnectivityManager() {
    companion object {
        /** The capabilities that tests set (one set a test: the kept ones are each test's own). */
        private val set: MutableSet<NetworkCapabilities> = java.util.Collections.newSetFromMap(java.util.IdentityHashMap())
    }

    override fun setNetworkCapabilities(network: Network?, capabilities: NetworkCapabilities?) {
        capabilities?.let { set.add(it) }
        super.setNetworkCapabilities(network, capabilities)
    }

    @Implementation
    override fun getNetworkCapabilities(network: Network?): NetworkCapabilities? =
        super.getNetworkCapabilities(network)?.also {
            if (it !in set) {
                val caps = Shadow.extract<ShadowNetworkCapabilities>(it)
                caps.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                caps.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }
}
