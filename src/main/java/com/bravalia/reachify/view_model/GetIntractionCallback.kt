/*
 * Hides the progress dialog, then posts a text to the LiveData: the server's message, an empty
 * string, or the failure's message.
 */
package com.bravalia.reachify.view_model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.bravalia.reachify.util.Utils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Always posts a value, since observers open the contact whatever it is.
 */
class GetIntractionCallback(
    private val ref: MutableLiveData<String>
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        Utils.hideProgress()
        ref.value = try {
            // A null body turns into the text "null", and a body without message makes getString
            // throw; both end in the catch, which posts "".
            JSONObject(response.body().toString()).getString("message")
        } catch (e: JSONException) {
            ""
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Utils.hideProgress()
        ref.value = t.message ?: ""
        Log.d("===er", t.message.toString())
    }
}
