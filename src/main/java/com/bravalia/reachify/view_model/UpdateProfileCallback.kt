/*
 * Handles the profile update answer. On a 2xx reply it toasts the message, posts true and swaps
 * this screen for Home. Otherwise it posts false and toasts the server's error text. The progress
 * dialog is hidden on every path.
 */
package com.bravalia.reachify.view_model

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view.HomeActivity
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateProfileCallback(
    private val activity: Activity,
    private val data: MutableLiveData<Boolean>
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        Utils.hideProgress()
        try {
            if (response.isSuccessful) {
                // A null body becomes the text "null", which throws JSONException here.
                val message = JSONObject(response.body().toString()).optString("message")
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                data.value = true
                // On to Home, as Edit Profile's Skip does
                activity.finish()
                // finish only marks the activity to close once this callback returns, so starting
                // Home after it still works.
                activity.startActivity(Intent(activity, HomeActivity::class.java))
            } else {
                // false is posted before any parsing, so observers get it even when the error body
                // is not JSON and the catch skips the toast.
                data.value = false
                // The first of the server's errors, else its plain message
                val error = JSONObject(response.errorBody()!!.string())
                // Given {"errors":[{"message":"The email has already been taken."}]}, this shows
                // that text, and {"message":"Unauthenticated."} falls through to the second
                // lookup. An empty errors array makes getJSONObject(0) throw, which skips the
                // toast.
                val message = error.optJSONArray("errors")?.getJSONObject(0)?.getString("message")
                    ?: error.getString("message")
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Utils.hideProgress()
        data.value = false
        Log.d("===er", t.message.toString())
    }
}
