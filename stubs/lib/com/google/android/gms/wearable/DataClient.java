// Stand-in for the Data Layer's data item client of Google Play services (see Wearable).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class DataClient {

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    public static class GetFdForAssetResponse {
        private final InputStream inputStream;

        GetFdForAssetResponse(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        public InputStream getInputStream() {
            return inputStream;
        }
    }

    DataClient() {
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        Wearable.listeners.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(Wearable.listeners.remove(listener));
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        return Tasks.forResult(Wearable.put(request));
    }

    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        return Tasks.forResult(new GetFdForAssetResponse(new ByteArrayInputStream(asset.getData())));
    }
}
