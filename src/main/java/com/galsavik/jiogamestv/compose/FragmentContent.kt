/*
 * Embeds an Android fragment into Compose by letting FragmentContainer add the held fragment to
 * the container id it supplies, then asks that fragment to focus its content.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fentano.FentaNoFragment
import com.galsavik.jiogamestv.compose.navigation.FragmentContainer

class FragmentContent(
    private val handleBackPressClick: () -> Unit,
    private val jiowatchFragment: FentaNoFragment
) {

    @Composable
    operator fun invoke() {
        // The commit lambda runs on a fragment transaction receiver and adds the same fragment
        // instance under the given container id.
        FragmentContainer(
            modifier = Modifier.fillMaxSize(),
            handleBackPress = handleBackPressClick,
            commit = { id ->
                add(
                    id,
                    jiowatchFragment
                )
            }
        )
        // Called on every composition of invoke, after the container has been declared.
        jiowatchFragment.requestFocusOnContent()
    }
}
