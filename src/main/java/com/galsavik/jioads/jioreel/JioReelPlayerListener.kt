/*
 * On each timeline change, passes the player's current streaming manifest to the config's HLS or
 * DASH handler. Nothing happens without a player in the config, without a manifest, or for any
 * other manifest type.
 */
package com.galsavik.jioads.jioreel

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsManifest

class JioReelPlayerListener(val config: JioReelConfig) : Player.Listener {
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        config.player?.let { exoPlayer ->
            if (exoPlayer.playWhenReady) {
                exoPlayer.currentManifest?.let { manifest ->
                    when (manifest) {
                        is HlsManifest -> config.handleHlsManifest(manifest)
                        is DashManifest -> config.handleDashManifest(manifest)
                    }
                }
            }
        }
    }
}
