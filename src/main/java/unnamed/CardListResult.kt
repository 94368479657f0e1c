package unnamed

data class CardListResult(
    val cardList: List<CardListItem?>? = null,
)
