package kvp.jjy.ObviVik.ocr;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.ObviVik.CameraDialogClickListener;
import app.ObviVik.CommonUtil2;
import app.ObviVik.FontHelper;
import app.ObviVik.OcrModifyDialog;
import app.ObviVik.OcrResultHolder;
import app.ObviVik.PictureResultCallback;
import app.ObviVik.PreviewHandler;
import app.ObviVik.PreviewSizeCallback;
import app.ObviVik.PushDatabase;
import kvp.jjy.ObviVik.R;
import app.ObviVik.RecognitionManager;
import app.ObviVik.ResultCallback2;
import app.ObviVik.SelectionCallback;
import kvp.jjy.MispAndroid320.newly.MispFragmentActivity;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class SaveServiceCameraActivity2 extends MispFragmentActivity implements View.OnClickListener {
    private Camera camera;
    private byte[] photoBuffer;
    private CameraPreview2 cameraPreview;
    private Context context;
    private FrameLayout cameraPreviewFrame;
    private RecognitionManager mOcr;
    private int currCardSize = 0;

    private CropView2 cropView;
    public Rect rc_crop;

    private Spinner spinner_bank;
    private EditText et_nickname;

    private TextView tv_serial;

    private TableLayout tl;

    private OcrModifyDialog dialog;

    private OcrResultHolder[] originCardBuffer;
    private OcrResultHolder holderCard;
    private String recognizedText;
    public final int selectedIndex = -1;

    private MispDialog dlg;

    private boolean isCameraMode = false;

    private Trance.TranceCallback serviceCallback = new ResultCallback2(this);
    private Camera.PictureCallback picListener = new PictureResultCallback(this);
    public SelectionCallback ocrListener = new PreviewSizeCallback(this);
    private Handler replyHandler = new PreviewHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        isCameraMode = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isCameraMode){
            showCameraLayout();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);

        switch (v.getId()){
            case R.id.camera_preview:
            case R.id.cropview:
                cameraPreview.autoFocusOnce(camera);
                break;

            case R.id.btn_left:
                finish();
                break;

            case R.id.btn_capture:
                camera.takePicture(null, null, picListener);
                break;

            case R.id.btn_ok:
                if(spinner_bank.getSelectedItemPosition() == 0){
                    mOcr.showMessageDialog(PushDatabase.xorDecode(""));
                    break;
                }
                if(et_nickname.getText().toString().length() < 2 || et_nickname.getText().toString().length() > 9){
                    mOcr.showMessageDialog(FontHelper.xorDecode(""));
                    break;
                }

                if(originCardBuffer == null || holderCard == null){
                    mOcr.showMessageDialog(PushDatabase.xorDecode(""));
                    break;
                }

                if (CommonUtil2.isBlank(holderCard.recognizedText) || holderCard.recognizedText.contains(FontHelper.xorDecode("")) ) {
                    mOcr.showMessageDialog(PushDatabase.xorDecode(""));
                    break;
                }

                for(int i=0; i<originCardBuffer.length; ++i){
                    if(originCardBuffer[i].recognizedText.contains(FontHelper.xorDecode("")) || originCardBuffer[i].recognizedText.length() != 4){
                        mOcr.showMessageDialog((i+1) + PushDatabase.xorDecode(""));
                        return;
                    }
                }

                Trance.getInstance().setCallback(serviceCallback);
                mOcr.sendReport();
                break;

            case R.id.ll_serial:
                dialog.showBarcodeCapture();
                break;

            default:
                if(v.getId() == R.id.reservedIdForTmpView){
                    dialog.showCodeAt(Integer.parseInt(v.getTag().toString()));
                    break;
                }

                if(v.getId() == R.id.btn_1){
                    cameraPreview.toggleMirror();
                    break;
                }
                if(v.getId() == R.id.btn_2){
                    cameraPreview.toggleUpsideDown();
                    break;
                }

                if(v.getId() == R.id.rl_photoview){
                    ImageView iv = ((ImageView)findViewById(R.id.iv_photo));
                    ImageView iv_v = ((ImageView)findViewById(R.id.iv_v));
                    if(iv.isShown()){
                        iv_v.setImageResource(R.drawable.hce_btn_v_down);
                        iv.setVisibility(View.GONE);
                    }else{
                        iv_v.setImageResource(R.drawable.hce_btn_v_up);
                        iv.setVisibility(View.VISIBLE);
                    }
                    break;
                }
        }
    }

    /*
     * setContentView part.
     */
    private void showCameraLayout() {
        isCameraMode = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.saveservice_camera_preview2);

        ImageView ib_capture = (ImageView)findViewById(R.id.btn_capture);

        findViewById(R.id.btn_1).setOnClickListener(this);
        findViewById(R.id.btn_2).setOnClickListener(this);

        ib_capture.setOnClickListener(this);

        cropView = (CropView2)findViewById(R.id.cropview);
        cropView.setOnClickListener(this);

        context = this;
        if (checkCameraFeature(context)) {
            camera = openCamera();
            if (camera == null) { finish(); return; }   // 카메라를 열지 못하면(다른 앱이 쓰는 중, 권한 없음) 화면 종료

            cameraPreview = new CameraPreview2(this, camera, ocrListener);
            cameraPreviewFrame = (FrameLayout) findViewById(R.id.camera_preview);
            cameraPreviewFrame.addView(cameraPreview);
            cameraPreviewFrame.setOnClickListener(this);
        }
    }

    private void showPhotoResult() {
        isCameraMode = false;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Bitmap bitMap = BitmapFactory.decodeByteArray(photoBuffer, 0, photoBuffer.length);
        if(bitMap == null){
            Toast.makeText(getApplicationContext(), PushDatabase.xorDecode(""), Toast.LENGTH_SHORT).show();
            showCameraLayout();
            return;
        }else{
            mOcr = new RecognitionManager(this);
            mOcr.recognize(bitMap);

            CommonUtil2.printDebugInt(FontHelper.xorDecode(""), mOcr.getImageData().getInfo()[0]);
            CommonUtil2.printDebugInt(PushDatabase.xorDecode(""), mOcr.getImageData().getInfo()[1]);
            CommonUtil2.printDebugInt(FontHelper.xorDecode(""), mOcr.getImageData().getInfo()[2]);
            CommonUtil2.printDebugInt(PushDatabase.xorDecode(""), mOcr.getImageData().getInfo()[3]);//방향
            CommonUtil2.printDebugInt(FontHelper.xorDecode(""), mOcr.getImageData().getInfo()[4]);//카드갯수
            CommonUtil2.printDebugInt(PushDatabase.xorDecode(""), mOcr.getImageData().getInfo()[5]);
            CommonUtil2.printDebugInt(FontHelper.xorDecode(""), mOcr.getImageData().getInfo()[6]);//시리얼 길이
            if(mOcr.getImageData().getInfo()[2] == 0 || mOcr.getImageData().getInfo()[4] < 20){
                Toast.makeText(getApplicationContext(), PushDatabase.xorDecode(""), Toast.LENGTH_SHORT).show();
                showCameraLayout();
                return;
            }

            setContentView(R.layout.saveservice_camera_modify);

            Button btnOk = (Button)findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(this);
            btnOk.setEnabled(true);
            btnOk.setSelected(true);

            /* 이미지 펼치기접기 */
            ((RelativeLayout)findViewById(R.id.rl_photoview)).setOnClickListener(this);
            final ImageView iv_photo = ((ImageView)findViewById(R.id.iv_photo));
            ((ImageView)findViewById(R.id.iv_v)).setImageResource(R.drawable.hce_btn_v_down);

            spinner_bank = (Spinner)findViewById(R.id.spinner_bank);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.ocr_bank_name, R.layout.spinner_item_new);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_bank.setAdapter(adapter);

            et_nickname = (EditText)findViewById(R.id.et_nickname);
            et_nickname.setImeOptions(EditorInfo.IME_ACTION_DONE);

            /* Serial Number부분 */
            tv_serial = (TextView) findViewById(R.id.tv_serial);
            findViewById(R.id.ll_serial).setOnClickListener(this);

            tl = (TableLayout)findViewById(R.id.tablelayout);
            dialog = new OcrModifyDialog(this, this);

            /* 이미지파일 */
            iv_photo.setImageBitmap(bitMap);
            iv_photo.setVisibility(View.GONE); // 기본값은 접기
            originCardBuffer = new OcrResultHolder[mOcr.getImageData().getInfo()[4]];

            int lastCardNum = mOcr.getImageData().getInfo()[4];

            OcrResultHolder[][] orderCardBuffer = new OcrResultHolder[5][lastCardNum / 5];
            int index = 0;

            for(int i=0; i<lastCardNum; ++i){
                String tmp = "";
                Rect tmpRect;
                Rect[] eachRects = new Rect[4];

                float minConfidence = 1.0F;

                for(int k=0; k<4; ++k){
                    tmp += formatValue(mOcr.getImageData().getValues()[i+k+(i*3)]);
                    if(minConfidence > mOcr.getImageData().getConfidences()[i+k+(i*3)])
                        minConfidence = mOcr.getImageData().getConfidences()[i+k+(i*3)];
                    tmpRect = new Rect(
                            mOcr.getImageData().getLefts()[i+k+(i*3)],
                            mOcr.getImageData().getTops()[i+k+(i*3)],
                            mOcr.getImageData().getRights()[i+k+(i*3)],
                            mOcr.getImageData().getBottoms()[i+k+(i*3)]);
                    eachRects[k] = tmpRect;
                }

                orderCardBuffer[(i  % 5)][(i / 5)] = new OcrResultHolder(this);
                orderCardBuffer[(i  % 5)][(i / 5)].rects = new Rect[4];
                orderCardBuffer[(i  % 5)][(i / 5)].recognizedText = tmp;
                orderCardBuffer[(i  % 5)][(i / 5)].confidence = minConfidence;
                orderCardBuffer[(i  % 5)][(i / 5)].rects = eachRects;
            }

            if(mOcr.getImageData().getInfo()[3] == 2){
                for(int i=0; i<orderCardBuffer.length; ++i){
                    for(int k=0; k<orderCardBuffer[0].length; ++k){
                        originCardBuffer[(orderCardBuffer[0].length*i)+k] = orderCardBuffer[i][k];
                    }
                }
            }else{
                for(int i=0; i<orderCardBuffer[0].length; ++i){
                    for(int k=0; k<orderCardBuffer.length; ++k){
                        originCardBuffer[(orderCardBuffer.length*i)+k] = orderCardBuffer[k][i];
                    }
                }
            }

            holderCard = new OcrResultHolder(this);
            currCardSize = mOcr.getImageData().getInfo()[6];
            holderCard.rects = new Rect[currCardSize];
            holderCard.recognizedText = "";
            index = 0;
            float minConf = 1.0F;
            for(int i=0; i<currCardSize; ++i){
                holderCard.recognizedText = holderCard.recognizedText + mOcr.getImageData().getLabels()[index];
                holderCard.rects[index] = new Rect(
                        mOcr.getImageData().getFlatLefts()[index],
                        mOcr.getImageData().getFlatTops()[index],
                        mOcr.getImageData().getFlatRights()[index],
                        mOcr.getImageData().getFlatBottoms()[index]);
                if(minConf > mOcr.getImageData().getFlatConfidences()[index])
                    minConf = mOcr.getImageData().getFlatConfidences()[index];
                ++index;
            }
            updateCardDisplay();

            /* 타이틀설정 */
            setTitleBar(getString(R.string.saveservice_ocr_modify_title), R.drawable.hce_btn_back_top, -1, this);
            MispTextStyles mispStyle = new MispTextStyles(this);       // 폰트셋팅
            mispStyle.applyToViews(findViewById(R.id.rl_ocr), mispStyle);   // 폰트셋팅
        }
    }

    // 카드이미지 buffer에서 카드정보를 읽어와 테이블에 업데이트.
    private void updateCardDisplay(){
        tv_serial.setText(holderCard.recognizedText);
        if(CommonUtil2.isBlank(holderCard.recognizedText)){
            tv_serial.setText(FontHelper.xorDecode(""));
            tv_serial.setTextColor(getResources().getColor(R.color.default_text_red));
        }else{
            tv_serial.setTextColor(getResources().getColor(R.color.default_text));
        }

        int tr_size = mOcr.getImageData().getInfo()[4]/5;
        TableRow[] tableRow = new TableRow[tr_size];
        for(int i=0; i<tableRow.length; ++i){
            tableRow[i] = new TableRow(this);
            tableRow[i].setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        for(int i=0; i<mOcr.getImageData().getInfo()[4]; ++i){
            // 레이아웃 정의.
            LinearLayout tmpLayout = new LinearLayout(this);

            // 레이아웃 파라미터 정의.
            // ROW에 들어가는 LinearLayout의 ROW에 차지하는 비율 = 1.
            TableRow.LayoutParams param = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);

            // 레이아웃 파라미터 및 설정.
            tmpLayout.setLayoutParams(param);
            tmpLayout.setGravity(Gravity.CENTER);
            tmpLayout.setId(R.id.reservedIdForTmpView);
            tmpLayout.setTag(i);
            tmpLayout.setOnClickListener(this);

            TextView tv_index = new TextView(this);
            TextView tv_code = new TextView(this);
            tv_index.setGravity(Gravity.CENTER);
            tv_code.setGravity(Gravity.CENTER);

            int size_40 = (int)getResources().getDimension(R.dimen.size_40);
            LinearLayout.LayoutParams tmpParam = new LinearLayout.LayoutParams(0, size_40, 1);
            tv_index.setLayoutParams(tmpParam);

            tmpParam = new LinearLayout.LayoutParams(0, size_40, 2);
            tv_code.setLayoutParams(tmpParam);
            tv_code.setBackgroundColor(getResources().getColor(R.color.ocr_bg_card_code));
            tv_index.setBackgroundResource(R.drawable.ocr_card_bg_index);
            tv_code.setBackgroundResource(R.drawable.ocr_card_bg_code);
            tv_index.setText((i + 1) + "");
            tv_code.setText(originCardBuffer[i].recognizedText);

            tmpLayout.addView(tv_index);
            tmpLayout.addView(tv_code);

            if(mOcr.getImageData().getInfo()[3] == 2){
                tableRow[i % tr_size].addView(tmpLayout);
            }else{
                tableRow[i / 5].addView(tmpLayout);
            }

            tv_index.setTextColor(Color.WHITE);
            tv_code.setTextColor(getResources().getColor(R.color.default_text));
            if(originCardBuffer[i].recognizedText.contains(PushDatabase.xorDecode(""))){
                tv_code.setTextColor(getResources().getColor(R.color.default_text_red));
            }
        }

        tl.removeAllViews();
        for(int i=0; i<tableRow.length; ++i)
            tl.addView(tableRow[i]);
    }


    private boolean checkCameraFeature(Context context) {
        boolean isCameraFeatureAvailable = context.getPackageManager().hasSystemFeature(FontHelper.xorDecode(""));
        if(!isCameraFeatureAvailable){
            Toast.makeText(this.context, PushDatabase.xorDecode(""), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static Camera openCamera() {
        Camera camera = null;
        try {
            camera = android.hardware.Camera.open();
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
        return camera;
    }

    /* 화면 조각(카메라 콜백, 결과 처리, 수정 창)이 쓰는 접근자 */
    public static RecognitionManager getOcrProcessor(SaveServiceCameraActivity2 activity) {
        return activity.mOcr;
    }

    public static OcrResultHolder[] getCodeResults(SaveServiceCameraActivity2 activity) {
        return activity.originCardBuffer;
    }

    public static OcrResultHolder getBarcodeResult(SaveServiceCameraActivity2 activity) {
        return activity.holderCard;
    }

    public static int getBarcodeRectCount(SaveServiceCameraActivity2 activity) {
        return activity.currCardSize;
    }

    public static byte[] getImageBytes(SaveServiceCameraActivity2 activity) {
        return activity.photoBuffer;
    }

    public static void setImageBytes(SaveServiceCameraActivity2 activity, byte[] photo) {
        activity.photoBuffer = photo;
    }

    public static void showResult(SaveServiceCameraActivity2 activity) {
        activity.showPhotoResult();
    }

    public static void setPendingData(SaveServiceCameraActivity2 activity, String data) {
        activity.recognizedText = data;
    }

    public static String getRecognizedText(SaveServiceCameraActivity2 activity) {
        return activity.recognizedText;
    }

    public static void refreshCardDisplay(SaveServiceCameraActivity2 activity) {
        activity.updateCardDisplay();
    }

    public static MispDialog getDialog(SaveServiceCameraActivity2 activity) {
        return activity.dlg;
    }

    public static CropView2 getCropView(SaveServiceCameraActivity2 activity) {
        return activity.cropView;
    }

    public static Spinner getBankSpinner(SaveServiceCameraActivity2 activity) {
        return activity.spinner_bank;
    }

    public static EditText getNicknameInput(SaveServiceCameraActivity2 activity) {
        return activity.et_nickname;
    }

    public static Handler getReplyHandler(SaveServiceCameraActivity2 activity) {
        return activity.replyHandler;
    }

    /* computeCropRect */
    public static Rect computeCropRect(int screenWidth, int screenHeight) {
        int cropHeight = screenHeight/5*4;
        int cropWidth = cropHeight*85/54;
        if(cropWidth > screenWidth){
            cropWidth = screenWidth/20*18;
            cropHeight = cropWidth*54/85;
        }
        int tmpLeft = (screenWidth - cropWidth)/2;
        int tmpTop = (screenHeight - cropHeight)/2;

        return new Rect(tmpLeft, tmpTop, tmpLeft+cropWidth, tmpTop+cropHeight);
    }

    private Bitmap drawRecognizedText(Bitmap input, int[] values, int[] lefts, int[] rights, int[] tops, int[] bottoms){
        final Bitmap returnBmp = input.copy(input.getConfig(), true);

        final int magnification = input.getWidth() > 1000 ? 3 : 2;

        /* Mutable Bitmap을 변수에 넣기 */
        Bitmap bitmap = returnBmp;

        Canvas canvas = new Canvas(bitmap);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.rgb(0, 255, 0));

        /* 글씨 크기 변형 */
        textPaint.setTextSize(magnification * 14);
        textPaint.setShadowLayer(1, 0, 1, Color.WHITE);

        Rect textRect = new Rect();

        for (int k = 0; k < 7; ++k){
            for (int l = 0; l < 20; ++l){
                final int x = lefts[k*20 + l];
                final int y = bottoms[k*20 + l] + bottoms[k*20 + l] - tops[k*20 + l];

                String ret = "";
                ret = formatValue(values[k*20 + l]);

                textPaint.getTextBounds(ret, 0, ret.length(), textRect);
                canvas.drawText(ret, x, y, textPaint);
            }
        }

        return returnBmp;
    }

    private String formatValue(int value){
        if (value < 0)
            return FontHelper.xorDecode("");
        else
            return String.valueOf(value);
    }

    private void showExitDialog() {
        CameraDialogClickListener exitListner = new CameraDialogClickListener(this);
        dlg = new MispDialog(this,
                FontHelper.xorDecode(""),
                "",
                "",
                false);
        dlg.setButtonListeners(exitListner);
        dlg.show();
    }

    /* 문자열만 보여줄 때는 아이콘은 안보이게. */
    public void setTitleText(String string){
        this.setTitleBar(string, -1, -1, null);
    }

    public void setTitleBar(String text, int leftId, int rightId, View.OnClickListener clickListener){
        RelativeLayout relativeLayout_title = (RelativeLayout)findViewById(R.id.relativeLayout_title);
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        ImageView iv_title = (ImageView)findViewById(R.id.iv_title);
        ImageView btn_left = (ImageView)findViewById(R.id.btn_left);
        ImageView btn_right = (ImageView)findViewById(R.id.btn_right);

        if(CommonUtil2.isBlank(text) == true){
            tv_title.setVisibility(View.GONE);
            iv_title.setVisibility(View.VISIBLE);
            if(PushDatabase.xorDecode("").equals(getThemeName()))
                iv_title.setImageResource(R.drawable.hce_main_title_logo_bc);
            else if(FontHelper.xorDecode("").equals(getThemeName()))
                iv_title.setImageResource(R.drawable.hce_main_title_logo_kb);
            else
                iv_title.setImageResource(R.drawable.hce_main_title_logo);   // 나머지는 기본 사용.
        }else{
            tv_title.setVisibility(View.VISIBLE);
            iv_title.setVisibility(View.GONE);
            tv_title.setText(text);
            tv_title.setTextColor(Color.BLACK);
        }

        relativeLayout_title.setBackgroundResource(R.drawable.hce_header);
        if(btn_left != null){
            if(leftId == -1)
                btn_left.setVisibility(View.GONE);
            else{
                btn_left.setVisibility(View.VISIBLE);
                btn_left.setImageResource(leftId);
                btn_left.setOnClickListener(clickListener);
            }
        }
        if(btn_right != null){
            if(rightId == -1)
                btn_right.setVisibility(View.GONE);
            else{
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setImageResource(rightId);
                btn_right.setOnClickListener(clickListener);
            }
        }
    }
}
