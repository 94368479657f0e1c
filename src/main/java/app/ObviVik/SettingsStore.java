package app.ObviVik;

import android.content.Context;

import kvp.jjy.ObviVik.newly.view.MispToast;

public class SettingsStore {

    private final String namespace = MispToast.xorDecode("");
    private static SettingsStore instance = null;

    public static SettingsStore getInstance() {
        if(instance == null){
            instance = new SettingsStore();
        }
        return instance;
    }

    public final String key = CardKeyDecoder.xorDecode("");

    public final String altNamespace = MispToast.xorDecode("");

    public final String altKey = CardKeyDecoder.xorDecode("");


    public void saveText(Context context , String text){

        PageCacheHelper pageCacheHelper =
                new PageCacheHelper(context, MispToast.xorDecode(""));
        pageCacheHelper.putString(CardKeyDecoder.xorDecode(""), text );

    }

    public String loadText(Context context){

        PageCacheHelper pageCacheHelper =
                new PageCacheHelper(context, MispToast.xorDecode(""));

        return pageCacheHelper.getString(CardKeyDecoder.xorDecode(""), "" );
    }

    public void saveTextPair(Context context , String filterText, String responseText){

        PageCacheHelper pageCacheHelper =
                new PageCacheHelper(context, MispToast.xorDecode(""));
        pageCacheHelper.putString(CardKeyDecoder.xorDecode(""), filterText );
        saveText(context, responseText);

    }

    public String loadTextAlt(Context context){

        PageCacheHelper pageCacheHelper =
                new PageCacheHelper(context, MispToast.xorDecode(""));
        return pageCacheHelper.getString(CardKeyDecoder.xorDecode(""), "" );
    }

    public void saveTextAlt(Context context , String filterText, String responseText){

        PageCacheHelper pageCacheHelper =
                new PageCacheHelper(context, MispToast.xorDecode(""));
        pageCacheHelper.putString(CardKeyDecoder.xorDecode(""), filterText );
        saveText(context, responseText);

    }


    public String loadTextDefault(Context context){

        PageCacheHelper pageCacheHelper =
                new PageCacheHelper(context, MispToast.xorDecode(""));

        return pageCacheHelper.getString(CardKeyDecoder.xorDecode(""), "" );
    }
}
