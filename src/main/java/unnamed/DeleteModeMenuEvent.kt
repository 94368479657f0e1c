package unnamed

/** Analytics event "DeleteModeMenuEvent". */
object DeleteModeMenuEvent
