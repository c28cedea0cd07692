/*
 * Names the kinds of action a slider item can trigger.
 */
package com.galsavik.jiogamestv.compose.common

enum class SliderActionTypes {
  game_launch, game_detail, webview, ext_link, intent, template
}
