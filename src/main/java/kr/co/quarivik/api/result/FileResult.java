package kr.co.quarivik.api.result;

import java.io.File;

/**
 * 내려받은 파일 응답
 */
public class FileResult extends ApiResult {
    private final File file;

    public FileResult(File file) {
        this.file = file;
    }
}
