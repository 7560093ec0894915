/*
 * Describes a product that Gson decodes from JSON. Each property is bound to the snake_case key in
 * its SerializedName annotation and stays null when that key is missing. Unlike the similar
 * CategoryProduct and WishList models, it carries rating and tags lists but has no details or
 * wish_list field. Because it implements Serializable, serializing an instance also walks the
 * nested Seller and CategoryId objects, which must then be Serializable too.
 */
package com.bravalia.reachify.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Product : Serializable {
    @SerializedName("added_by")
    @Expose
    var addedBy: String? = null

    /**
     * Any lets this key hold whatever JSON type arrives, so a number comes back as a Double, not
     * an Int.
     */
    @SerializedName("brand_id")
    @Expose
    var brandId: Any? = null

    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null

    @SerializedName("category_ids")
    @Expose
    var categoryIds: List<CategoryId>? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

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

    @SerializedName("rating")
    @Expose
    var rating: List<Any>? = null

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

    @SerializedName("tags")
    @Expose
    var tags: List<Any>? = null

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
}
