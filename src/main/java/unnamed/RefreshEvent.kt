package unnamed

/** Event: the card lists changed; screens showing cards reload them. */
class RefreshEvent
