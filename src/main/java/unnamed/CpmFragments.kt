package unnamed

/** 보여 주는 결제(CPM)의 QR 과 바코드를 크게: arguments 의 qrData 를 보이는 CPM 화면 */
typealias BigCPMQrFragment = QrUnionCpmFragment

/** 보여 주는 결제(CPM) 서명 등록(하위 메뉴 29): 결제 화면 안의 서명 등록 화면과 같은 것 */
typealias PaymentQrCpmSignFragment = mvvm.poc.payment.offline.RegQrSignFragment
