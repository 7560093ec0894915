/*
 * Handles the answer to a login request by hiding the progress indicator and then reading the
 * reply as JSON. If the reply holds errors, the first error message is shown as a toast. If the
 * reply succeeded without errors, the OTP screen opens with the phone and the category. In every
 * case the raw body is then posted to the view model's LiveData, and it is null on a failure.
 */
package com.bravalia.reachify.view_model

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.google.gson.JsonObject
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view.GetOtpActivity
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class loginCallback(
    private val activity: Activity,
    private val phone: String,
    private val selectedCategory: String,
    private val viewModel: ViewModel
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        Utils.hideProgress()
        try {
            // An error answer may come as the body or, on a non-2xx reply, as the errorBody. With
            // neither, the text "null" throws JSONException.
            val obj = JSONObject((response.body() ?: response.errorBody()?.string()).toString())
            if (obj.has("errors")) {
                // Only the first error is shown. An empty errors array throws JSONException, which
                // is caught below, so nothing is shown.
                val sentence = obj.getJSONArray("errors").getJSONObject(0).getString("message")
                Toast.makeText(activity, sentence, Toast.LENGTH_SHORT).show()
            } else if (response.isSuccessful) {
                // The OTP screen reads these two extras
                val intent = Intent(activity, GetOtpActivity::class.java)
                intent.putExtra("number", phone)
                intent.putExtra("category", selectedCategory)
                activity.startActivity(intent)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This runs even after a JSONException, so observers hear of every reply. On a non-2xx
        // reply body() is null, so they get null.
        viewModel.objectMutableLiveData.value = response.body()
    }

    override fun onFailure(call: Call<JsonObject>, throwable: Throwable) {
        Utils.hideProgress()
        viewModel.objectMutableLiveData.value = null
    }
}
