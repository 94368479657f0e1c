package com.google.android.gms.play_services;

public final class R
{
    /* XOR-decodes the string from its end, alternating the keys 0x63 and 0xa */
    public static String decode(String s)
    {
        int i = s.length();
        char ac[] = new char[i];
        i--;
        while (i >= 0) 
        {
            ac[i] = (char)(s.charAt(i) ^ 0x63);
            i--;
            if (i < 0)
                break;
            ac[i] = (char)(s.charAt(i) ^ 0xa);
            i--;
        }
        return new String(ac);
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String iiiiiiIIiiI(String s) {
        return s;
    }
}
