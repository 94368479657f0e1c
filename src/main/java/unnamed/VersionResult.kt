package unnamed

data class VersionResult(
    val appVersion: String? = null,
)
