/*
 * ServiceAttempt that joins a match with the stored session id, match token and flag, and passes
 * its two ints, Entry.skipSpeedTest and the constant 1 after them.
 */
package com.melvaRel.GameCloud.resource;

class JoinMatchCallback implements ServiceAttempt {
    final Entry entry;
    final String sessionId;
    final String matchToken;
    final boolean flag;

    JoinMatchCallback(Entry entry, String sessionId, String matchToken, boolean flag) {
        this.entry = entry;
        this.sessionId = sessionId;
        this.matchToken = matchToken;
        this.flag = flag;
    }

    @Override
    public int attempt(int displayIdx, int bandwidth) {
        return Entry.m_player.ubgcServiceJoinMatch(sessionId, matchToken, flag, displayIdx, bandwidth, Entry.skipSpeedTest, 1);
    }
}
