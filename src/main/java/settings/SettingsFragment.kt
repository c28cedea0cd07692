package settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.MenuNavigationClearCache
import com.galsavik.jiogamestv.compose.login.views.LoginActivity
import com.galsavik.jiogamestv.compose.settings.SettingsPage
import com.galsavik.jiogamestv.settings.SettingsViewModel
import com.galsavik.jiogamestv.settings.clearLoginOnLogout

/**
 * The settings page of the older leanback shell, shown by SettingsBrowseFragment in its container:
 * the Compose settings page (menu, sub-pages, logout dialog) on the hosting activity's Hilt view
 * models, as the Compose drawer's settings destination shows it.
 */
class SettingsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides requireActivity()) {
                    val settingsViewModel: SettingsViewModel = hiltViewModel()
                    val logout = settingsViewModel.getMlogout().observeAsState()
                    // After the logout the stored login goes and the login screen opens, as from the drawer's settings page.
                    if (logout.value is ApiResult.Success) LaunchedEffect(Unit) {
                        MenuNavigationClearCache()()
                        clearLoginOnLogout(requireContext())
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                        requireActivity().finish()
                    }
                    SettingsPage(
                        logout = settingsViewModel::logout,
                        handleBackPressClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        isLoading = logout.value is ApiResult.Loading
                    )
                }
            }
        }
    }
}
