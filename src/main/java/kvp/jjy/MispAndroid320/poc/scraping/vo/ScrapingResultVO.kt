package kvp.jjy.MispAndroid320.poc.scraping.vo

import java.io.Serializable

/**
 * 스크래핑 결과로 카드 발급 신청에 넘기는 값: 암호화한 세션 키, 키로 암호화한 증빙 이미지(Base64)들,
 * 키로 암호화한 주민등록번호.
 */
data class ScrapingResultVO(
    val encKey: String,
    val images: ArrayList<String>,
    val rName: String,
) : Serializable
