/*
 * Lets ListCallback turn a search answer into a CategoryProduct list, or an empty one on failure.
 */
package com.bravalia.reachify.view_model

import androidx.lifecycle.MutableLiveData
import com.bravalia.reachify.model.CategoryProduct

class GetSearchProductCallback(data: MutableLiveData<ArrayList<CategoryProduct>>) :
    ListCallback<CategoryProduct>(data, CategoryProduct::class.java)
