package kvp.jjy.MispAndroid320.poc.payment

/** 결제 웹 화면(arguments 의 URL): 결제 과정의 웹 화면과 같은 것 */
typealias PocPaymentWebFragment = unnamed.WebViewFragment
