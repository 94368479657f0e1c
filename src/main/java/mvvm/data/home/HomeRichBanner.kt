/*
 * Immutable record of six required, non-null strings, compared and copied by value.
 */
package mvvm.data.home

data class HomeRichBanner(
    val imgUrl: String,
    val btnNm: String,
    val btnLinkTyp: String,
    val titlLine1: String,
    val titlLine2: String,
    val btnLinkUrl: String
)
