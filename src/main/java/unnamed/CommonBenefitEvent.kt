package unnamed

/** Analytics event "CommonBenefitEvent". */
object CommonBenefitEvent
