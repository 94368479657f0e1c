package unnamed

data class AppVerifyCardListResponse(
    val cardList: List<CardListItem?>? = null,
)
