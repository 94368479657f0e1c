package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

/**
 * 모바일전용 가입 로그인(1007) 뒤: 내려받은 인증서를 저장하고 결과(0 성공, 1 실패, 2 개수 초과)를 알린다.
 */
public class PostLoginRunnable implements Runnable {
    public final IspAuthManager owner;

    public PostLoginRunnable(IspAuthManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int result = IspCertManager.getInstance().registerCert(IspAuthManager.accessAppContext(owner),
                IspAuthManager.accessTargetText(owner), IspAuthManager.accessLinkText(owner));
        IspAuthManager.accessPostLoginHandler(owner).sendEmptyMessage(result);
    }
}
