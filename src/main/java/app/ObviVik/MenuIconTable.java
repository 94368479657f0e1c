package app.ObviVik;

/**
 * Menu icon and label tables.
 */
public class MenuIconTable {

    // Drawable resource IDs indexed by menu slot
    public static int[] iconIds = {
            R.drawable.btn_left_gift,        // 0
            R.drawable.btn_left_direct,      // 1
            R.drawable.btn_left_homeplus,    // 2
            R.drawable.btn_left_email,       // 3
            R.drawable.btn_left_security,    // 4
            R.drawable.btn_left_service_introduce, // 5
            R.drawable.btn_left_notice_event, // 6
            R.drawable.btn_left_faq,         // 7
            R.drawable.btn_left_report       // 8
    };

    // Decoded label strings indexed by menu slot
    public static String[] labels = {
            HttpFetchThread.xorDecode(""),
            StringTriple.decode(""),
            HttpFetchThread.xorDecode(""),
            StringTriple.decode(""),
            HttpFetchThread.xorDecode(""),
            StringTriple.decode(""),
            HttpFetchThread.xorDecode(""),
            StringTriple.decode(""),
            HttpFetchThread.xorDecode("")
    };

    /**
     * Maps a list of slot indices to icon resource IDs.
     */
    public int[] mapIcons(int[] slots) {
        int[] result = new int[slots.length];
        for (int j = 0; j < slots.length; j++) {
            result[j] = iconIds[slots[j]];
        }
        return result;
    }
}
