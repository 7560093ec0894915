/*
 * Keeps app settings as key-value pairs in one private SharedPreferences file named
 * "sharedPreference", and the companion holds both the key names and the typed read and write
 * helpers. Each writer opens the file, changes one value, then calls both apply and commit.
 * Readers return false, "", 0 or a parsed empty JSON object when a key is absent. The profile is
 * stored as a Gson JSON string under the profile key, and clearData wipes the whole file.
 */
package com.bravalia.reachify.util

import android.app.Activity
import android.content.Context

import com.google.gson.Gson
import com.bravalia.reachify.model.Profile

class SharedPreferenceUtils {
    companion object {
        /**
         * These strings are the keys stored on disk, so changing one means values already saved
         * under the old text are no longer read.
         */
        val token = "token"
        val login_id = "login_id"
        val device_id = "device_id"
        val phone = "phone"
        val apikey = "apikey"
        val name = "name"
        val profile = "profile"
        val isVerify = "is_verify"
        val isVerifyDialog = "is_verify_dialog"
        val isVerifyProcessDialog = "is_verify_process_dialog"
        val push_token = "push_token"
        val last_access = "last_access"
        val without_verify_click_count = "without_verify_click_count"

        fun saveBoolean(activity: Activity, key: String, value: Boolean) {
            val sp = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(key, value)
            editor.apply()
            editor.commit()
        }

        fun getBoolean(activity: Activity, key: String): Boolean {
            return activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
                .getBoolean(key, false)
        }

        fun saveString(activity: Activity, key: String, value: String) {
            val sp = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString(key, value)
            editor.apply()
            editor.commit()
        }

        /**
         * Works like saveString but accepts any Context, so callers that are not an Activity can
         * write strings too.
         */
        fun setString(activity: Context, key: String, value: String) {
            val sp = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString(key, value)
            editor.apply()
            editor.commit()
        }

        /**
         * An absent key gives the empty string, so callers never receive null.
         */
        fun getString(activity: Activity, key: String): String {
            return activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
                .getString(key, "")!!
        }

        fun setInt(activity: Context, key: String, value: Int) {
            val sp = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putInt(key, value)
            editor.apply()
            editor.commit()
        }

        /**
         * An absent key reads as 0, so a counter that was never written starts from zero.
         */
        fun getInt(activity: Activity, key: String): Int {
            return activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
                .getInt(key, 0)
        }

        fun setProfile(activity: Context, value: Profile) {
            val data = Gson().toJson(value)
            val sp = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString(profile, data)
            editor.apply()
            editor.commit()
        }

        /**
         * With no saved profile, the text "{}" is parsed, giving a Profile whose fields hold
         * Gson's defaults rather than null.
         */
        fun getProfile(activity: Activity): Profile {
            val data = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
                .getString(profile, "{}")
            val result: Profile = Gson().fromJson(data, Profile::class.java)
            return result
        }

        /**
         * Removes every key in the file, not only the ones named above, so the profile, verify
         * flags and click counter all reset.
         */
        fun clearData(activity: Activity) {
            val sp = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.clear()
            editor.apply()
            editor.commit()
        }
    }
}
