package com.dalleria.mvaccine.crypto;

/**
 * Error code constants.
 * Negative codes indicate errors; 0 = success.
 */
public interface ErrorCodes {
    int E_105 = -105;
    int E_210 = -210;
    int E_199 = -199;
    int E_110 = -110;
    int E_1 = -1;
    int E_200 = -200;
    int E_201 = -201;
    int E_202 = -202;
    int E_203 = -203;
    int E_204 = -204;
    int E_205 = -205;
    int E_206 = -206;
    int E_207 = -207;
    int E_208 = -208;
    int E_209 = -209;
    int E_101 = -101;
    int E_102 = -102;
    int E_103 = -103;
    int E_104 = -104;
    int E_401 = -401;
    int E_402 = -402;
    int E_403 = -403;
    int E_404 = -404;
    int E_405 = -405;
    int OK = 0;
    int E_301 = -301;
    int E_100 = -100;
    int E_300 = -300;
    int E_501 = -501;
    int E_502 = -502;
    int E_503 = -503;
    int E_504 = -504;
    int E_505 = -505;
    int E_506 = -506;
    int E_507 = -507;
    int SUCCESS = 0;
}
