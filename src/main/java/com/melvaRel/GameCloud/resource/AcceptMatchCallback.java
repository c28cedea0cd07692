/*
 * Wraps accepting a matchmaking result as a ServiceAttempt, forwarding the stored matchId and the
 * two attempt ints to the player.
 */
package com.melvaRel.GameCloud.resource;

class AcceptMatchCallback implements ServiceAttempt {
    final Entry entry;
    final String matchId;

    AcceptMatchCallback(Entry entry, String matchId) {
        this.entry = entry;
        this.matchId = matchId;
    }

    @Override
    public int attempt(int displayMode, int bandwidth) {
        String token = null;
        boolean newEnabled = false;
        // Token is always null and the flag false; only matchId and the two ints vary between
        // calls.
        return Entry.m_player.ubgcServiceAcceptMatchmaking(matchId, token, newEnabled, displayMode, bandwidth, Entry.skipSpeedTest, 1);
    }
}
