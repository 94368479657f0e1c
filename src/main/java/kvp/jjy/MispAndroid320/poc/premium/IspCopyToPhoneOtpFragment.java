package kvp.jjy.MispAndroid320.poc.premium;

/**
 * ISP 인증서 복사(프리미엄, PC 에서 폰으로): 복사의 일회용 번호를 보여 주는 화면. PC 로 복사할 때와 같은 화면이다.
 */
public class IspCopyToPhoneOtpFragment extends IspCopyToPcOtpFragment {
}
