/*
 * Maps one product entry from JSON into mutable nullable properties through Gson, using the key in
 * each SerializedName annotation. Besides the flat fields it nests a Seller, a list of CategoryId
 * and a list of Wish, which Gson builds with their own field mappings. Because it implements
 * Serializable, serializing an instance also requires those nested objects to be Serializable.
 */
package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CategoryProduct : Serializable {
    @SerializedName("added_by")
    @Expose
    var addedBy: String? = null

    @SerializedName("brand_id")
    @Expose
    var brandId: Any? = null

    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null

    /**
     * The plural key arrives as structured CategoryId objects, while category_id and
     * sub_category_id are kept as plain strings.
     */
    @SerializedName("category_ids")
    @Expose
    var categoryIds: List<CategoryId>? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("details")
    @Expose
    var details: Any? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("images")
    @Expose
    var images: List<String>? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("product_type")
    @Expose
    var productType: String? = null

    @SerializedName("reviews")
    @Expose
    var reviews: List<Any>? = null

    @SerializedName("reviews_count")
    @Expose
    var reviewsCount: Int? = null

    @SerializedName("seller")
    @Expose
    var seller: Seller? = null

    @SerializedName("seller_id")
    @Expose
    var sellerId: Int? = null

    @SerializedName("slug")
    @Expose
    var slug: Any? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("sub_category_id")
    @Expose
    var subCategoryId: String? = null

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: Any? = null

    @SerializedName("translations")
    @Expose
    var translations: List<Any>? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    @SerializedName("video_url")
    @Expose
    var videoUrl: Any? = null

    /**
     * A missing key leaves this null rather than an empty list, so readers must check it before
     * iterating.
     */
    @SerializedName("wish_list")
    @Expose
    var wishList: List<Wish>? = null
}
