/*
 * Shows the card list management screen. It reads the login flag and card code from the launching
 * intent and sets the title and notice texts by card code. It hosts one list fragment in test_bed
 * under a single tag. The dialog callbacks store the chosen remove, drag and enable settings in
 * fields, and createCardListFragment copies those fields into each new fragment, so a replaced
 * list keeps the latest choices. Drag and enable changes are also pushed straight into the live
 * fragment.
 */
package kvp.jjy.MispAndroid320.poc.main.menu.cardlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mobeta.android.dslv.DragSortListView

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.callback.EventCallback

import unnamed.AppLogger
import unnamed.CardListFragment
import unnamed.DragListFragment
import unnamed.DragOkListener
import unnamed.SortOkListener

class ListViewActivity : PocActivity(), RemoveModeDialog.RemoveOkListener, SortOkListener, DragOkListener {
    private var cardCount = 0
    var okButton: View? = null
        private set
    /**
     * These settings are copied into every fragment built by createCardListFragment; changing a
     * field alone does not affect a fragment that already exists.
     */
    private var removeMode: Int = 1
    private var cardType: Int = 0
    private var eventCallback: EventCallback? = null
    var isLoggedIn = false
        private set
    var cardCode: String? = ""
        private set
    private val TAG = "ListViewActivity"
    private var dragStartMode: Int = 2
    private var removeEnabled: Boolean = true
    private var sortEnabled: Boolean = true
    private var dragEnabled: Boolean = true
    private val fragmentTag = "dslvTag"

    /**
     * Builds a fresh fragment from the current field values; it runs on first creation and on each
     * replace, so it is the one place where stored settings reach a new list.
     */
    private fun createCardListFragment(): Fragment {
        val fragment = CardListFragment.newInstance(cardType, cardCount)
        fragment.removeMode = removeMode
        fragment.removeEnabled = removeEnabled
        fragment.dragStartMode = dragStartMode
        fragment.sortEnabled = sortEnabled
        fragment.dragEnabled = dragEnabled
        return fragment
    }

    fun setEventCallback(eventCallback: EventCallback?) {
        this.eventCallback = eventCallback
        // okButton is only assigned in onCreate, so calling this earlier throws on the !!; the
        // listener reads the field at click time, so a later call with null makes clicks do
        // nothing.
        okButton!!.setOnClickListener { v -> this.eventCallback?.onEvent(v.id, null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            // When the extra is missing, cardCode becomes null and the non-KB branch below is
            // taken; isLoggedIn then defaults to false.
            isLoggedIn = intent.getBooleanExtra("ISLOGIN", false)
            cardCode = intent.getStringExtra("CARDCODE")
        }
        setContentView(R.layout.poc_activity_main_management_cardlist)
        val tv_title = findViewById<View>(R.id.tv_title) as TextView
        val btn_left = findViewById<View>(R.id.btn_left) as ImageView
        val btn_right = findViewById<View>(R.id.btn_right) as ImageView
        val tv_text = findViewById<View>(R.id.tv_text) as TextView
        val tv_text_1 = findViewById<View>(R.id.tv_text_1) as TextView
        tv_text_1.visibility = View.INVISIBLE
        // "0204" is the KB card code
        if ("0204" == cardCode) {
            tv_text_1.text = getString(R.string.dslv_text_kb)
            tv_text_1.visibility = View.VISIBLE
            tv_title.text = getString(R.string.poc_cardlist_delete_title)
        } else {
            tv_title.text = getString(R.string.poc_cardlist_delete_title_bc)
            tv_text.text = getString(R.string.poc_cardlist_delete_text)
        }
        btn_right.visibility = View.GONE
        btn_left.setOnClickListener { finish() }
        okButton = findViewById(R.id.btn_ok)
        okButton?.setEnabled(false)
        // On recreation the fragment manager restores the tagged fragment itself, so adding it
        // here again would put a second list into test_bed.
        if (savedInstanceState == null) {
            val fm = supportFragmentManager
            fm.beginTransaction()
                .add(
                    R.id.test_bed,
                    createCardListFragment(),
                    fragmentTag
                )
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onRemoveOkClick(removeMode: Int) {
        AppLogger.log(TAG, "dslvTag onRemoveOkClick removeMode: $removeMode")
        // The list is rebuilt only when the mode changes: with the current mode 1, choosing 1 does
        // nothing, while choosing 0 stores 0 and replaces the fragment with one built with
        // removeMode 0.
        if (removeMode != this.removeMode) {
            this.removeMode = removeMode
            val fm = supportFragmentManager
            fm.beginTransaction().replace(R.id.test_bed, createCardListFragment(), fragmentTag).commit()
        }
    }

    override fun onDragOkClick(dragStartMode: Int) {
        AppLogger.log(TAG, "dslvTag onDragOkClick dragStartMode: $dragStartMode")
        // The value is stored so later rebuilds keep it, and it is applied to the live fragment's
        // controller without recreating the fragment.
        this.dragStartMode = dragStartMode
        // The cast requires that a fragment exists under fragmentTag and is a DragListFragment;
        // otherwise it throws.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as DragListFragment
        fragment.getController().setDragInitMode(dragStartMode)
    }

    override fun onEnabledOkClick(dragEnabled: Boolean, sortEnabled: Boolean, removeEnabled: Boolean) {
        AppLogger.log(TAG, "dslvTag onEnabledOkClick drag: $dragEnabled")
        AppLogger.log(TAG, "dslvTag onEnabledOkClick sort: $sortEnabled")
        AppLogger.log(TAG, "dslvTag onEnabledOkClick remove: $removeEnabled")
        this.sortEnabled = sortEnabled
        this.removeEnabled = removeEnabled
        this.dragEnabled = dragEnabled
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as DragListFragment

        // Drag is toggled on the list view itself, while sort and remove go through the
        // controller.
        val dslv = fragment.listView as DragSortListView
        fragment.getController().setRemoveEnabled(removeEnabled)
        fragment.getController().setSortEnabled(sortEnabled)
        dslv.setDragEnabled(dragEnabled)
    }

    fun setNoCardVisible(visibility: Int) {
        val llNoCard = findViewById<View>(R.id.ll_nocard) as LinearLayout
        // Any value other than VISIBLE, including INVISIBLE, hides the block with GONE, so it also
        // takes no layout space.
        if (visibility == View.VISIBLE) {
            llNoCard.visibility = View.VISIBLE
        } else {
            llNoCard.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A matching request rebuilds the list with a new fragment, whatever the result code or
        // data.
        if (requestCode == 308) {
            val fm = supportFragmentManager
            fm.beginTransaction().replace(R.id.test_bed, createCardListFragment(), fragmentTag).commit()
        }
    }

    companion object {
        const val REQUEST_LIMIT = 200
    }
}
