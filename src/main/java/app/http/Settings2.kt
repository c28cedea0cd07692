/*
 * Stores up to ten integer settings by id, with a bit mask marking which ids hold a value, so an
 * unset id differs from one set to zero. put writes a value and its bit, and mergeFrom copies only
 * the ids set in the other instance, overwriting current values.
 */
package app.http

class Settings2() {

    /** Bit set of the ids that currently hold a value. */
    private var presentMask = 0
    private val values = IntArray(10)

    fun getValue(id: Int) = values[id]
    fun getSlot1OrNegOne() = if ((presentMask and (1 shl 1)) != 0) values[1] else -1
    fun getSlot7OrMax() = if ((presentMask and (1 shl 7)) != 0) values[7] else 65535
    fun getSlot4OrMax() = if ((presentMask and (1 shl 4)) != 0) values[4] else Int.MAX_VALUE
    fun getSlot5OrDefault(defaultValue: Int) = if ((presentMask and (1 shl 5)) != 0) values[5] else defaultValue

    fun isSet(id: Int) = ((1 shl id) and presentMask) != 0

    fun mergeFrom(other: Settings2) {
        for (i in 0 until 10) {
            if (other.isSet(i)) put(i, other.getValue(i))
        }
    }

    fun put(id: Int, value: Int): Settings2 {
        // Ids outside 0..9 are dropped without error.
        if (id in values.indices) {
            presentMask = presentMask or (1 shl id)
            values[id] = value
        }
        return this
    }

    companion object

    val count: Int get() = Integer.bitCount(presentMask)
}
