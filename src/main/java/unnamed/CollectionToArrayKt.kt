package unnamed

import java.util.Arrays

/** Used when the collection is empty. */
internal val emptyArray:Array<Any?> =  arrayOfNulls(0)

/**
 * Returns an array containing all of the elements of the collection, in the order its iterator returns them. The
 * returned array's [component type][Class.getComponentType] is `Object`.
 */
public fun toArray(collection: Collection<*>): Array<Any?> {
  val size = collection.size
  // The size is only the starting capacity; the iterator decides how many elements end up in the
  // result.
  if (size != 0) {
    val iterator = collection.iterator()
    if (iterator.hasNext()) {
      var result = arrayOfNulls<Any?>(size)
      var index = 0
      while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
          if (!iterator.hasNext()) return result
          // The collection grew while iterating
          var newSize = (index * 3 + 1).ushr(1)
          if (newSize <= index) {
            if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            newSize = Int.MAX_VALUE - 2
          }
          result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
          // The collection shrank, so the array is trimmed to the elements read.
          return Arrays.copyOf(result, index)
        }
      }
    }
  }
  // Size 0, or an iterator that yielded nothing, returns this shared empty array.
  return emptyArray
}

/**
 * Copies the elements of the collection into [array] if it has enough size, otherwise into a new array of the same
 * component type. When [array] is used and has room left, the element after the last one is set to null.
 */
public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
  if (array == null) throw NullPointerException()
  val size = collection.size
  if (size == 0) {
    if (array.isNotEmpty()) array[0] = null
  } else {
    val iterator = collection.iterator()
    if (iterator.hasNext()) {
      var result = if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
      var index = 0
      while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
          if (!iterator.hasNext()) return result
          // The collection grew while iterating
          var newSize = (index * 3 + 1).ushr(1)
          if (newSize <= index) {
            if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            newSize = Int.MAX_VALUE - 2
          }
          result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
          if (result === array) {
            // The null after the last element marks where the copied elements end.
            array[index] = null
            return array
          }
          return Arrays.copyOf(result, index)
        }
      }
    }
    // The collection emptied between size and iteration, handled like size 0.
    if (array.isNotEmpty()) array[0] = null
  }
  return array
}
