/*
 * ServiceAttempt that joins a match by invitation code. attempt passes the stored session id,
 * invitation code and flag, then its two ints, Entry.skipSpeedTest and the constant 1, to the
 * player.
 */
package com.melvaRel.GameCloud.resource;

class JoinByInvitationCallback implements ServiceAttempt {
    final Entry entry;
    final String sessionId;
    final String invitationCode;
    final boolean flag;

    JoinByInvitationCallback(Entry entry, String sessionId, String invitationCode, boolean flag) {
        this.entry = entry;
        this.sessionId = sessionId;
        this.invitationCode = invitationCode;
        this.flag = flag;
    }

    @Override
    public int attempt(int mode, int resolution) {
        return Entry.m_player.ubgcServiceJoinMatchByInvitationCode(sessionId, invitationCode, flag, mode, resolution, Entry.skipSpeedTest, 1);
    }
}
