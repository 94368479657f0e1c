package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kvp.jjy.MispAndroid320.poc.PocFragment
import mvvm.poc.payment.offline.cpm.PocFragmentAuthQrPasswordBinding
import mvvm.poc.payment.offline.cpm.PocFragmentAuthUnionQrPasswordBinding

/**
 * 보여 주는 결제(CPM) 전 단계: 결제 비밀번호를 받겠다고 결제 화면에 알린다(PasswordCheckViewModel
 * 의 showPasswordBundle 에 이 화면의 카드 정보). 은련 카드는 은련 화면을 쓴다.
 */
class AuthCpmPasswordFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val root = if (args.getBoolean("isUnionPay")) {
            PocFragmentAuthUnionQrPasswordBinding.inflate(inflater, container, false).apply {
                setView(this@AuthCpmPasswordFragment)
                setIsCnNation(args.getBoolean("isNationCn"))
                lifecycleOwner = viewLifecycleOwner
            }.root
        } else {
            PocFragmentAuthQrPasswordBinding.inflate(inflater, container, false).apply {
                setView(this@AuthCpmPasswordFragment)
                setIsOpenPay(args.getBoolean("isOpenPayCard"))
                lifecycleOwner = viewLifecycleOwner
            }.root
        }
        rootView = root
        return root
    }

    fun submitPassword() {
        ViewModelProvider(requireActivity())[PasswordCheckViewModel::class.java].showPasswordBundle.value =
            Bundle(arguments ?: Bundle())
    }

    fun onConfirmClick() = submitPassword()
}
