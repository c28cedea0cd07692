/*
 * Contract an activity component implements to fill ArenaChildActivity's injected fields.
 */
package com.galsavik.jiogamestv.compose.arena;

public interface ArenaChildActivity_GeneratedInjector {
  void injectArenaChildActivity(ArenaChildActivity arenaChildActivity);
}
