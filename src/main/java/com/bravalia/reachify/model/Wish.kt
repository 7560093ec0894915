package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One wish-list entry of the user; only its presence in a product's wish_list matters.
 */
class Wish : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("product_id")
    @Expose
    var productId: Int? = null
}
