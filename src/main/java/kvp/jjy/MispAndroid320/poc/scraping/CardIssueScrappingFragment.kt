/*
 * Runs the scraping step of card issuance. When the view is created it asks the SmartAIB instance
 * to start scraping, then watches the activity-scoped ScrappingViewModel and writes progress
 * messages to tvProgress. A finished, successful run is answered at once with four empty image
 * slots; any other finished run goes through returnScrapingResult, which encrypts the returned
 * images. Both paths encrypt the juminNumber or drmJuminNumber under a fresh random AES key, wrap
 * that key, set a ScrapingResultVO as RESULT_OK and finish the activity. The back button and the
 * title buttons open showCancelDialog, whose left button asks SmartAIB to cancel scraping.
 */
package kvp.jjy.MispAndroid320.poc.scraping

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.io.Serializable
import java.util.Collections
import javax.crypto.SecretKey
import kvp.jjy.MispAndroid320.R
import app.ObviVik.encrypt.CipherAES256
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingResultVO
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingViewModelVO
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import unnamed.Analytics
import unnamed.FragmentCardIssueScrappingBinding

class CardIssueScrappingFragment : PocFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentCardIssueScrappingBinding
    /**
     * Stays null until onCreateView runs with a non-null SmartAIB instance.
     */
    var viewModel: ScrappingViewModel? = null

    companion object {
        /**
         * Takes no arguments; all later state comes from SmartAIB and the shared view model.
         */
        fun newInstance(): CardIssueScrappingFragment {
            return CardIssueScrappingFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the soft keyboard for whichever view in the host activity has focus, before this
        // screen appears.
        val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCardIssueScrappingBinding.inflate(inflater, container, false)
        title = getString(R.string.card_issue_title)

        // Passing this as the listener routes taps on btn_left and btn_right to onClick.
        setTitle(binding.getRoot(), title, clickMarker, clickMarker, this)

        // Everything in this block runs only when getInstance returns non-null: the my-data texts,
        // the scraping start, the observer and the back handling. Without an instance the screen
        // shows its default texts and no scraping starts.
        SmartAIB.getInstance(requireActivity())?.let { aib ->
            if (aib.isMyDataMode()) {
                binding.tvTitle.text = getString(R.string.my_data_scrapping_title)
                binding.tvDesc.text = getString(R.string.my_data_scrapping_desc)
            }
            aib.startScrapping()

            // Scoped to requireActivity, so the fragment and its host activity share one view
            // model instance.
            viewModel = ViewModelProviders.of(requireActivity()).get(ScrappingViewModel::class.java)
            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. An
            // unfinished vo only updates tvProgress; a finished vo either builds the result here
            // or goes to returnScrapingResult.
            viewModel?.getScrapingData()?.observe(viewLifecycleOwner, Observer<ScrapingViewModelVO> { vo ->
                if (vo.isFinished()) {

                    if (vo.isSuccess()) {

                        PocProgressDialog.hideProgress()

                        // 스크래핑 성공!
                        val key: String = ScrappingCipher().generateRandomKey()
                        // One key and CipherAES256's shared IV encrypt every field of this result,
                        // so the wrapped key alone lets the receiver read them all.
                        val secret: SecretKey = CipherAES256.makeKey(key)
                        val iv: ByteArray = CipherAES256.IV
                        // The success path sends no images, so the list holds four empty strings:
                        // ["", "", "", ""].
                        val emptyImages = ArrayList(Collections.nCopies(4, ""))

                        // isDrm chooses which number is encrypted, drmJuminNumber or juminNumber.
                        val rName: String = if (aib.isDrm()) {
                            CipherAES256.encrypt(
                                aib.drmJuminNumber(),
                                secret,
                                iv
                            )
                        } else {
                            CipherAES256.encrypt(
                                aib.juminNumber(),
                                secret,
                                iv
                            )
                        }

                        //결과
                        val intent = Intent()
                        // In my-data mode the AES key is wrapped by encryptKey with the activity
                        // as context. Otherwise it is wrapped by encryptKeyWithPublicKey with the
                        // embedded Base64 key string, marked rsa.
                        val scrappingResultVO: ScrapingResultVO = if (aib.isMyDataMode()) {
                            ScrapingResultVO(
                                ScrappingCipher().encryptKey(key, requireActivity()),
                                emptyImages,
                                rName
                            )
                        } else {
                            ScrapingResultVO(
                                ScrappingCipher().encryptKeyWithPublicKey(
                                    key,
                                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwJFoPKc/Ix+aUo1LzkBgLnfxa9sc6XpmQx8wnrQUgdV1a0DPb2XDFZ27HJoBnbEY2O1cDpIvC9UTwrhJGmNUTu9qHLxpJnfRIOMKebpT/9hGpvYzteqneb1YmQr65mreHcKAd2hdkhtxw2BAXbWd9hVVRZIV9Nv/TO1A7ZK6zoaiXKWjE+2ckbDq6lrACdS7E5TCe2MQYFUfsmFCU93OQ5Av0hhOOsBch05ECcGgtpUzU4do1gljsKb1efi4CNzgmZ2JGz6UrLulellqDLsGa9pHdRT9+HWH+vE5pPBG/GDU2CkL9RKbQrgAq/5ngWSWhj7QOnrKgECRKB9bNHH/7QIDAQAB"
                                ), //rsa
                                emptyImages,
                                rName
                            )
                        }

                        // The VO travels as a Serializable extra under
                        // INTENT_EXTRA_CARD_ISSUE_PARAMS.
                        intent.putExtra(
                            "INTENT_EXTRA_CARD_ISSUE_PARAMS",
                            scrappingResultVO as Serializable
                        )
                        // setResult must come before finish, or the caller never receives this
                        // intent.
                        requireActivity().setResult(
                            Activity.RESULT_OK,
                            intent
                        )
                        requireActivity().finish()

                    } else {
                        // 스크래핑 결과
                        returnScrapingResult(vo, aib.isMyDataMode())
                    }
                } else {
                    // progress update
                    binding.tvProgress.text = vo.getMessage()
                }
            })

            // Looks up the instance again. Outside my-data mode the event callback opens
            // showCancelDialog. In my-data mode a back-press callback opens the activity's exit
            // dialog with an empty title, which requires the host to be a CardIssueActivity
            // because of the cast.
            if (SmartAIB.getInstance(requireActivity())?.isMyDataMode() != true) {
                setEventCallback2 { _: Int, _: Any? -> showCancelDialog() }
            } else {
                requireActivity().onBackPressedDispatcher.addCallback {
                    (activity as CardIssueActivity).showExitDialog(
                        "", this@CardIssueScrappingFragment.getString(R.string.my_data_cancel_scrapping_desc02),
                        this@CardIssueScrappingFragment.getString(R.string.btn_cancel)
                    )
                }
            }
        }

        // 로그
        Analytics.trackPage("PBNA080704")

        return binding.getRoot()
    }

    /**
     * Both title buttons lead to the same cancel dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_left -> showCancelDialog()
            R.id.btn_right -> showCancelDialog()
        }
    }

    /**
     * Each of the three texts falls back to the card-issue strings when no SmartAIB instance
     * exists.
     */
    private fun showCancelDialog() {
        // In my-data mode the dialog has an empty title.
        val title = SmartAIB.getInstance(requireActivity())?.let {
            if (it.isMyDataMode()) {
                ""
            } else {
                getString(R.string.card_issue_cancel_scrapping_title)
            }
        } ?: getString(R.string.card_issue_cancel_scrapping_title)

        // Outside my-data mode the message reuses the cancel title string.
        val message = SmartAIB.getInstance(requireActivity())?.let {
            if (it.isMyDataMode()) {
                getString(R.string.my_data_cancel_scrapping_desc02)
            } else {
                getString(R.string.card_issue_cancel_scrapping_title)
            }
        } ?: getString(R.string.card_issue_cancel_scrapping_title)

        val leftButton = SmartAIB.getInstance(requireActivity())?.let {
            if (it.isMyDataMode()) {
                getString(R.string.btn_cancel)
            } else {
                getString(R.string.card_issue_cancel_scrapping)
            }
        } ?: getString(R.string.card_issue_cancel_scrapping)

        // Only the left button acts here; the continue button just closes the dialog.
        PocDialogUtil.showThreeButtonDialog(
            activity,
            title,
            message,
            leftButton,
            getString(R.string.card_issue_cancel_continue)
        ) { id ->
            if (id == R.id.btn_left) {

                // The progress dialog, shown with empty codes, stays up while cancellation runs;
                // the success branch of the observer is the only place in this class that hides
                // it.
                PocProgressDialog.showProgressWithCodes(
                    requireActivity(),
                    "",
                    ""
                )
                SmartAIB.getInstance(requireActivity())?.cancelScrapping()

                // 로그
                Analytics.trackClick("전화심사후발급/PBNA080704")
            }
        }
    }

    /**
     * The caller passes isMyDataMode as drm. If getImageList returns null, nothing is returned and
     * the activity stays open.
     */
    private fun returnScrapingResult(vo: ScrapingViewModelVO, drm: Boolean) {
        val resultBase64Images: ArrayList<String>? = vo.getImageList()
        resultBase64Images?.let {
            // A fresh key, separate from the one the success path would make.
            val key: String = ScrappingCipher().generateRandomKey()
            val secret: SecretKey = CipherAES256.makeKey(key)
            val iv: ByteArray = CipherAES256.IV
            val images = ArrayList<String>()

            // DRM 사용 시 이미지 5개, 아니면 4개
            val imageSize = if (drm && SmartAIB.getInstance(requireActivity())?.let {
                    if (it.isDrm()) {
                        return@let true
                    }
                    false
                } ?: false)
                5
            else 4

            // The list must hold at least imageSize entries. Empty entries stay empty so positions
            // line up: ["a", "", "b", "c"] becomes [enc(a), "", enc(b), enc(c)].
            for (i in 0 until imageSize) {
                if (it[i].isNotEmpty()) {
                    images.add(
                        CipherAES256.encrypt(
                            resultBase64Images[i],
                            secret,
                            iv
                        )
                    )
                } else {
                    images.add("")
                }
            }

            // Without an instance the images are encrypted but no result is set and the activity
            // stays open.
            SmartAIB.getInstance(requireActivity())?.let { aib ->
                val rName: String = if (aib.isDrm()) {
                    CipherAES256.encrypt(
                        aib.drmJuminNumber(),
                        secret,
                        iv
                    )
                } else {
                    CipherAES256.encrypt(
                        aib.juminNumber(),
                        secret,
                        iv
                    )
                }

                //결과
                val intent = Intent()
                // Wraps the key the same way as the success path, but here the VO carries the
                // encrypted images instead of the empty list.
                val scrappingResultVO: ScrapingResultVO = if (aib.isMyDataMode()) {
                    ScrapingResultVO(
                        ScrappingCipher().encryptKey(key, requireActivity()),
                        images,
                        rName
                    )
                } else {
                    ScrapingResultVO(
                        ScrappingCipher().encryptKeyWithPublicKey(
                            key,
                            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwJFoPKc/Ix+aUo1LzkBgLnfxa9sc6XpmQx8wnrQUgdV1a0DPb2XDFZ27HJoBnbEY2O1cDpIvC9UTwrhJGmNUTu9qHLxpJnfRIOMKebpT/9hGpvYzteqneb1YmQr65mreHcKAd2hdkhtxw2BAXbWd9hVVRZIV9Nv/TO1A7ZK6zoaiXKWjE+2ckbDq6lrACdS7E5TCe2MQYFUfsmFCU93OQ5Av0hhOOsBch05ECcGgtpUzU4do1gljsKb1efi4CNzgmZ2JGz6UrLulellqDLsGa9pHdRT9+HWH+vE5pPBG/GDU2CkL9RKbQrgAq/5ngWSWhj7QOnrKgECRKB9bNHH/7QIDAQAB"
                        ), //rsa
                        images,
                        rName
                    )
                }

                intent.putExtra(
                    "INTENT_EXTRA_CARD_ISSUE_PARAMS",
                    scrappingResultVO as Serializable
                )
                // As on the success path, the result is set before finish so the caller receives
                // it.
                requireActivity().setResult(
                    Activity.RESULT_OK,
                    intent
                )
                requireActivity().finish()
            }
        }
    }
}
