/*
 * Forwards each emitted flow value into a send channel, suspending while the channel cannot accept
 * it.
 */
package dalvelin

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class SendingCollector<T>(private val channel: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
