package mvvm.poc.overseanfc

/**
 * Holds two enums: card status START or STOP, and popup kind QR or NFC.
 */
sealed class OverseaNfc {

    enum class CardStatus { START, STOP }

    enum class OverseaPopup { QR, NFC }

}
