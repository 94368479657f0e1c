package kvp.jjy.MispAndroid320.poc.issue;

import kvp.jjy.MispAndroid320.poc.PocFragment;

/**
 * 카드 발급의 ISP 비밀번호 화면: 생체 인증 약관(BioBaseFragment.goBackTo)이 돌아오는 곳.
 * 뒤로 가기를 맡을 처리기가 있으면 그것이 받는다.
 */
public class IspPwdFragment extends PocFragment {

    public interface BackHandler {
        void handleBack();
    }

    private BackHandler backHandler;

    public BackHandler getBackHandler() {
        return backHandler;
    }
}
