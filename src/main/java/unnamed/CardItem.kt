package unnamed

import android.graphics.Bitmap

/**
 * 카드 편집 목록의 카드 한 장
 */
class CardItem(
    var isQuataZaCard: Boolean = false,
    var isServerCard: Boolean = false,
    var isValid: Boolean = false,
    var isDefault: Boolean = false,
    var isSecured: Boolean = false,
    var cardNo: String? = null,
    var cardType: String? = null,
    var cardImage: Bitmap? = null,
    var cardStatus: String? = null,
    var serialNo: String? = null,
    var issuerCode: String? = null,
    var cardTitle: String? = null,
    var token: String = "",
) {
    var isProcessing: Boolean = false

    // 편집 중 삭제된 카드
    var isDeleted: Boolean = false

    // 서버에 보내는 카드 상태 코드
    val cardStatCode: String? get() = cardStatus
}
