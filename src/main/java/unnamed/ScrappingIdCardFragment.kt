package unnamed

import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ObviVik.RecognitionManager
import kvp.jjy.MispAndroid320.R
import kvp.jjy.ObviVik.ocr.CameraPreview2
import kvp.jjy.ObviVik.ocr.CropView2
import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2

/**
 * 카드 스캔: 카메라 미리보기에 카드를 맞출 영역을 보이고, 찍은 사진을 OCR 엔진으로 읽어
 * 화면의 뷰모델에 남긴다(읽은 숫자, 카드를 찾지 못하면 null).
 */
class ScrappingIdCardFragment : Fragment(), Camera.PictureCallback {

    private var camera: Camera? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_scrapping_idcard, container, false)
        view.findViewById<View>(R.id.btn_capture).setOnClickListener { camera?.takePicture(null, null, this) }
        return view
    }

    // 보안카드 촬영 화면처럼 돌아올 때마다 카메라를 새로 연다 (이전 미리보기는 지워지며 카메라를 놓는다)
    override fun onResume() {
        super.onResume()
        val frame = requireView().findViewById<FrameLayout>(R.id.camera_preview)
        val cropView = requireView().findViewById<CropView2>(R.id.cropview)
        frame.removeAllViews()
        camera = SaveServiceCameraActivity2.openCamera()
        val opened = camera ?: return
        frame.addView(CameraPreview2(requireContext(), opened) {
            cropView.setRect(SaveServiceCameraActivity2.computeCropRect(cropView.width, cropView.height))
            cropView.invalidate()
        })
    }

    override fun onPictureTaken(data: ByteArray, camera: Camera) {
        val photo = BitmapFactory.decodeByteArray(data, 0, data.size)
        val ocr = RecognitionManager(requireActivity())
        val read = photo != null && ocr.recognize(photo) && ocr.imageData.info[2] != 0
        ViewModelProvider(requireActivity())[ScrappingIdCardViewModel::class.java].scanned.value =
            if (read) (0 until ocr.imageData.info[4] * 4).joinToString("") { ocr.imageData.values[it].toString() } else null
    }
}
