package unnamed

/** Analytics event "MarketingScreenEvent". */
object MarketingScreenEvent
