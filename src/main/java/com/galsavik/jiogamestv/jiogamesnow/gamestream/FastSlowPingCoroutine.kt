/*
 * Measures latency to the gamestream provider's regions in two passes and keeps the fastest. One
 * region per name is pinged concurrently for a slow ping, and a failed region is retried once on a
 * sibling. Then every resulting entry gets a concurrent fast ping. Entries keep their list index
 * across both passes, and the winner, or null, is written into fastPingRef for the caller.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import app.cloud.config.CloudFastPing
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

/**
 * Pings one random region per region name of the "gamestream" provider, first for the slow ping
 * and then for the fast ping, and stores the region with the lowest fast ping in [fastPingRef].
 */
internal suspend fun CoroutineScope.fastSlowPing(
    activity: GameStreamActivity,
    fastPingRef: Ref.ObjectRef<CloudFastPing?>
) {
    val igh = activity.getSessionLogger().getCloudHandler()
    val serviceProvider = igh?.gamePlay?.serviceProviders?.filter { it.name == "gamestream" }
    val provider = serviceProvider?.firstOrNull()
    // Nothing is written to fastPingRef when the provider is missing or has fast ping disabled.
    if (provider == null || !provider.isFastPing) return

    val regionsByName = provider.regions
        .filter { isActive }
        .groupBy { it.regionName }
    // One random candidate per region name
    val selectedRegions = regionsByName.values.map { regionList -> regionList.random() }
    val primaryDeferred = selectedRegions.map { region ->
        async { PingRegionCoroutine(activity, region) }
    }

    val primaryRegionsWithSlowPing = mutableListOf<CloudFastPing>()
    // Awaiting in selectedRegions order keeps each deferred paired with its region by index.
    selectedRegions.forEachIndexed { index, region ->
        var regionToProcess = CloudFastPing(
            region.id, region.pingEndpoint, region.genericName, 0L, 0L, region.regionName
        )
        try {
            val result = primaryDeferred[index].await()
            activity.logFromInner("Primary ${region.regionName} ${region.id} ${region.pingEndpoint}: ${result.raw()}")
            // Round trip comes from the HTTP timestamps: sent at 1000 and received at 1085 gives
            // 85 ms.
            regionToProcess.slowPing = result.raw().receivedResponseAtMillis - result.raw().sentRequestAtMillis
        } catch (e: Exception) {
            activity.logFromInner("Primary Exception ${region.regionName} ${region.id} ${region.pingEndpoint} ${e.localizedMessage}")
            // Retry with another candidate of the same region name
            val siblings = regionsByName[region.regionName]

            if (siblings != null && siblings.size > 1) {
                // The sibling is the first one with a different id, not another random pick.
                val altRegion = siblings.firstOrNull { it.id != region.id }
                val retryResult = altRegion?.let { activity.invokePingRegion(it) }
                if (retryResult != null) regionToProcess = retryResult
            }
        } finally {
            // Added in finally so a failed region still takes its slot with slowPing 0, keeping
            // indexes aligned with the fast-ping deferreds below.
            primaryRegionsWithSlowPing.add(regionToProcess)
        }
    }

    primaryRegionsWithSlowPing
        .filter { it.slowPing > 0 }
        .forEach { activity.logFromInner("slowPing : ${it.genericName} -> ${it.slowPing}ms") }
    activity.logFromInner("slowPing Noted : ${primaryRegionsWithSlowPing.filter { it.slowPing > 0 }.minByOrNull { it.slowPing }?.genericName} -> ${primaryRegionsWithSlowPing.filter { it.slowPing > 0 }.minByOrNull { it.slowPing }?.slowPing}ms")

    // Fast pings run for every entry, including ones whose slow ping failed.
    val fastPingDeferred = primaryRegionsWithSlowPing
        .map { async { FastPingCoroutine(activity, it) } }
    fastPingDeferred.forEachIndexed { index, deferred ->
        try {
            val result = deferred.await()
            primaryRegionsWithSlowPing[index].fastPing =
                result.raw().receivedResponseAtMillis - result.raw().sentRequestAtMillis
        } catch (e: Exception) {
            // A failed fast ping leaves the entry's fastPing unchanged, so an entry still at 0 is
            // filtered out below.
            activity.logFromInner(e.localizedMessage)
        }
    }
    val fastPingRegionsWithValue = primaryRegionsWithSlowPing
        .filter { it.fastPing > 0 }

    fastPingRegionsWithValue
        .forEach { activity.logFromInner("fastPing : ${it.genericName} -> ${it.fastPing}ms ") }

    // Null when no entry got a positive fast ping.
    fastPingRef.element = fastPingRegionsWithValue.minByOrNull { it.fastPing }

    activity.logFromInner("fastPing Noted : ${fastPingRef.element?.genericName} -> ${fastPingRef.element?.fastPing}ms")
}
