package com.qualatia.gunship_prem;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one private preferences file; every put commits synchronously.
 */
public class SharedPreferencesHelper {
    Context mContext = null;
    SharedPreferences mSp = null;
    SharedPreferences.Editor mEditor = null;

    /**
     * 建構式
     *
     * @param context 呼叫此整合類別的Activity物件
     * @param name    Sharepreference檔案名稱
     */
    public SharedPreferencesHelper(Context context, String name) {
        mContext = context;
        mSp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    /**
     * 存入單一字串
     *
     * @param key 此值在Sharepreference檔案中的key值
     * @param Val 字串欲存入的值
     */
    public void putValue(String key, String Val) {
        // A fresh editor on each write, so a call never commits changes left over from an earlier
        // one.
        mEditor = mSp.edit();
        mEditor.putString(key, Val);
        mEditor.commit();
    }

    /**
     * 讀取單一字串
     *
     * @param key    此值欲讀取的key值
     * @param defVal 若此值讀取不到的話的預設值
     * @return 回傳字串
     */
    public String getValue(String key, String defVal) {
        return mSp.getString(key, defVal);
    }

    /**
     * 存入單一integer
     *
     * @param key 此值在Sharepreference檔案中的key值
     * @param Val 存入的值
     */
    public void putInt(String key, int Val) {
        mEditor = mSp.edit();
        mEditor.putInt(key, Val);
        mEditor.commit();
    }

    /**
     * 讀取單一integer
     *
     * @param key    欲讀取值的key值
     * @param defVal 若此值讀取不到的話的預設值
     * @return 回傳integer值
     */
    public int getInt(String key, int defVal) {
        return mSp.getInt(key,defVal);
    }

    public void putLong(String key, long value){
        mEditor = mSp.edit();
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    /**
     * The second argument is the default returned when the key is missing.
     */
    public long getLong(String key, long defVal){
        return mSp.getLong(key,defVal);
    }

}
