package unnamed

/** Analytics event "GoalCardEvent". */
object GoalCardEvent
