package unnamed

/** Analytics event "BillAlarmEvent". */
object BillAlarmEvent
