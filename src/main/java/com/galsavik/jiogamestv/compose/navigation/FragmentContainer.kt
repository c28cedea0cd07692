package com.galsavik.jiogamestv.compose.navigation

import android.content.Context
import android.util.Log
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.findFragment
import com.galsavik.jiogamestv.arena.view.ArenaNavigatorFragment
import app.home2.HomeNavigationFragment
import app.redeem.RedeemFragment
import app.redeem.RedeemNavigatorFragment
import settings.SettingsBrowseFragment

@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,

    handleBackPress: () -> Unit,

    commit: FragmentTransaction.(containerId: Int) -> Unit
) {
    val view = LocalView.current
    val context = LocalContext.current
    // Keyed on view, so the parent fragment is looked up again only when LocalView changes.
    val fragment = remember(view) {
        // If view.findFragment fails, no fragment scope is available and
        // the activity's fragment manager is used instead
        try {
            view.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            Log.d("TAG", "FragmentContainer:IllegalStateException ")
            null
        }
    }

    // Generated id for the container, passed to the commit callback
    val containerId = rememberSaveable() { mutableStateOf(View.generateViewId()) }
    // Storing current container to refer while back press
    val container = remember { mutableStateOf<FragmentContainerView?>(null) }

    BackHandler {
        // Try to fetch fragment from fragment manager
        var fragmentManager = fragment?.childFragmentManager
            ?: (context as? FragmentActivity)?.supportFragmentManager
        // Before the factory has run, container is null and the lookup falls back to id 0.
        val updateFragment =
            fragmentManager?.findFragmentById(container.value?.id ?: 0)
        val isBackHandled = when (updateFragment) {
            is ArenaNavigatorFragment -> {
                updateFragment.tryResumeArena()
            }

            is RedeemFragment -> {
                updateFragment.isBackHandled()
            }

            is RedeemNavigatorFragment -> {
                updateFragment.handleBackPressed()
            }

            is HomeNavigationFragment -> {
                // The grid is refocused whether or not a fragment was popped; only the pop result
                // decides whether back was handled.
                val isNavigated = updateFragment.popTopFragment()
                updateFragment.focusHomeGrid()
                isNavigated
            }

            is SettingsBrowseFragment -> {
                // Read before checkSettingsFragment runs, so the result reflects the state prior
                // to that call.
                val isBackHandled = updateFragment.isCustomBackgroundEnabled()
                updateFragment.checkSettingsFragment()
                isBackHandled
            }

            else -> {
                false
            }
        }

        Log.d(
            "TAG",
            "FragmentContainer: ${isBackHandled} ${updateFragment} "
        )
        // If this back press wasn't handled by any of the fragments above, then
        // we handle it at compose level
        if (isBackHandled == false) {
            // Fragments of any other type always reach here through the else branch.
            handleBackPress()
        }
    }

    // Compose's AndroidView is used to manage the full view lifecycle
    AndroidView(
        factory = {
            // initialize a container and commit the fragment
            FragmentContainerView(it).also { containerView ->
                containerView.id = containerId.value

                // This must resolve to the same manager as BackHandler and onDispose, or their
                // findFragmentById lookups miss the committed fragment.
                val fragmentManager =
                    fragment?.childFragmentManager
                        ?: (it as? FragmentActivity)?.supportFragmentManager

                // commit the fragment
                fragmentManager?.commit { commit(containerView.id) }

                // Kept so back handling and disposal can look the fragment up by this container's
                // id.
                container.value = containerView
            }
        },
        // Nothing to update here
        update = {},
        modifier = modifier
    )

    // on composition end, remove fragment
    DisposableEffect(view, context, container) {
        onDispose {
            val fragmentManager =
                fragment?.childFragmentManager
                    ?: (context as? FragmentActivity)?.supportFragmentManager
            val updateFragment =
                fragmentManager?.findFragmentById(container.value?.id ?: 0)

            // Committing after the manager has saved its state throws IllegalStateException, so
            // removal is skipped then and the fragment stays in the manager.
            if (updateFragment != null && fragmentManager != null && !fragmentManager.isStateSaved) {
                fragmentManager?.commit {
                    Log.d("TAG", "Remove existing fragemtn: $updateFragment  ")
                    remove(updateFragment)
                }
            }
        }
    }
}
