package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A home row: a sub-category (id) of a parent category (parentId) with its products.
 */
class HomeCategory : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("parent_id")
    @Expose
    var parentId: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("products")
    @Expose
    var products: List<CategoryProduct>? = null
}
