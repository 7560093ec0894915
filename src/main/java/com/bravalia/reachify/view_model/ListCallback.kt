package com.bravalia.reachify.view_model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts the answer's array as a list of [type], parsed as GetBanner does; observers get an empty
 * list on a failure or an unreadable body.
 */
open class ListCallback<T>(
    private val data: MutableLiveData<ArrayList<T>>,
    private val type: Class<T>
) : Callback<JsonArray> {
    override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
        val arrayList = ArrayList<T>()
        try {
            // A null body becomes the text "null", which is not a JSON array.
            val jsonArray = JSONArray(response.body().toString())
            for (i in 0 until jsonArray.length()) {
                val gson = Gson()
                arrayList.add(gson.fromJson(jsonArray[i].toString(), type))
            }
            data.value = arrayList
        } catch (e: JSONException) {
            e.printStackTrace()
            data.value = ArrayList()
        }
    }

    override fun onFailure(call: Call<JsonArray>, t: Throwable) {
        data.value = ArrayList()
        Log.d("===er", t.message.toString())
    }
}
