package unnamed

/**
 * Screens pass an extra or a stored object here before casting it. No rule for these values is
 * known, so every value, null included, passes.
 */
object BundleValidator {

    fun validate(value: Any?) {
    }
}
