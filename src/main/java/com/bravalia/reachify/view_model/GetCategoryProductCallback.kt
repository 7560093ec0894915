package com.bravalia.reachify.view_model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.bravalia.reachify.model.CategoryProduct
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCategoryProductCallback(
    private val data: MutableLiveData<ArrayList<CategoryProduct>>
) : Callback<JsonArray> {
    override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
        val arrayList = ArrayList<CategoryProduct>()
        try {
            // A null body becomes the text "null", which is not a JSON array, so observers get an
            // empty list.
            val jsonArray = JSONArray(response.body().toString())
            for (i in 0 until jsonArray.length()) {
                val gson = Gson()
                arrayList.add(gson.fromJson(jsonArray[i].toString(), CategoryProduct::class.java))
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
