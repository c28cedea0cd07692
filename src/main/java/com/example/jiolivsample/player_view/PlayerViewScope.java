/*
 * Empty final class with no members.
 */
package com.example.jiolivsample.player_view;

public final class PlayerViewScope {}
