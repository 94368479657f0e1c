/*
 * Shows the user's payment cards as a stacked sheet that slides up over the caller. initViewModel
 * registers an observer on the view model's card list and then calls PayBoocInfo.loadCardList.
 * Each emitted list is filtered and ordered, then passed to setupRecyclerView. That method builds
 * one StackCardItem per card and lays them out with StackCardLayoutManager. An empty result closes
 * the screen, and every close path goes through the overridden finish so the slide-down animation
 * plays.
 */
package mvvm.poc.payment.stackcardlauout

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo
import kvp.jjy.MispAndroid320.poc.intro.IntroProc
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.CpmPreferInfo
import kvp.jjy.MispAndroid320.poc.utilities.ListUtil3
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.common.MvvmActivity
import mvvm.poc.payment.offline.PocActivityOfflinePaymentBinding
import unnamed.AppLogger
import unnamed.Analytics
import unnamed.CloseButtonClickLog
import unnamed.QuatazaCardViewModel
import unnamed.QuatazaCardViewModelFactory
import unnamed.StackCardAdapter
import unnamed.StackCardClickListener
import unnamed.StackCardItem

class StackCardLayoutActivity : MvvmActivity<PocActivityOfflinePaymentBinding>() {
    /**
     * Assigned only when a non-empty list is shown, so reading it before then throws because it is
     * lateinit.
     */
    lateinit var quatazaCardList: ArrayList<PayBoocCardInfo>

    lateinit var quatazaCardViewModel: QuatazaCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stackcardlayout)
        // Paired with the animation set in finish(): the sheet slides up on entry and slides down
        // on exit.
        overridePendingTransition(R.anim.act_slide_up, R.anim.act_hold)

        // Any tap that reaches the root view closes the screen, just as the close button does.
        findViewById<View>(R.id.cl_root).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            Analytics.logButtonClick(CloseButtonClickLog.INSTANCE)
            finish()
        }

        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        window.statusBarColor = Color.parseColor("#424242")
    }

    override fun finish() {
        super.finish()
        // Set here rather than at each call site, so closing by root tap, the close button or an
        // empty list all animate the same way.
        overridePendingTransition(R.anim.act_hold, R.anim.act_slide_down)
    }

    private fun initViewModel() {
        quatazaCardViewModel = ViewModelProvider(
            this,
            QuatazaCardViewModelFactory()
        )[QuatazaCardViewModel::class.java]

        // Every emission rebuilds the whole filtered list, and with it a new adapter and layout
        // manager.
        quatazaCardViewModel.getCardList().observe(this) {
            AppLogger.d("DEFAULT", "cardList observe size " + it.size)
            val mypayCardList = arrayListOf<PayBoocCardInfo>()
            // The card codes listed here decide both which cards appear and their order on screen.
            val areaCodeList: ArrayList<String> = ListUtil3.getCardOrderList()

            // Any of these flags skips the filtering: every card is listed
            if (IntroProc.isCardCodeUnavailable()
                || IntroProc.isIntroSyncPending()
                || IntroProc.isCardFilterDisabled()
            ) {
                for (i in it.indices) {
                    mypayCardList.add(it[i])
                }
            } else {
                // For each code, only the first card with that code is examined. The loop breaks
                // after it, whether or not it was added. Cards whose code is not in the order list
                // are dropped. For example, order [A, B] with cards [B1, A1, A2] gives [A1, B1].
                // A2 is never checked.
                areaCodeList.forEach { code ->
                    for (i in it.indices) {
                        if (code != it[i].getCardCode()) continue

                        // A card whose status is neither value is skipped. Because of the break, a
                        // later card with the same code is not tried either.
                        val isMainPayCard = listOf("0000", "0100").contains(it[i].getCardStatus())
                        if (isMainPayCard) {
                            // When the restriction applies, only cards whose card-company code
                            // passes isSupportedCardCo are kept.
                            if (CpmPreferInfo().isCardCoRestricted()) {
                                if (CardCoInfo.isSupportedCardCo(it[i].getCardCoCode()))
                                    mypayCardList.add(it[i])
                            } else
                                mypayCardList.add(it[i])
                        }
                        break
                    }
                }
            }

            setupRecyclerView(mypayCardList)
        }
        PayBoocInfo.loadCardList(this, true)
    }

    private fun setupRecyclerView(cardList: ArrayList<PayBoocCardInfo>) {
        // With nothing to show, the screen closes at once instead of showing an empty stack.
        if (cardList.size == 0) {
            finish()
            return
        }

        quatazaCardList = cardList

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val adapter2 = StackCardAdapter()
        adapter2.setOnCardClickListener(StackCardClickListener(this))

        val array = mutableListOf<StackCardItem>()
        AppLogger.d("DEFAULT", "cardList setAdapter size ${cardList.size}")
        // The range is never empty because an empty list returned above. Each item's index equals
        // its list position.
        IntRange(0, cardList.size - 1).forEach() { index ->
            array.add(
                StackCardItem(
                    index,
                    MutableLiveData<String>().apply { postValue(cardList[index].getCardImageUrl()) },
                    if (cardList[index].isStockCard()) Utilities.formatAmount(
                        PayBoocInfo.getQuatazaMoneyInfo()?.totAcmMny ?: "0"
                    ) else ""
                )
            )
        }
        adapter2.submitList(array)
        recyclerView.adapter = adapter2

        val linearLayoutManager = StackCardLayoutManager(adapter2.itemCount)

        recyclerView.layoutManager = linearLayoutManager

        // This fires on every layout pass and is never removed. setViewHeight re-lays out only
        // when the height actually changes, so repeated passes do not loop.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            linearLayoutManager.setViewHeight(recyclerView.measuredHeight)
            linearLayoutManager.setViewY(recyclerView.y)
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, StackCardLayoutActivity::class.java), requestCode)
        }
    }
}
