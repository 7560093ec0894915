/*
 * Extends ListCallback for SubCategory and hides the shared progress dialog on both paths before
 * the base class posts the list.
 */
package com.bravalia.reachify.view_model

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.bravalia.reachify.model.SubCategory
import com.bravalia.reachify.util.Utils
import retrofit2.Call
import retrofit2.Response

/**
 * Also hides the progress that GetSubCategory showed.
 */
class GetSubCategoryCallback(data: MutableLiveData<ArrayList<SubCategory>>) :
    ListCallback<SubCategory>(data, SubCategory::class.java) {
    override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
        Utils.hideProgress()
        // hideProgress runs first because it dismisses the single shared dialog; called after the
        // post, it would close a dialog an observer had just shown.
        super.onResponse(call, response)
    }

    override fun onFailure(call: Call<JsonArray>, t: Throwable) {
        Utils.hideProgress()
        super.onFailure(call, t)
    }
}
