/*
 * ServiceAttempt that joins a service by id, forwarding its two ints, Entry.skipSpeedTest and the
 * constant 1 to the player.
 */
package com.melvaRel.GameCloud.resource;

class JoinCallback implements ServiceAttempt {
    final Entry entry;
    final String serviceId;

    JoinCallback(Entry entry, String serviceId) {
        this.entry = entry;
        this.serviceId = serviceId;
    }

    @Override
    public int attempt(int disableAvcHwDecode, int audioEnabled) {
        // The token argument, last in this call, is always null.
        String token = null;
        return Entry.m_player.ubgc_service_join(serviceId, disableAvcHwDecode, audioEnabled, Entry.skipSpeedTest, 1, token);
    }
}
