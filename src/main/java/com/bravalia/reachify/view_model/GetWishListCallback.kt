/*
 * Each wish-list entry becomes a CategoryProduct through ListCallback, and a failure posts an
 * empty list.
 */
package com.bravalia.reachify.view_model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.bravalia.reachify.model.CategoryProduct

class GetWishListCallback(activity: Activity, data: MutableLiveData<ArrayList<CategoryProduct>>) :
    ListCallback<CategoryProduct>(data, CategoryProduct::class.java)
