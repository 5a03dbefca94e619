package unnamed

/**
 * The search screen's name for SearchContactAdapter (the suggestion list).
 */
typealias SearchNameListAdapter = SearchContactAdapter
