package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One city of a Location lookup with its state.
 */
class Result : Serializable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("state_name")
    @Expose
    var stateName: String? = null
}
