/*
 * Declares the one method that injects fields into a FullLeaderBoardComposeActivity.
 */
package com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard;

public interface FullLeaderBoardComposeActivity_GeneratedInjector {
  void injectFullLeaderBoardComposeActivity(
      FullLeaderBoardComposeActivity fullLeaderBoardComposeActivity);
}
