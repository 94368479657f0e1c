package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.poc.premium.IspCopyToPcOtpFragment;

/**
 * PC 결제(프리미엄): PC 에 입력할 일회용 번호를 보여 주는 화면. 프리미엄 약관 뒤에 IspCopyActivity 가 띄우며,
 * ISP 인증서를 PC 로 보낼 때의 번호 화면과 같다.
 */
public class PaymentToPcOtpFragment extends IspCopyToPcOtpFragment {
}
