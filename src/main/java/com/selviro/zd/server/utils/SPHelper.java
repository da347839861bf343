/*
 * Stores and reads values in one private SharedPreferences file, opened lazily from the
 * application object and kept in a static field. Writes go through putVal, which picks the typed
 * setter by runtime class and turns anything else into Gson JSON. Reads pick the getter from the
 * default value's class, and lists and beans are parsed back from stored JSON. put, remove and
 * clear apply in the background, while commit and remove2knowEnd write synchronously and report
 * success.
 */
package com.selviro.zd.server.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selviro.zd.server.ZdServerApplication;

import java.util.List;
import java.util.Set;

public class SPHelper {
    private static final String SP_NAME = "SP_NAME";

    private static SharedPreferences sSharedPreferences;

    public static void put(String key, Object obj){
        SharedPreferences.Editor editor = getSP().edit();
        putVal(key,obj,editor);
        editor.apply();
    }

    /**
     * Stores the same form as passing a list to put, since putVal also falls back to Gson JSON for
     * lists.
     */
    public static void putList(String key,List obj){
        SharedPreferences.Editor editor = getSP().edit();
        String json = new Gson().toJson(obj);
        putVal(key,json,editor);
        editor.apply();
    }

    public static <T> List<T> getList(String key,Class clazz){
        // An absent key reads as an empty string, which Gson parses to null rather than to an
        // empty list.
        String json = (String) get(key, "");
        LogUtils.e("gson:"+json);
        if(json == null)return null;
        // The parameterized type carries the element class, so elements are deserialized as clazz
        // instead of generic maps.
        return new Gson().fromJson(json,new ParameterizedTypeImpl(List.class,new Class[]{clazz}));
    }

    public static boolean commit(String key, Object obj){
        SharedPreferences.Editor editor = getSP().edit();
        putVal(key,obj,editor);
        return editor.commit();
    }

    private static void putVal(String key, Object obj,
                               SharedPreferences.Editor editor) {
        if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else if (obj instanceof Set) {
            editor.putStringSet(key, (Set<String>) obj);
        } else {
            // Other types, null included, are stored as Gson JSON text; if serialization throws,
            // an empty string is stored instead.
            String json = "";
            try {
                json = new Gson().toJson(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putString(key, json );
        }
    }


    /**
     * The default's runtime class picks the typed getter, so get(key, 0) reads an int. A null
     * default or an unlisted type returns null, and a key stored under another type makes the
     * typed getter throw ClassCastException.
     */
    public static <T> T get(String key, T defaultObj){
        T t = null;
        if (defaultObj instanceof String) {
            t = (T) getSP().getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            t = (T) (Integer) getSP().getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            t = (T) (Boolean) getSP().getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            t = (T) (Float)getSP().getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            t = (T) (Long)getSP().getLong(key, (Long) defaultObj);
        }
        return t;
    }

    public static <T> T getBean(String key, Class<T> clazz) {
        String json = getSP().getString(key, "");
        // A missing key, a stored empty string and JSON that Gson cannot parse into clazz all give
        // null.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        T bean = null;
        try {
            bean = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static void remove(String key){
        getSP().edit().remove(key).apply();
    }

    public static boolean hasKey(String key){
        return getSP().contains(key);
    }

    public static boolean remove2knowEnd(String key){
        return getSP().edit().remove(key).commit();
    }

    public static void clear(){
        getSP().edit().clear().apply();
    }

    private static SharedPreferences getSP(){
        if (sSharedPreferences == null){
            sSharedPreferences = ZdServerApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sSharedPreferences;
    }

    private SPHelper(){}

    /**
     * All state is static, so the returned instance only gives callers an object reference; the
     * holder class creates it on first use.
     */
    public static SPHelper getInstance() {
        return SPHelper.Singleton.INSTANCE;
    }

    private static class Singleton {
        private static SPHelper INSTANCE = new SPHelper();
    }


}
