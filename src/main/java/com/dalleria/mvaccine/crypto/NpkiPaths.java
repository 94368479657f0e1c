package com.dalleria.mvaccine.crypto;

/**
 * NPKI directory path constants: absolute paths to the certificate directories,
 * CA directory names and paths relative to the storage root.
 */
public interface NpkiPaths {
    // Absolute paths to user NPKI certificate directories
    String ncaSignUserDir = "/sdcard/NPKI/NCASign/USER";
    String crossCertUserDir = "/sdcard/NPKI/CrossCert/USER";
    String tradeSignUserDir = "/sdcard/NPKI/TradeSign/USER";
    String kicaUserDir = "/sdcard/NPKI/KICA/USER";
    String signKoreaUserDir = "/sdcard/NPKI/SignKorea/USER";
    String yessignUserDir = "/sdcard/NPKI/yessign/USER";
    String userDirName = "USER";

    String kicaDir = "/sdcard/NPKI/KICA";

    String crossCertDir = "/sdcard/NPKI/CrossCert";
    String yessignDir = "/sdcard/NPKI/yessign";
    String signKoreaDir = "/sdcard/NPKI/SignKorea";
    String tradeSignDir = "/sdcard/NPKI/TradeSign";
    String kisaDir = "/sdcard/NPKI/KISA";

    String npkiRootDir = "/sdcard/NPKI";

    // CA directory names
    String crossCertName = "CrossCert";
    String yessignName = "yessign";
    String signKoreaName = "SignKorea";
    String tradeSignName = "TradeSign";
    String kisaName = "KISA";
    String kicaName = "KICA";

    // Paths relative to the storage root
    String crossCertRelDir = "NPKI/" + crossCertName;
    String yessignRelDir = "NPKI/" + yessignName;
    String signKoreaRelDir = "NPKI/" + signKoreaName;
    String tradeSignRelDir = "NPKI/" + tradeSignName;
    String empty = "";
    String blank = "";
    String emptyPath = "";
    String emptyDir = "";
    String emptyName = "";
    String emptyValue = "";
}
