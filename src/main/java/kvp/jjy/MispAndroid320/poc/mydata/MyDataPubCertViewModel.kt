package kvp.jjy.MispAndroid320.poc.mydata

import androidx.lifecycle.ViewModel
import kvp.jjy.MispAndroid320.poc.addcert.PubCertProc

/** 마이데이터 인증서 가져오기 화면들이 함께 쓰는 인증서 가져오기 진행. */
class MyDataPubCertViewModel : ViewModel() {
    val pubCertProc: PubCertProc by lazy { PubCertProc("", "", PubCertProc.PubcertType.MYDATA_PUBCERT) }
}
