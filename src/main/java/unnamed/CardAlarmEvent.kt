package unnamed

/** Analytics event "CardAlarmEvent". */
object CardAlarmEvent
