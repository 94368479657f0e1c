/*
 * Push-alert categories that start() accepts; only OPENPAY gets its own screen.
 */
package mvvm.poc.setting

enum class PushType {
    MARKETING,
    CARD,
    STOCK,
    OPENPAY,
    WITHDRAW
}
