/*
 * Static helpers over one private preferences file, "SHARED_PREFERENCES". Saves and removes use
 * commit, so they write synchronously. A null context turns writes into no-ops and reads into
 * null.
 */
package com.jaltator.playerfloating;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    public static void saveStringToSharedPreferences(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
            if (prefs != null) {
                prefs.edit().putString(key, value).commit();
            }
        }
    }

    public static void removeFromSharedPreferences(Context context, String key) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
            if (prefs != null) {
                prefs.edit().remove(key).commit();
            }
        }
    }


    public static String readStringFromSharedPreferences(Context context, String key) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);

            if (prefs != null) {
                // A missing key yields null, the same value returned for a null context, so
                // callers such as SplashBaslama treat null as "never stored".
                return prefs.getString(key, null);
            }
        }
        return null;
    }

}
