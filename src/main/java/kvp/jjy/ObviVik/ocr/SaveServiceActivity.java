/*
 * Hosts the issuing flow. It reads the issue type from the launching intent, creates a
 * RecognitionManager bound to itself, registers a SaveServiceCallback with the Trance singleton
 * and asks the manager to send a report. showFragment swaps the step shown in the container:
 * password choice, numeric PIN, keyboard PIN, card list, or speech registration or authentication;
 * for the camera type it starts a separate activity. Screen capture is blocked, and
 * MispAndroid320.IIIiIiiiiIi is true only while the activity is resumed.
 */
package kvp.jjy.ObviVik.ocr;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.WindowManager;
import android.widget.Toast;

import app.ObviVik.AppConstants2;
import app.ObviVik.ListDialog;
import app.ObviVik.MispAndroid320;
import app.ObviVik.PinInputFragment;
import app.ObviVik.PinInputFragment2;
import app.ObviVik.PwdSelectFragment;
import kvp.jjy.ObviVik.R;
import app.ObviVik.RecognitionManager;
import app.ObviVik.SaveServiceCallback;
import app.ObviVik.SpeechAuthFragment;
import app.ObviVik.SpeechRegistFragment;
import kvp.jjy.MispAndroid320.newly.MispFragmentActivity;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

/**
 * 발급 프로세스 액티비티
 */
public class SaveServiceActivity extends MispFragmentActivity
{
    /**
     * Step codes for showFragment; 100 opens an activity instead of a fragment, and TYPE_10 has no
     * case there, so it changes nothing.
     */
    public static final int TYPE_CAMERA = 100;
    public static final int TYPE_PWD_SELECT = 1;
    public static final int TYPE_PIN = 2;
    public static final int TYPE_PIN_KEYBOARD = 3;
    public static final int TYPE_ISSUE_EDIT = 4;
    public static final int TYPE_SECURITY_CARD = 6;
    public static final int TYPE_10 = 10;

    public static final int TYPE_SPEECH_REGIST = 20;
    public static final int TYPE_SPEECH_AUTH = 21;


    public static final int REQUEST_1000 = 1000;
    public static final int REQUEST_PICK_1001 = 1001;

    /**
     * 비지니스 처리기
     */
    private RecognitionManager presenter;

    /**
     * 발급 서비스 종류
     */
    private int issueType = -1;

    /**
     * Returns null if called before onCreate has run.
     */
    public static RecognitionManager presenterOf(SaveServiceActivity it)
    {
        return it.presenter;
    }

    /**
     * 비지니스 처리기 반환
     * @return
     */
    public RecognitionManager getPresenter()
    {
        return presenter;
    }

    /**
     * 서비스 종류 반환
     * @return
     */
    public int getIssueType()
    {
        return issueType;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 화면 캡쳐 막기
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // 레이아웃 설정
        setContentView(R.layout.issue_activity);

        Intent intent = getIntent();
        if (intent != null)
        {
            // A missing extra leaves the type at -1.
            issueType = intent.getIntExtra(Trance.xorDecode(""), -1);

        }

        // 비지니스 처리기 생성
        presenter = new RecognitionManager(this);

        // Field initializers run during construction, so tranceCallback is already set when this
        // runs.
        Trance.getInstance().setCallback(tranceCallback);
        // 리포트 전송
        presenter.sendReport();
    }

    /**
     * Bound to this activity when the activity object is constructed.
     */
    private Trance.TranceCallback tranceCallback = new SaveServiceCallback(this);


    @Override
    public void onResume()
    {
        super.onResume();
        // Set here and cleared in onPause, so it is true only while the activity is in the
        // foreground.
        MispAndroid320.IIIiIiiiiIi = true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MispAndroid320.IIIiIiiiiIi = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Fragment 보여주기
     * @param type Fragemnt type
     * @param commandArgs commandArgs
     */
    public void showFragment(int type, Bundle commandArgs)
    {
        Fragment fragment = null;

        // A negative type only shows a toast naming the type; the current step stays.
        if(type < 0)
        {
            String mesg = AppConstants2.xorDecode("") + type + Trance.xorDecode("");
            Toast.makeText(getApplicationContext(),mesg,Toast.LENGTH_LONG).show();
        }
        else
        {
            FragmentManager manager = getSupportFragmentManager();

            switch (type)
            {
                case TYPE_PWD_SELECT:
                {
                    // 비밀번호 분류 선택
                    fragment = new PwdSelectFragment();

                } break;
                case TYPE_PIN:
                {
                    // PIN(숫자)
                    fragment = new PinInputFragment();
                } break;
                case TYPE_PIN_KEYBOARD:
                {
                    // PIN(키보드)
                    fragment = new PinInputFragment2();
                } break;
                // Both types show the same list dialog.
                case TYPE_ISSUE_EDIT:
                case TYPE_SECURITY_CARD:
                {
                    // 보관한 보안카드 목록: 새 비밀번호(또는 음성)를 등록한 뒤(편집)와 비밀번호를 확인한 뒤(선택 및 검증)
                    // 모두 이 목록에서 카드를 더하고, 고르고, 지운다
                    fragment = new ListDialog();
                } break;
                case TYPE_CAMERA:
                {
                    // commandArgs is not passed to the camera activity, and returning here skips
                    // the fragment transaction.
                    Intent cameraIntent = new Intent(this, SaveServiceCameraActivity2.class);
                    startActivity(cameraIntent);
                    return;
                }

                case TYPE_SPEECH_REGIST:
                {
                    //음성등록 Fragment (최초 음성등록)
                    fragment = new SpeechRegistFragment();
                } break;

                case TYPE_SPEECH_AUTH:
                {
                    //음성등록후 Fragment (음성인식)
                    fragment = new SpeechAuthFragment();
                } break;
            }

            // A non-negative type without a case leaves fragment null, so nothing changes.
            if(fragment != null)
            {
                if(commandArgs != null)
                {
                    fragment.setArguments(commandArgs);
                }

                // replace removes whatever the container held. With no back stack entry, Back does
                // not return to the previous step, and commit only schedules the change.
                manager.beginTransaction().replace(R.id.container, fragment).commit();
            }
        }
    }
}
