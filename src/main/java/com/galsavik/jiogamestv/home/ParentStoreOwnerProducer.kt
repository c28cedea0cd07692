/*
 * Casts the wrapped producer's result to ViewModelStoreOwner; a null or other result makes the
 * cast throw.
 */
package com.galsavik.jiogamestv.home

import androidx.lifecycle.ViewModelStoreOwner

class ParentStoreOwnerProducer(private val producer: Function0<*>) :
    Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }
}
