package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.settings.SettingsPage
import com.galsavik.jiogamestv.settings.SettingsViewModel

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
