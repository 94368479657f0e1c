package unnamed

import kvp.jjy.MispAndroid320.api.service.payment.MtranseDataVO

/** 거래 데이터 결과: 화면에 넘길 응답 */
class MtranseDataResult(val result: MtranseDataVO)
