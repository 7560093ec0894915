package com.bravalia.reachify.view_model

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.bravalia.reachify.util.Utils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers as AddWishList's callback does: true after the server's message, false otherwise.
 */
class RemoveWishListCallback(
    private val productid: String,
    private val activity: Activity,
    private val data: MutableLiveData<Boolean>
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        Log.d("---====ida", productid)
        Utils.hideProgress()
        Log.d("======", response.body().toString())
        try {
            // A non-2xx reply has a null body, whose text "null" throws JSONException here.
            val jsonResponse = JSONObject(response.body().toString())
            val datas = jsonResponse.getString("message")
            Toast.makeText(activity, datas, Toast.LENGTH_LONG).show()
            data.value = true
        } catch (e: JSONException) {
            // No usable body: show the server's error message instead, where the error body is JSON
            // with one.
            val jObjError = try {
                JSONObject(response.errorBody()?.string().toString())
            } catch (x: JSONException) {
                JSONObject()
            }
            Toast.makeText(activity, jObjError.optString("message"), Toast.LENGTH_LONG).show()
            Log.d("=====e", e.message.toString())
            e.printStackTrace()
            data.value = false
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Utils.hideProgress()
        data.value = false
        Log.d("===er", t.message.toString())
    }
}
