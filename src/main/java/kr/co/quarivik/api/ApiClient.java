package kr.co.quarivik.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.quarivik.api.result.ApiResult;
import kr.co.quarivik.api.result.FileResult;
import kr.co.quarivik.exception.ApiErrorException;
import kr.co.quarivik.model.ApiError;
import kr.co.quarivik.sdk.Logger;
import kr.co.quarivik.utils.IoUtils;

/**
 * API 클라이언트 입니다.
 */
public final class ApiClient {

    /**
     * Shared instance, assigned outside this class.
     */
    public static ApiClient instance;
    /**
     * Used for the HTTP connector and the cache directory that file downloads are written to.
     */
    public Context context;

    // ===========================================================
    // Private Methods
    // ===========================================================

    private Gson createGson() {
        // Gson for parsing responses. Dates go through DateDeserializer. Requests are serialized
        // with a separate Gson that has a fixed date format.
        return new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer(this)).create();
    }

    // ===========================================================
    // Public Methods
    // ===========================================================

    /**
     * API 를 호출 합니다.
     * 
     * @param request API 요청
     * @return API 호출 결과
     * @throws ApiErrorException API 호출 에러
     */
    public ApiResponse execute(ApiRequest request) {
        ApiResponse apiResponse = null;

        // Logs the URL, parameters and expected result type before any network work, so failed
        // calls are still traced.
        Logger.verbose("ApiRequest[Url=" + request.url + ",Parameters=" + request.params + ",ResponseClass=" + request.responseType);
        try {
            HttpConnector connector = new HttpConnector(context);
            HttpRequest httpRequest;

            // Only JSON requests build a POST request here
            if ("quarivik/json".equals(request.contentType)) {
                // Request dates are sent as ISO-8601 with milliseconds and a numeric zone offset,
                // e.g. "2015-03-01T09:30:00.000+0900".
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String json = gson.toJson(request.getParams());
                Logger.verbose(json);
                String url = request.url;
                if (url == null) throw new IllegalArgumentException("URI cannot be null");
                httpRequest = new HttpRequest(connector, url, "POST");
                byte[] body = httpRequest.body = json.getBytes();
                httpRequest.contentType = "application/json";
                if (body != null) {
                    httpRequest.hasBody = true;
                }
            } else {
                httpRequest = null;
            }
            // A header name may repeat. Each value is appended to that name's list instead of
            // replacing the previous one. A null name or value is rejected before anything is
            // sent.
            for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                if (name == null) throw new IllegalArgumentException("Header name cannot be null");
                if (value == null) throw new IllegalArgumentException("Header value cannot be null");
                if (httpRequest.headers == null) httpRequest.headers = new HashMap<String, List<String>>(2);
                List<String> values = httpRequest.headers.get(name);
                if (values == null) {
                    values = new ArrayList<String>(1);
                    httpRequest.headers.put(name, values);
                }
                values.add(value);
            }

            HttpResponse2 httpResponse = httpRequest.send();

            // The whole body is read as a string before the status code is examined, so it can be
            // logged or parsed in either branch.
            String responseData = httpResponse.readString();
            Logger.info("HTTP StatusCode: " + httpResponse.statusCode);
            switch (httpResponse.statusCode) {
                // 422 carries a structured error body. It is parsed into ApiError and thrown with
                // the server's code and message.
                case 422:
                    ApiError error = createGson().fromJson(responseData, ApiError.class);
                    Logger.error(error.toString());
                    throw new ApiErrorException(error.getErrorCode(), error.getErrorMessage());
                case 200:
                    Object apiResult = null;
                    // For JSON, the body is parsed into the request's response type. Any other
                    // content type except "quarivik/file" leaves the result null.
                    if ("quarivik/json".equals(request.contentType)) {
                        Logger.verbose("Response Body: " + responseData);
                        apiResult = createGson().fromJson(responseData, request.responseType);
                    } else if ("quarivik/file".equals(request.contentType)) {
                        // Downloads go to a new temp file in the app cache directory. The suffix
                        // has no dot, so names end in "tmp".
                        File file = File.createTempFile("sampleads", "tmp", context.getCacheDir());
                        FileOutputStream output = new FileOutputStream(file);
                        try {
                            InputStream input = httpResponse.body;
                            byte[] buffer = new byte[1024];
                            for (int len; (len = input.read(buffer)) != -1;) {
                                output.write(buffer, 0, len);
                            }
                        } catch (IOException e) {
                            throw new RuntimeException("Cannot write Http response to output stream", e);
                        } finally {
                            // The output is closed even when copying fails.
                            IoUtils.closeQuietly(output);
                        }
                        apiResult = new FileResult(file);
                    }
                    apiResponse = new ApiResponse((ApiResult) apiResult);
                    break;
                default:
                    // Any status other than 200 or 422 raises an ApiErrorException with no code or
                    // message.
                    throw new ApiErrorException();
            }
        } catch (ApiErrorException e) {
            // Rethrown as is, so callers can catch API errors separately. Every other failure is
            // wrapped in a RuntimeException.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return apiResponse;
    }
}
