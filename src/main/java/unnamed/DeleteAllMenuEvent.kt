package unnamed

/** Analytics event "DeleteAllMenuEvent". */
object DeleteAllMenuEvent
