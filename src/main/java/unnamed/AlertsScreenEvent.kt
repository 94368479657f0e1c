package unnamed

/** Analytics event "AlertsScreenEvent". */
object AlertsScreenEvent
