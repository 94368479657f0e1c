package unnamed

data class PointBcResult(
    val pointCode: String? = null,
    val pointValue: String? = null,
)
