package unnamed

import androidx.lifecycle.MutableLiveData

/** 카드 목록의 한 장: 순서, 카드 이미지 주소, 머니 카드의 잔액 문구(없으면 "") */
data class StackCardItem(
    val index: Int,
    val imageUrl: MutableLiveData<String>,
    val moneyText: String
)
