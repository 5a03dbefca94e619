package unnamed

/**
 * The search screens' name for PreferenceHelper.
 */
typealias SpUtils = PreferenceHelper
