/*
 * Forwards posted objects into a per-instance stream that observe returns.
 */
package app.socket

import io.reactivex.i
import s7.a_2

class EventBus {
     private val bus: a_2<Any> = a_2.m()
    fun post(o:Any){
        bus.f(o)
    }
    fun observe(): i<Any> {
        return bus
    }
}
