package unnamed

/** Analytics event: a setting banner of the inbox was clicked, with its message name. */
data class BannerClickEvent(val messageName: String)
