/*
 * Lets the user reorder and delete payment cards in two drag-sortable lists: one for ordinary
 * cards and one for cards whose cert is hidden, shown in the OpenPay group. loadCards merges a
 * given cert list with the locally stored certs into certList and builds both adapters. A delete
 * either removes a local-only cert on the device or sends a one-card order update with status
 * 4000. An OpenPay-card delete first opens LoginActivity and resumes in onActivityResult from
 * pendingItem and pendingImageView. On leaving, one boolean passes through submitCardEdits,
 * sendCardOrder, finishEdit and finishAndReturn, and it decides between returning the widget
 * card's cert and opening the issue flow.
 */
package mvvm.poc.main.cardedit

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.newui.event.RefreshCardListEvent
import kvp.jjy.MispAndroid320.newui.login.LoginActivity
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.hce.HceAutoProc
import kvp.jjy.MispAndroid320.poc.hce.HcePreferInfo
import kvp.jjy.MispAndroid320.poc.info.CardListInfo
import kvp.jjy.MispAndroid320.poc.info.SignUpVo
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.paybooc.Proc
import kvp.jjy.MispAndroid320.poc.utilities.ListUtil3
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import kvp.jjy.MispAndroid320.poc.widget.WidgetVo
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.AppLogger
import unnamed.CardApi
import unnamed.CardApiFactory
import unnamed.CardDeleteCallback
import unnamed.CardEditAdapter
import unnamed.CardEditCallback
import unnamed.CardEditListener
import unnamed.CardEditLogAction
import unnamed.CardEditLogAction2
import unnamed.CardItem
import unnamed.CardListCallback2
import unnamed.CardOrderCallback
import unnamed.EventBus
import unnamed.HceAutoCallbackImpl
import unnamed.ItemActionHandler
import unnamed.LogAction
import unnamed.LogUtils2
import unnamed.RefreshCardListCallback
import unnamed.RefreshEvent

/**
 * The adapters call back into startDrag and scrollToTop through CardEditListener, and coroutines
 * launched from this scope run on the main dispatcher.
 */
class CardEditActivity : PocActivity(), CoroutineScope, CardEditListener {

    /**
     * This getter reads mainDispatcher, which is set at construction, before any coroutine can ask
     * for the context.
     */
    override val coroutineContext: MainCoroutineDispatcher
        get() = mainDispatcher


    /**
     * There is one touch helper per list so that startDrag can send a drag to the list that owns
     * the row. All of these stay null until loadCards builds them.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var openPayItemTouchHelper: ItemTouchHelper? = null
    /**
     * deleteCard force-unwraps this adapter, so loadCards must have run before any delete.
     */
    var cardEditAdapter: CardEditAdapter? = null
    private var cardEditCallback: CardEditCallback? = null
    private var openPayCardEditAdapter: CardEditAdapter? = null
    private var openPayCardEditCallback: CardEditCallback? = null

    /**
     * isPayIntent picks route type "1" or "2" in startIssueCard, and finish compares widgetInit
     * against the widget init value.
     */
    private var isPayIntent: Boolean = false
    private var widgetInit: String? = ""

    /**
     * These hold the card and its delete icon while LoginActivity is open, and the request 8002
     * branch of onActivityResult reads them back.
     */
    private var pendingItem: CardItem? = null
    private var pendingImageView: ImageView? = null
    private var isLoginProcessing: Boolean =
        false // 로그인 Activity를 열어 둔 채 대기 중인지 여부 (onActivityResult에서 resultCode만으로 삭제 트리거 방지)

    private lateinit var hcePreferInfo: HcePreferInfo

    /**
     * This holds the merged certs built by loadCards. finishAndReturn and findCertBySerial search
     * it by serial number.
     */
    private val certList = mutableListOf<IspCertData>()

    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    private lateinit var binding: CardEditActivityBinding

    /**
     * The card API is built through CardApiFactory on first use, not at construction.
     */
    private val cardApi: CardApi by lazy(CardApiFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.poc_activity_card_edit
        )
        // This creates hcePreferInfo, which deleteCard and startHceSign read, so it must run
        // before either of them.
        initFromIntent()
        Analytics.trackScreen(LogAction.cardEditScreen)
        binding.lifecycleOwner = this

        binding.title.tvTitle.text = getString(R.string.poc_cardlist_delete_title_bc)

        // When isAddButtonEnabled is true, the title buttons are hidden and cardAddBtn gets no
        // listener. Otherwise the add button submits with false, which ends in the issue flow
        // rather than a result.
        if (AppInfo.isAddButtonEnabled()) {
            LogUtils2.hideView(binding.title.btnAdd)
            LogUtils2.hideView(binding.title.btnHamburger)
            LogUtils2.hideView(binding.title.btnRight)
            LogUtils2.hideView(binding.title.btnSetting)
        } else {
            LogUtils2.hideView(binding.title.btnRight)
            binding.cardAddBtn.setOnClickListener {
                Analytics.trackClick(CardEditLogAction2.cardAddClick)
                submitCardEdits(false)
            }
        }

        // The title-left button acts like Back and submits with true.
        binding.title.btnLeft.setOnClickListener {
            submitCardEdits(true)
        }
        // This screen uses request code 300, the same code as the issue flow, so its result goes
        // through the same branch of onActivityResult.
        binding.ivRecommandCard.setOnClickListener {
            val intent = Intent(this, PocSubActivity::class.java)
            intent.putExtra("SUBMENU_CALL_PROCESS", 21)
            intent.putExtra("URL", getString(R.string.single_url_card_apply))
            startActivityForResult(intent, 300)
        }

        // Both calls come after the views are set up, because their callbacks hold this activity.
        requestCardList()
        subscribeRefreshEvent()
    }

    fun initFromIntent() {
        hcePreferInfo = HcePreferInfo()
        widgetInit = intent.getStringExtra("INTENT_EXTRA_WIDGET_INIT")
        isPayIntent = intent.getBooleanExtra("ISPAY", false)
        AppLogger.debug("CardEditActivity", "widget in $widgetInit")
    }

    fun requestCardList() {
        cardApi.getCardList(CardListCallback2(this))
    }

    private fun subscribeRefreshEvent() {
        // Delivery is asked for on Dispatchers.Main, and the callback receives this activity.
        EventBus.subscribe(
            this,
            Dispatchers.Main,
            RefreshCardListEvent::class.java,
            RefreshCardListCallback(this)
        )
    }

    /**
     * isSamsungPay is passed on as isQuataZaDelete. True, from the back and title-left buttons,
     * ends with a result. False, from the add button, opens the issue flow instead.
     */
    private fun submitCardEdits(isSamsungPay: Boolean) {

        // The progress shown here is hidden later by startIssueCard, refreshAdapters,
        // updateOpenPayGroup or loadCards. It is not hidden here.
        PocProgressDialog.showProgressWithCodes(this, "0100", "")
        // The steps below run only once recyclerView has an adapter, which loadCards sets.
        binding.recyclerView.adapter?.let { adapter ->
            val items = adapter as CardEditAdapter
            val tokens = ArrayList<String>()
            items.items.filterNot { it.isDeleted }.forEach { tokens.add(it.token) }
            binding.recyclerView2.adapter?.let { adapter2 ->
                val items2 = adapter2 as CardEditAdapter
                items2.items.filterNot { it.isDeleted }.forEach { tokens.add(it.token) }
            }
            ListUtil3.clearDuplicates(tokens)
            // Only the main list's adapter is passed, so the order request carries only that
            // list's selected items.
            sendCardOrder(items, isSamsungPay)
            // The event is posted as soon as the order request is issued, without waiting for its
            // reply.
            EventBus.post(RefreshEvent(), 0L)
        }
    }

    private fun sendCardOrder(adapter: CardEditAdapter, isSamsungPay: Boolean) {
        // Each item's position in the selection becomes its 0-based ordrNo. For example, three
        // selected cards are sent with ordrNo 0, 1 and 2 and count 3. If nothing is selected, no
        // request is made and finishEdit runs at once.
        val checkedItems = adapter.getSelectedItems()
        if (checkedItems.isNotEmpty()) {
            val cardList = JsonArray()
            for ((index, item) in checkedItems.withIndex()) {
                val cardObj = JsonObject()
                cardObj.addProperty("cardStatCd", item.cardStatCode)
                cardObj.addProperty("ordrNo", index)
                cardObj.addProperty("token", item.token)
                cardList.add(cardObj)
            }
            val params = mapOf(
                "count" to checkedItems.size,
                "reqCardList" to cardList
            )
            cardApi.updateCardOrder(
                ApiClient.toRequestBody(params),
                CardOrderCallback(this, isSamsungPay)
            )
        } else {
            finishEdit(isSamsungPay)
        }
    }

    /**
     * A card that is neither a server card nor a QuataZa delete is removed from IspCertManager on
     * the device, with no request. Any other card is sent as a one-card update with status 4000,
     * and CardDeleteCallback receives the item and the flag.
     */
    fun deleteCard(item: CardItem, isQuataZaDelete: Boolean, imageView: ImageView,
                   authType: String = "") {
        Analytics.trackClick(CardEditLogAction.deleteClick)
        // This resets the icon that onDeleteClicked switched to the confirm image.
        imageView.setImageResource(R.drawable.ic_edit_del)

        PocProgressDialog.showProgressWithCodes(this, "0100", "")

        // Marking the main adapter as editing makes a later finishEdit ask for confirmation before
        // leaving.
        item.isProcessing = true
        if (!cardEditAdapter!!.isEditing()) {
            cardEditAdapter!!.setIsEditing(true)
        }

        if (!item.isServerCard && !isQuataZaDelete) {
            // 인증서 삭제
            IspCertManager.removeCertBySerial(item.token)
            // The default false refreshes the main list and hides the progress shown above.
            updateOpenPayGroup()
            return
        }

        //대표카드 삭제인경우
        if (item.token == hcePreferInfo.mainCard) {
            // The HCE auto process is reset before the request when the deleted token equals the
            // stored main card.
            HceAutoProc.getInstance().reset()
        }

        val cardList = JsonArray()
        val cardObj = JsonObject()
        // Unlike sendCardOrder, this request sends ordrNo and count as the strings "0" and "1".
        cardObj.addProperty("cardStatCd", "4000")
        cardObj.addProperty("ordrNo", "0")
        cardObj.addProperty("token", item.token)
        cardList.add(cardObj)
        val parms: MutableMap<String, Any> = mutableMapOf(
            "count" to "1",
            "reqCardList" to cardList
        )
        // With the default empty authType, no auth method is added, even for a QuataZa delete.
        if (isQuataZaDelete && authType.isNotEmpty()) {
            parms["autMthdCd"] = authType
        }
        val body = ApiClient.toRequestBody(parms)
        cardApi.updateCardOrder(body, CardDeleteCallback(this, item, isQuataZaDelete))
    }

    /**
     * If neither adapter is editing, the screen leaves at once. Otherwise a dialog that cannot be
     * cancelled leaves only from its right button. The RefreshEvent is posted only on the dialog
     * path.
     */
    fun finishEdit(isQuataZaDelete: Boolean) {
        val editing1 = cardEditAdapter?.isEditing() ?: false
        val editing2 = openPayCardEditAdapter?.isEditing() ?: false

        if (!editing1 && !editing2) {
            finishAndReturn(isQuataZaDelete)
            return
        }

        // The dialog is built on the UI thread, whatever thread finishEdit is called from.
        runOnUiThread {
            LogUtils2.d("finishCheck !!")
            val alertDialog = AlertDialogBuilder()
                .setMessage(getString(R.string.card_edit_save_popup))
                .setCancelable(false)
                .setRightClickListener { LogUtils2.d("setRightListener !!");finishAndReturn(isQuataZaDelete) }
            alertDialog.show(this)
            LogUtils2.d("finishCheck show !!")
        }
        EventBus.post(RefreshEvent(), 10L)
    }

    /**
     * With true, RESULT_OK and the cert are set only if a cert in certList matches the widget
     * card's serial. The activity finishes either way, so when nothing matches, no result is set.
     */
    private fun finishAndReturn(isQuataZaDelete: Boolean) {
        if (isQuataZaDelete) {
            val reply = Intent()
            val widgetCert = CardListInfo.getInstance().widgetCard
            for (c in certList) {
                if (widgetCert == c.serialNo) {
                    reply.putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", IspCertData().copyFrom(c))
                    setResult(RESULT_OK, reply)
                    break
                }
            }
            finish()
        } else {
            startIssueCard()
        }
    }

    /**
     * Both branches open IssueActivity with issueType 1 and request 300. When QuataZa is enabled,
     * SignUpVo is filled first and CARDCODE is "0100". Otherwise CARDCODE is "0204", and ISLOGIN
     * holds a second call to isQuataZaEnabled.
     */
    private fun startIssueCard() {
        PocProgressDialog.hideProgress()
        if (PayBoocInfo.isQuataZaEnabled()) {
            SignUpVo.getInstance().setEventKey("MEMBER_INSERT_CARD_ACC")
            SignUpVo.getInstance().setStep("1")
            SignUpVo.getInstance().setRouteType(if (isPayIntent) "1" else "2")
            Proc.record(Proc.cardEditEvent, Proc.cardInsertAction)
            val intent = Intent(this, IssueActivity::class.java)
            intent.putExtra("issueType", 1)
            intent.putExtra("CARDCODE", "0100")
            startActivityForResult(intent, 300)
        } else {
            val intent = Intent(this, IssueActivity::class.java)
            intent.putExtra("issueType", 1)
            intent.putExtra("CARDCODE", "0204")
            intent.putExtra("ISLOGIN", PayBoocInfo.isQuataZaEnabled())
            startActivityForResult(intent, 300)
        }
    }

    fun loadCards(quatazaCardList: ArrayList<IspCertData>?) {
        // A null list is treated as an empty one.
        val cardlist = quatazaCardList ?: ArrayList()
        val widgetCardSerial: String = CardListInfo.getInstance().widgetCard
        // The widget card is moved to the front, for example [A, B, C] with widget B becomes [B,
        // A, C]. Only the first match moves, and an empty widget serial skips this step.
        if (widgetCardSerial.isNotEmpty()) {
            for (i in cardlist.indices) {
                if (widgetCardSerial == cardlist[i].serialNo) {
                    cardlist.add(0, cardlist.removeAt(i))
                    break
                }
            }
        }
        val kvpCardList = IspCertManager.getCertList()

        // The server-side list is merged with the certs stored on the device.
        val cidList = ListUtil3.toArrayList(Utilities.mergeCertList(cardlist, kvpCardList))
        // The merged certs are appended to certList, which finishAndReturn and findCertBySerial
        // search later.
        certList.addAll(cidList)
        // The empty state follows the merged count, so local-only certs are enough to show the
        // lists.
        setEmptyViewVisible(cidList.size > 0)

        val cardItems = ArrayList<CardItem>()
        val openPayItems = ArrayList<CardItem>()
        for (cert in cidList) {
            val item = CardItem(
                false,
                false,
                cert.isValid,
                cert.isDefault,
                cert.isSecured,
                cert.cardNo,
                cert.cardType,
                cert.cardImage,
                cert.cardStatus,
                cert.serialNo,
                cert.issuerCode,
                cert.cardTitle,
                cert.token
            )
            // A card counts as a server card when its serial appears in the given list. Local-only
            // certs get false, which makes deleteCard remove them on the device.
            item.isServerCard = cardlist.any { it.serialNo == cert.serialNo }
            // Hidden certs go to the OpenPay list, and all others go to the main list.
            if (cert.isHidden) {
                openPayItems.add(item)
            } else {
                cardItems.add(item)
            }
        }

        binding.run {
            // Only the main adapter gets an ItemActionHandler. The OpenPay adapter is built with
            // true in the third argument and no handler.
            cardEditAdapter = CardEditAdapter(this@CardEditActivity, cardItems, false,
                this@CardEditActivity,
                ItemActionHandler(this@CardEditActivity))
            cardEditCallback = CardEditCallback(cardEditAdapter!!)
            itemTouchHelper = ItemTouchHelper(cardEditCallback!!)
            // Each touch helper is attached to its own RecyclerView, so drags stay within one
            // list.
            itemTouchHelper!!.attachToRecyclerView(recyclerView)
            recyclerView.adapter = cardEditAdapter
            recyclerView.layoutManager = LinearLayoutManager(this@CardEditActivity)
            cardEditAdapter!!.notifyDataSetChanged()

            // OpenPay 카드
            if (openPayItems.isNotEmpty()) {
                openPayCardEditAdapter = CardEditAdapter(this@CardEditActivity, openPayItems, true,
                    this@CardEditActivity)
                openPayCardEditCallback = CardEditCallback(openPayCardEditAdapter!!)
                openPayItemTouchHelper = ItemTouchHelper(openPayCardEditCallback!!)
                LogUtils2.showView(binding.openpayCardGroup)
                openPayItemTouchHelper!!.attachToRecyclerView(recyclerView2)
                recyclerView2.adapter = openPayCardEditAdapter
                recyclerView2.layoutManager = LinearLayoutManager(this@CardEditActivity)
                openPayCardEditAdapter!!.notifyDataSetChanged()
            } else {
                LogUtils2.hideView(binding.openpayCardGroup)
            }
        }

        // The progress is hidden only while the activity is not finishing.
        if (!isFinishing) {
            PocProgressDialog.hideProgress()
        }
    }

    private fun setEmptyViewVisible(hasItems: Boolean) {
        binding.run {
            if (hasItems) {
                LogUtils2.hideView(noCardLayout)
                LogUtils2.showView(cardEditTitleLayout)
                LogUtils2.showView(recyclerView)
                LogUtils2.showView(bottomBtnLayout)
            } else {
                // When there are no items, a null or empty widget card and card code are set to
                // the empty string. The widget card is set through the notifying setter.
                if (CardListInfo.getInstance().widgetCard.isNullOrEmpty()) {
                    CardListInfo.getInstance().setWidgetCardAndNotify("")
                }
                if (CardListInfo.getInstance().kvpCardCode.isNullOrEmpty()) {
                    CardListInfo.getInstance().setKvpCardCode("")
                }

                LogUtils2.showView(noCardLayout)
                LogUtils2.hideView(cardEditTitleLayout)
                LogUtils2.hideView(recyclerView)
                LogUtils2.hideView(bottomBtnLayout)
            }
        }
    }

    fun startHceSign(token: String) {
        // The method returns without any UI change when no cert's serial matches the token or when
        // signHexData is empty.
        val certData = findCertBySerial(token) ?: return

        val hexData: String = hcePreferInfo.signHexData
        if (hexData.isEmpty()) return

        val ctx = this
        PocProgressDialog.showProgressWithCodes(ctx, "", "")
        HceAutoProc.getInstance().setCallback(HceAutoCallbackImpl())
        // The flag is cleared before start is called with the cert and the value 8.
        hcePreferInfo.isWbInitNew = false
        HceAutoProc.getInstance().start(ctx, certData, 8)
    }

    private fun findCertBySerial(serial: String): IspCertData? {
        // This returns the first cert in certList whose serial matches, or null.
        return certList.firstOrNull { it.serialNo == serial }
    }

    /**
     * Only the main adapter is synced, and the empty view follows its item count. The progress is
     * hidden even when the adapter is null.
     */
    fun refreshAdapters() {
        val adapter = cardEditAdapter
        if (adapter != null) {
            adapter.syncItems()
            adapter.notifyDataSetChanged()
            setEmptyViewVisible(adapter.itemCount > 0)
        }
        PocProgressDialog.hideProgress()
    }

    /**
     * True updates the OpenPay adapter and shows or hides its group by item count. False updates
     * the main adapter and the empty view. The progress is hidden in both cases.
     */
    fun updateOpenPayGroup(isOpenPay: Boolean = false) {
        if (isOpenPay) {
            openPayCardEditAdapter?.apply {
                clearEditState()
                notifyDataSetChanged()
                if (itemCount > 0) LogUtils2.showView(binding.openpayCardGroup)
                else LogUtils2.hideView(binding.openpayCardGroup)
            }
        } else {
            cardEditAdapter?.apply {
                clearEditState()
                notifyDataSetChanged()
                setEmptyViewVisible(itemCount > 0)
            }
        }
        PocProgressDialog.hideProgress()
    }

    fun onDeleteClicked(imageView: ImageView, item: CardItem, isOpenPay: Boolean, isOpenPayCard: Boolean) {
        // QuataZa cards cannot be deleted here; only a notice is shown, and the icon is not
        // changed.
        if (item.isQuataZaCard) {
            val message = getString(R.string.poc_cardlist_delete_popup_pb_money)
            AlertDialogBuilder().setMessage(message).show(this)
            return
        }
        imageView.setImageResource(R.drawable.ic_edit_del_ok)

        // The last-card text is used when the row is in the OpenPay list but is not itself an
        // OpenPay card.
        val message = if (isOpenPay && !isOpenPayCard)
            getString(R.string.poc_cardlist_delete_popup_last_text)
        else
            getString(R.string.poc_cardlist_delete_popup_text)

        val confirmText = getString(R.string.confirm)

        AlertDialogBuilder()
            .setMessage(message)
            .setLeftButton(getString(R.string.button_cancel)) { imageView.setImageResource(R.drawable.ic_edit_del) }
            .setRightButton(confirmText) {
                // For an OpenPay card the delete waits for login, and the request 8002 branch acts
                // only while isLoginProcessing is set here. Any other card goes straight to
                // deleteCard with false, so a local-only cert is removed on the device and a
                // server card is sent without an auth method.
                if (isOpenPayCard) {
                    isLoginProcessing = true
                    LoginActivity.launch(this)
                    pendingItem = item
                    pendingImageView = imageView
                } else {
                    deleteCard(item, isOpenPayCard, imageView)
                }
            }
            .show(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.debug("CardEditActivity", "onActivityResult requestCode : $requestCode")
        AppLogger.debug("CardEditActivity", "onActivityResult resultCode : $resultCode")
        AppLogger.debug("CardEditActivity", "onActivityResult data : $data")
        when (requestCode) {
            // Request 300 comes from both the recommend-card screen and the issue flow. Result 100
            // is passed on as 327 with the data, 104 and 110 pass on their own code, 0 reloads the
            // list, and any other code refreshes and closes.
            300 -> {
                when (resultCode) {
                    100 -> { setResult(327, data); finish() }
                    104 -> { PocProgressDialog.hideProgress(); setResult(resultCode, data); finish() }
                    110 -> { PocProgressDialog.hideProgress(); setResult(resultCode); finish() }
                    0 -> { EventBus.post(RefreshEvent(), 0L); requestCardList() }
                    else -> { EventBus.post(RefreshEvent(), 0L); finish() }
                }
            }

            // Request 314 opens the issue flow only on RESULT_OK.
            314 -> {
                if (resultCode == RESULT_OK) startIssueCard()
            }

            // Result 106 refreshes the main list through updateOpenPayGroup, and any other result
            // syncs it through refreshAdapters.
            308 -> {
                when (resultCode) {
                    106 -> {
                        updateOpenPayGroup()
                    }
                    else ->{
                        refreshAdapters()
                    }
                }
            }

            8002 -> {
                if (resultCode == RESULT_OK) {
                    // Deletion runs only for a login result that carries a login type while a
                    // delete is pending; the pending card is then sent as a QuataZa delete with
                    // the returned type as its auth method.
                    if (data != null && data.hasExtra("INTENT_EXTRA_LOGIN_TYPE") && isLoginProcessing) {
                        val authType = data.getStringExtra("INTENT_EXTRA_LOGIN_TYPE").toString()
                        val item = pendingItem
                        val iv = pendingImageView
                        if (LogUtils2.isNotNull(item) && LogUtils2.isNotNull(iv)) {
                            deleteCard(item!!, isQuataZaDelete = true, imageView = iv!!, authType = authType)
                        }
                        // The flag is cleared so a later result cannot start the same delete
                        // again.
                        isLoginProcessing = false
                        pendingImageView?.setImageResource(R.drawable.ic_edit_del)
                    }
                } else {
                    // 사용자가 로그인을 취소한 경우
                    isLoginProcessing = false
                    pendingImageView?.setImageResource(R.drawable.ic_edit_del)
                }
            }
        }
    }



    override fun onBackPressed() {
        // Back follows the same path as the title-left button.
        submitCardEdits(true)
    }

    /**
     * The flag is cleared after super.finish. It is set true again only when the screen was opened
     * with the widget init value and a widget card exists.
     */
    override fun finish() {
        super.finish()
        WidgetVo.getInstance().isShown = false
        if (!widgetInit.isNullOrEmpty() && "INTENT_VALUE_WIDGET_INIT" == widgetInit) {
            AppLogger.debug(
                "CardEditActivity",
                "widget in " + !Utilities.isEmpty(CardListInfo.getInstance().widgetCard)
            )
            if (!CardListInfo.getInstance().widgetCard.isNullOrEmpty()) {
                WidgetVo.getInstance().isShown = true
            }
        }
    }

    /**
     * The drag is routed to the touch helper of the list the row belongs to. Nothing happens if
     * that helper is not built yet.
     */
    override fun startDrag(viewHolder: RecyclerView.ViewHolder, isOpenPay: Boolean) {
        if (isOpenPay) {
            openPayItemTouchHelper?.startDrag(viewHolder)
        } else {
            itemTouchHelper?.startDrag(viewHolder)
        }
    }

    override fun scrollToTop() {
        // Only the main list is scrolled.
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
