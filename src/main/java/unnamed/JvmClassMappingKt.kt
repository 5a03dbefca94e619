/*
 * Gives the boxed wrapper class for a Kotlin class whose Java class may be primitive, so
 * reflection code always gets a reference type.
 */
package unnamed

import kotlin.reflect.KClass

inline val <T : Any> KClass<T>.javaObjectType: Class<T>
    @Suppress("UNCHECKED_CAST")
    get() = boxedType(java as Class<T>)

/**
 * Compares the name with each primitive TYPE and returns its wrapper, e.g. int yields
 * java.lang.Integer and void yields java.lang.Void; classes that aren't primitive come back
 * unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> boxedType(type: Class<T>): Class<T> = type.let { clazz ->
        when {
            clazz.isPrimitive -> when (clazz.name) {
                java.lang.Boolean.TYPE.name -> java.lang.Boolean::class.java
                java.lang.Character.TYPE.name -> java.lang.Character::class.java
                java.lang.Byte.TYPE.name -> java.lang.Byte::class.java
                java.lang.Short.TYPE.name -> java.lang.Short::class.java
                java.lang.Integer.TYPE.name -> java.lang.Integer::class.java
                java.lang.Float.TYPE.name -> java.lang.Float::class.java
                java.lang.Long.TYPE.name -> java.lang.Long::class.java
                java.lang.Double.TYPE.name -> java.lang.Double::class.java
                java.lang.Void.TYPE.name -> java.lang.Void::class.java
                else -> clazz
            }

            else -> clazz
        }
    } as Class<T>
