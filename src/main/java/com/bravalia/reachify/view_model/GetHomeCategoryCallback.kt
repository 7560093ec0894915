/*
 * Through ListCallback, each element of the home-categories array becomes one HomeCategory.
 */
package com.bravalia.reachify.view_model

import androidx.lifecycle.MutableLiveData
import com.bravalia.reachify.model.HomeCategory

class GetHomeCategoryCallback(data: MutableLiveData<ArrayList<HomeCategory>>) :
    ListCallback<HomeCategory>(data, HomeCategory::class.java)
