/*
 * Long callback whose body only calls System.currentTimeMillis() and returns Unit.
 */
package com.galsavik.jiogamestv.compose.arena


object ArenaChildActivityTournamentTimeCallback : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        System.currentTimeMillis()
    }
}
