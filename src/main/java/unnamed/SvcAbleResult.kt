package unnamed

import kvp.jjy.MispAndroid320.api.service.intro.SvcAbleCormVO

/** 서비스 가능 확인 결과: 결과 코드와 화면에 넘길 응답 */
class SvcAbleResult(val resultCode: String?, val result: SvcAbleCormVO)
