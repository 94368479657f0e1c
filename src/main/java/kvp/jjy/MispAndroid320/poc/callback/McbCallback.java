package kvp.jjy.MispAndroid320.poc.callback;

import android.content.Intent;

/**
 * MCB 라이브러리 태스크 결과.
 */
public interface McbCallback {
    void onMcbResult(Intent result, int requestCode);
}
