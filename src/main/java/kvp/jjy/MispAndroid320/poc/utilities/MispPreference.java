package kvp.jjy.MispAndroid320.poc.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import app.ObviVik.MispAppInfo;

/**
 * 앱 설정 저장소(SharedPreferences). 이름을 주지 않으면 앱 기본 저장소를 쓴다.
 */
public class MispPreference {

    public static final String DEFAULT_NAME = "MispPreference";

    private final SharedPreferences preferences;

    public MispPreference() {
        this(DEFAULT_NAME);
    }

    public MispPreference(String name) {
        this(MispAppInfo.getContext(), name);
    }

    public MispPreference(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * 기본값의 형(String, Boolean, Integer, Long, Float)으로 읽는다. 저장된 형이 다르면 기본값.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        if (!preferences.contains(key)) {
            return defValue;
        }
        try {
            if (defValue instanceof Boolean) {
                return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defValue));
            } else if (defValue instanceof Integer) {
                return (T) Integer.valueOf(preferences.getInt(key, (Integer) defValue));
            } else if (defValue instanceof Long) {
                return (T) Long.valueOf(preferences.getLong(key, (Long) defValue));
            } else if (defValue instanceof Float) {
                return (T) Float.valueOf(preferences.getFloat(key, (Float) defValue));
            }
            return (T) preferences.getString(key, defValue == null ? null : String.valueOf(defValue));
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * 값의 형에 맞춰 저장한다. null 이면 키를 지운다.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public <T> T getPreference(String key, T defValue) {
        return get(key, defValue);
    }

    public <T> T getValue(String key, T defValue) {
        return get(key, defValue);
    }

    public void setValue(String key, Object value) {
        put(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
