package unnamed

/** Analytics event "DevicePushTrackEvent". */
object DevicePushTrackEvent
