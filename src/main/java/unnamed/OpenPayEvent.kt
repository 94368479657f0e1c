package unnamed

/** Analytics event "OpenPayEvent". */
object OpenPayEvent
