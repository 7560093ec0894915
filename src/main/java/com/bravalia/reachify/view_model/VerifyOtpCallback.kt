/*
 * Handles the result of the OTP verification request. On success it saves the returned token and
 * the phone, logs a login event, opens profile editing or the home screen, and finishes the
 * activity. An error body shows its first message as a toast. The raw body, or null on failure, is
 * then posted to the view model.
 */
package com.bravalia.reachify.view_model

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.facebook.appevents.AppEventsLogger
import com.google.gson.JsonObject
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view.EditProfileActivity
import com.bravalia.reachify.view.HomeActivity
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyOtpCallback(
    private val activity: Activity,
    private val phone: String,
    private val viewModel: ViewModel
) : Callback<JsonObject?> {
    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
        Log.d("====", response.body().toString())
        Utils.hideProgress()
        // Stored data is wiped before parsing, so even an error response leaves no saved token.
        SharedPreferenceUtils.clearData(activity)
        try {
            // A null body becomes the text "null", which JSONObject rejects with a JSONException,
            // skipping both branches.
            val obj = JSONObject(response.body().toString())
            // Matches "errors" anywhere in the serialized text, not only as a key.
            if (obj.toString().contains("errors")) {
                val messageArray = obj.getJSONArray("errors")
                val sentence = messageArray.getJSONObject(0).getString("message")
                Toast.makeText(activity, sentence, Toast.LENGTH_SHORT).show()
            } else {
                SharedPreferenceUtils.saveString(activity, SharedPreferenceUtils.token, obj.getString("token"))
                SharedPreferenceUtils.saveString(activity, SharedPreferenceUtils.phone, phone)
                val name = obj.getString("name")

                // A missing profile name means the user still has to fill in the profile
                if (name.isEmpty()) {
                    val intent = Intent(activity, EditProfileActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, HomeActivity::class.java)
                    activity.startActivity(intent)
                }

                val logger: AppEventsLogger = AppEventsLogger.newLogger(activity)
                logger.logEvent("login")
                // Finishing removes the OTP screen from the back stack.
                activity.finish()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs after either branch and after a parse failure.
        viewModel.objectMutableLiveData.value = response.body()
    }

    override fun onFailure(call: Call<JsonObject?>, throwable: Throwable) {
        Utils.hideProgress()
        viewModel.objectMutableLiveData.value = null
    }
}
