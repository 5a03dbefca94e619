@file:JvmName("MapsKt")

package unnamed

/**
 * Returns an empty read-only map.
 */
public fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

/**
 * Returns a new read-only map with the specified contents, given as a list of pairs
 * where the first component is the key and the second is the value.
 *
 * If multiple pairs have the same key, the resulting map will contain the value from the last of those pairs.
 *
 * Entries of the map are iterated in the order they were specified.
 */
public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) pairs.toMap(LinkedHashMap<K, V>(mapCapacity(pairs.size))) else emptyMap()

/**
 * Initial hash map capacity for the expected number of entries.
 */
public fun mapCapacity(expectedSize: Int): Int {
    // Below 3 entries, one spare slot is added, so 2 gives 3. Otherwise a third is added to stay
    // under the 0.75 load factor, so 6 gives 8. Sizes of 2^30 and above get Int.MAX_VALUE.
    if (expectedSize < 3) return expectedSize + 1
    if (expectedSize < 1073741824) return expectedSize + expectedSize / 3
    return Int.MAX_VALUE // any large value
}
/**
 * Puts all the given [pairs] into this [MutableMap].
 */
public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>): Unit {
    for ((k, v) in pairs) {
        put(k, v)
    }
}

/**
 * Copies all entries from this array of pairs to the given [destination] mutable map and returns it.
 */
public fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.toMap(destination: M): M {
    destination.putAll(this)
    return destination
}
