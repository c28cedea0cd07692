/*
 * Holds five stored composable lambdas whose bodies are all empty, so invoking any of them draws
 * nothing.
 */
package com.galsavik.jiogamestv.compose.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsLoginWithUsername {
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}

    internal val lambda_3: @Composable () -> Unit = {}

    internal val lambda_4: @Composable () -> Unit = {}

    /**
     * Only this one takes a RowScope receiver.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {}
}
