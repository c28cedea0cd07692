/*
 * Returns the wrapped Fragment, the same instance on every call.
 */
package com.galsavik.jiogamestv.home

import androidx.fragment.app.Fragment

class ParentFragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
