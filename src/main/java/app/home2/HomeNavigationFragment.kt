/*
 * Hosts the games home screen inside its own child container so a leanback browse fragment can use
 * it as a main fragment. Once the activity is created, it puts a GamesHomeFragment into
 * home_fragment_container through the child fragment manager. The other methods look up whatever
 * fragment currently sits in that container, either to focus its grid or to pop a HomeRowsFragment
 * off the back stack. Each lookup swallows exceptions and falls back to null, false or doing
 * nothing.
 */
package app.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapter
import androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapterProvider
import app.home.HomeRowsFragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.home.GamesHomeFragment

class HomeNavigationFragment : Fragment(), MainFragmentAdapterProvider {
    /**
     * Built once per instance and handed out by getMainFragmentAdapter, so the browse host always
     * receives the same adapter.
     */
    private val mainFragmentAdapter: MainFragmentAdapter<*> = MainFragmentAdapter(this)

    fun findHomeFragment(): Fragment? {
        return try {
            childFragmentManager.findFragmentById(R.id.home_fragment_container)
        }catch (e: Exception) {
            null
        }
    }

    /**
     * Focus moves only when the container holds a GamesHomeFragment whose rowsFragment and grid
     * both exist; otherwise the call is a silent no-op.
     */
    fun focusHomeGrid() {
        try{
            childFragmentManager.findFragmentById(R.id.home_fragment_container)?.let {
                if(it is GamesHomeFragment)
                    it.rowsFragment?.verticalGridView?.requestFocus()
            }
        }catch(e: Exception) {}
    }

    /**
     * Reuses a fragment found by the class-string tag, or creates one. The replace call then swaps
     * out whatever occupies the container and tags the fragment so the next call finds it. Nothing
     * is added to the back stack, so Back cannot undo this.
     */
    fun showHomeFragment(fragmentManager: FragmentManager) {
        var fragment = fragmentManager.findFragmentByTag(GamesHomeFragment::class.toString())
        if (null == fragment) fragment = GamesHomeFragment()
        fragmentManager
            .beginTransaction()
            .show(fragment)
            .replace(R.id.home_fragment_container, fragment, GamesHomeFragment::class.toString())
            .commit()
    }

    /**
     * Returns true only when the container holds a HomeRowsFragment, after a synchronous pop. Any
     * other fragment, an empty container or an exception gives false.
     */
    fun popTopFragment(): Boolean {
        return try {
            val occurred: Boolean
            if (childFragmentManager.findFragmentById(R.id.home_fragment_container) is HomeRowsFragment) {
                childFragmentManager.popBackStackImmediate()
                occurred = true
            } else
                occurred = false

            occurred
        }catch (e: Exception) {
            false
        }
    }

    override fun getMainFragmentAdapter(): MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }

    /**
     * The home fragment is installed here, after onCreateView has inflated the layout that holds
     * the container.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val childFragmentManager = childFragmentManager
        showHomeFragment(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_navigation, container, false)
    }
}
