/*
 * Exposes a single held Fragment as a () -> Fragment that returns the same instance on each call.
 */
package com.galsavik.jiogamestv.jiogamesnow

import androidx.fragment.app.Fragment

public class FragmentProvider2(
    public val fragment: Fragment
) : () -> Fragment {

    public override operator fun invoke(): Fragment {
        return fragment
    }
}
