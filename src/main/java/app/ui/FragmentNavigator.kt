/*
 * Wraps FragmentManager transactions that place fragments in a container, by default the arena
 * container. Each call builds its own transaction and commits it with commit(), which runs
 * asynchronously.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.view.ArenaFragment2

object FragmentNavigator {
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, TAG: String,containerId:Int=R.id.arena_fragment_container) {
        fragmentManager.beginTransaction().add(containerId, fragment, TAG).commit()
    }

    fun addFragmentAndHidePrevious(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        TAG: String,
        parent: Fragment,
        containerId:Int=R.id.arena_fragment_container
    ) {
        // Adds the new fragment and hides parent within one back-stack entry named TAG, so
        // pressing back removes the new fragment and shows parent again.
        fragmentManager.beginTransaction().add(containerId, fragment, TAG).addToBackStack(TAG).hide(parent).commit()
    }

    fun addFragmentOnly(fragmentManager: FragmentManager, fragment: Fragment, TAG: String, containerId: Int) {
        fragmentManager.beginTransaction().add(containerId, fragment, TAG).commit()
    }
    fun showArenaFragment(fragmentManager: FragmentManager) {
        try {
            // Uses the class's toString as the tag, the same tag the replace below sets, so later
            // calls reuse the existing instance instead of creating a new one.
            var arenaFragment = fragmentManager.findFragmentByTag(ArenaFragment2::class.toString())
            if (arenaFragment == null) arenaFragment = ArenaFragment2()

            fragmentManager
                .beginTransaction()
                .show(arenaFragment)
                .replace(R.id.arena_fragment_container, arenaFragment, ArenaFragment2::class.toString()).commit()
        } catch (e: Exception) {
        }
    }
}
