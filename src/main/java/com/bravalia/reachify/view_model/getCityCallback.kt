/*
 * Turns the answer to a city lookup into the list held by the shared LiveData. A reply's result
 * list is used when present. A missing body, a missing result or a failed call gives an empty list
 * instead, so observers get a list rather than null.
 */
package com.bravalia.reachify.view_model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bravalia.reachify.model.Location
import com.bravalia.reachify.model.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class getCityCallback(
    private val data: MutableLiveData<ArrayList<Result>>
) : Callback<Location> {
    override fun onResponse(call: Call<Location>, response: Response<Location>) {
        // A null body, or one without "result", gives an empty list.
        data.value = response.body()?.result ?: ArrayList()
    }

    override fun onFailure(call: Call<Location>, t: Throwable) {
        data.value = ArrayList()
        Log.d("===er", t.message.toString())
    }
}
