package unnamed

data class CardListResponse(
    val cardList: List<CardListItem?>? = null,
)
