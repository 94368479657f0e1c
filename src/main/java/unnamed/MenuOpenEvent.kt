package unnamed

/** Analytics event "MenuOpenEvent". */
object MenuOpenEvent
