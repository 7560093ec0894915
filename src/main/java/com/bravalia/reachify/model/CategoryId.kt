package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One category a product belongs to, with its level in the tree.
 */
class CategoryId : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("position")
    @Expose
    var position: Int? = null
}
