package com.bravalia.reachify

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.reachify.adapter.WishListAdapter
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.view.CategoryDetailsActivity
import com.bravalia.reachify.view.LikeFeedActivity
import com.bravalia.reachify.view.SearchFeedActivity
import com.google.gson.Gson
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FeedTest : BackendTest() {
    private lateinit var token: String

    /** Signs in, wishes products 2 and 13, and opens the wish list once it shows them. */
    private fun wishList(): LikeFeedActivity {
        token = signIn(Robolectric.buildActivity(Activity::class.java).get())
        // The wishes are added through the backend before the screen opens, so its first load
        // shows them.
        wish(2); wish(13)
        val a = Robolectric.buildActivity(LikeFeedActivity::class.java).setup().get()
        waitFor { (a.binding.wishList.adapter as? WishListAdapter)?.itemCount == 2 }
        return a
    }

    @Test
    fun wishListShowsUsersProductsInGridReloadsOnPullAndOpensDetails() {
        val a = wishList()
        val rv = a.binding.wishList
        assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
        // Product 20 is wished only on the server, so it shows up only after the pull reloads the
        // list.
        wish(20)
        refresh(a.binding.swipeRefreshLayout)
        waitFor { (rv.adapter as? WishListAdapter)?.itemCount == 3 }
        assertOpens(a, rv, listOf(2, 13, 20))
    }

    @Test
    fun wishRemovedOnDetailsReloadsWishListOnReturn() {
        val a = wishList()
        val rv = a.binding.wishList
        lay(rv)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Details is opened for a result. The test builds it from that same intent so it can hand
        // the result back.
        val i = shadowOf(a).nextStartedActivityForResult.intent
        val d = Robolectric.buildActivity(CategoryDetailsActivity::class.java, i).setup().get()
        lay(d.binding.categoryDetailsList)
        // Removes the wish on the first product, which is product 2.
        d.binding.categoryDetailsList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgLike).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Removed from wishlist" }
        d.binding.imgBack.performClick()
        // Delivers the details screen's result to the wish list as the system would. The wish list
        // then reloads down to one item.
        shadowOf(a).receiveResult(i, shadowOf(d).resultCode, shadowOf(d).resultIntent)
        waitFor { (rv.adapter as? WishListAdapter)?.itemCount == 1 }
    }

    @Test
    fun searchFeedShowsResultsInGridAndOpensDetails() {
        token = signIn(Robolectric.buildActivity(Activity::class.java).get())
        // The search results are fetched straight from the backend and handed to the screen in its
        // "list" extra.
        val list = Gson().fromJson(call("api/v1/products/search?name=cotton", token), Array<CategoryProduct>::class.java).toCollection(ArrayList())
        val a = Robolectric.buildActivity(SearchFeedActivity::class.java, Intent(app, SearchFeedActivity::class.java).putExtra("list", list)).setup().get()
        assertEquals(2, (a.binding.search.layoutManager as GridLayoutManager).spanCount)
        assertOpens(a, a.binding.search, listOf(3, 13, 14, 15, 16))
    }

    /**
     * Every id must have its own laid-out row. Tapping the third row must pass the whole list in
     * order, with pos 2.
     */
    private fun assertOpens(a: Activity, rv: RecyclerView, ids: List<Int>) {
        lay(rv)
        assertEquals(ids.size, rv.childCount)
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(CategoryDetailsActivity::class.java.name, i.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(ids, (i.getSerializableExtra("list") as List<CategoryProduct>).map { it.id })
        assertEquals(2, i.getIntExtra("pos", -1))
    }

    /**
     * Adds product [id] to the signed-in user's wish list through the backend.
     */
    private fun wish(id: Int) = call("api/v1/customer/wish-list/add", token, FormBody.Builder().add("product_id", "$id").build())
}
