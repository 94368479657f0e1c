package unnamed

/** Analytics event "DevicePushEvent". */
object DevicePushEvent
