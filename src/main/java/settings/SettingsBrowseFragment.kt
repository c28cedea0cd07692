/*
 * Hosts the settings screen inside a leanback browse screen. It inflates a layout that holds a
 * container and, once the activity is created, places a SettingsFragment in that container through
 * the child fragment manager. Leanback gets a MainFragmentAdapter that is built once for this
 * fragment, and settingsFragment reads whatever fragment sits in the container now.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.BrowseSupportFragment
import com.galsavik.jiogamestv.R

/**
 * A wrapper fragment for leanback settings screens.
 */
class SettingsBrowseFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * This is built once per instance, so getMainFragmentAdapter returns the same adapter on every
     * call.
     */
    private val mainFragmentAdapter: BrowseSupportFragment.MainFragmentAdapter<*> =
        BrowseSupportFragment.MainFragmentAdapter(this)

    val settingsFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.settings_fragment_container)

    fun checkSettingsFragment() {
        val fragment = childFragmentManager.findFragmentById(R.id.settings_fragment_container)
        if (fragment != null) {
            val customSettings = fragment is SettingsFragment
        }
    }

    /**
     * Reuses a fragment found under the SettingsFragment class-string tag, or creates a new one,
     * then replaces the container's content with it under that same tag.
     */
    fun showSettingsFragment(fragmentManager: FragmentManager) {
        var fragment: Fragment? = fragmentManager.findFragmentByTag(SettingsFragment::class.toString())
        if (fragment == null) {
            fragment = SettingsFragment()
        }
        val ft = fragmentManager.beginTransaction()
        ft.show(fragment).replace(
            R.id.settings_fragment_container,
            fragment,
            SettingsFragment::class.toString()
        ).commit()
    }

    fun isCustomBackgroundEnabled(): Boolean {
        return false
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(
            R.layout.fragment_settings_navigation, container, false)
    }

    /**
     * Runs after onCreateView, so the inflated layout that holds settings_fragment_container
     * exists when the fragment is placed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showSettingsFragment(childFragmentManager)
    }
}
