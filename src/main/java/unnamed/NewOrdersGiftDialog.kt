package unnamed

/** NewYorkerActivity's name for the red-packet dialog (mode 2 posts the NEW_YORKER events). */
typealias NewOrdersGiftDialog = RedPacketDialog
