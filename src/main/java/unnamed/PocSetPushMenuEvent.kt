package unnamed

/** Analytics event "PocSetPushMenuEvent". */
object PocSetPushMenuEvent
