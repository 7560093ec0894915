/*
 * Hides the progress dialog and posts the Profile when the server returns one. A failed call or a
 * null body posts nothing, so observers keep their last value.
 */
package com.bravalia.reachify.view_model

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bravalia.reachify.model.Profile
import com.bravalia.reachify.util.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetProfileCallback(
    private val ref: MutableLiveData<Profile>,
    private val activity: Activity
) : Callback<Profile> {
    override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
        Utils.hideProgress()
        // Observers read the profile's fields, so only a real body is posted.
        response.body()?.let { ref.value = it }
    }

    override fun onFailure(call: Call<Profile>, t: Throwable) {
        Utils.hideProgress()
        Log.d("===er", t.message.toString())
    }
}
