/*
 * Accepts file names ending in ".status", compared case-insensitively by lowercasing the name
 * first, so "A.STATUS" also passes.
 */
package kr.co.quarivik.sdk;

import java.io.File;
import java.io.FilenameFilter;

import kr.co.quarivik.sdk.QuarivikService;

public final class StatusFileFilter implements FilenameFilter {

    final QuarivikService service;

    public StatusFileFilter(QuarivikService service) {
        this.service = service;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".status");
    }

}
