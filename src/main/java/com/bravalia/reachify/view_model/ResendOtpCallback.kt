/*
 * Shows the resend-OTP answer's message in a toast and posts the raw body to the view model's
 * objectMutableLiveData, or null when the call fails.
 */
package com.bravalia.reachify.view_model

import android.app.Activity
import android.widget.Toast
import com.google.gson.JsonObject
import com.bravalia.reachify.util.Utils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResendOtpCallback(
    private val activity: Activity,
    private val viewModel: ViewModel
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        Utils.hideProgress()
        try {
            // A null body becomes the text "null", which throws JSONException here.
            val obj = JSONObject(response.body().toString())
            // getString throws when message is missing, so no toast appears, but the body is still
            // posted below.
            Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The OTP screen restarts its countdown on every value.
        viewModel.objectMutableLiveData.value = response.body()
    }

    override fun onFailure(call: Call<JsonObject>, throwable: Throwable) {
        Utils.hideProgress()
        // Observers get null here, just as they do for a non-2xx reply, whose body is null.
        viewModel.objectMutableLiveData.value = null
    }
}
