package com.bravalia.reachify

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bravalia.reachify.adapter.CategorySeemoreImage
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.model.Profile
import com.bravalia.reachify.util.SharedPreferenceUtils as P
import com.bravalia.reachify.view.CategoryDetailsActivity
import com.bravalia.reachify.view.SeeMoreActivity
import com.bravalia.reachify.view.SingleFeedDetailsActivity
import com.google.gson.Gson
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class CategoryTest : BackendTest() {
    /**
     * The same number is signed in and later used to query the interactions the server recorded.
     */
    private val phone = "+919800000001"
    /**
     * A bare activity that serves only as the context for preference writes.
     */
    private lateinit var pre: Activity
    private lateinit var token: String

    @Test
    fun seeMoreStartsOnGivenTabLoadsPagesKeepsTabsAndPagesInStepAndOpensDetails() {
        login(verified = true)
        val a = seeMore("12")
        // The test waits until all three sub category pages have loaded their adapters.
        waitFor { pages(a).size == 3 }
        val p = pages(a)
        // These are the product counts the backend gives for each sub category.
        assertEquals(mapOf("11" to 12, "12" to 3, "13" to 2), p.mapValues { it.value.adapter!!.itemCount })
        // Sub category "12" is the second tab, so the pager starts at index 1.
        assertEquals(1, a.binding.viewpager.currentItem)
        assertEquals(listOf(1), lit(a))
        row(p["12"]!!, 1).performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(CategoryDetailsActivity::class.java.name, i.component!!.className)
        // The details screen gets the whole page list of 3, the tapped position 1 and the sub
        // category id.
        assertEquals(listOf(3, 1, "12"), listOf((i.getSerializableExtra("list") as List<*>).size, i.getIntExtra("pos", -1), i.getStringExtra("catId")))
        // A tab tap moves the pager, and a page change moves the highlight, so the two stay in
        // step both ways.
        row(a.binding.categoryTypeList, 2).performClick()
        assertEquals(2, a.binding.viewpager.currentItem)
        a.binding.viewpager.currentItem = 0
        assertEquals(listOf(0), lit(a))
    }

    @Test
    fun seeMoreWithoutMatchStartsOnFirstTabRefreshesAndShowsDialogsToUnverified() {
        login(verified = false)
        // "99" matches no sub category, so the first tab is shown.
        val a = seeMore("99")
        waitFor { "11" in pages(a) }
        assertEquals(listOf(0), lit(a))
        val rv = pages(a)["11"]!!
        val old = rv.adapter
        refresh(rv.parent as SwipeRefreshLayout)
        // A pull must replace the adapter with a new instance that holds the reloaded products.
        waitFor { rv.adapter is CategorySeemoreImage && rv.adapter !== old }
        lay(a.binding.root)
        row(rv, 0).performClick()
        // An unverified user without a profile gets a dialog that includes the edit profile card.
        assertEquals(listOf(true, true), dialog())
        P.setProfile(a, Profile().apply { name = "A"; businessName = "B"; email = "a@b.in"; isVerify = 0 })
        row(rv, 0).performClick()
        // With a full profile that is still unverified, the dialog shows without the edit profile
        // card. Neither tap opens the details screen.
        assertEquals(listOf(true, false), dialog())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun categoryDetailsRecordsAndOpensContactsSkipsMissingOnesTogglesWishAndReturns7() {
        login(verified = true, count = 9)
        val p11 = items("categories/products/11")
        // Rows are chosen so that, judging by the toasts below, row 1 has no email and row 2 has
        // no website.
        val a = details(CategoryDetailsActivity::class.java, arrayListOf(p11[0], p11[6], items("categories/products/12")[0]))
        val rv = a.binding.categoryDetailsList
        contacts(a, rv)
        row(rv, 1).findViewById<View>(R.id.email).performClick()
        assertEquals("No Email Available", ShadowToast.getTextOfLatestToast())
        row(rv, 2).findViewById<View>(R.id.web).performClick()
        assertEquals("No Website Available", ShadowToast.getTextOfLatestToast())
        wishAndBack(a, rv)
        // Only the four contact taps in contacts() are recorded. The taps on missing contacts and
        // on wishes add nothing.
        assertEquals(4, server.interactions(phone).size)
    }

    @Test
    fun categoryDetailsShowsProfileDialogInsteadOfSeventhContactWhenUnverified() {
        // Starting at 5 taps, the first dial raises the count to 6. The next tap shows the profile
        // dialog instead of dialling.
        login(verified = false, count = 5)
        val a = details(CategoryDetailsActivity::class.java, items("categories/products/11"))
        val number = row(a.binding.categoryDetailsList, 0).findViewById<View>(R.id.number)
        number.performClick()
        assertEquals("tel:+919825000001", started(a).dataString)
        assertEquals(6, P.getInt(a, P.without_verify_click_count))
        number.performClick()
        assertEquals(listOf(true, true), dialog())
        shadowOf(a.mainLooper).idle()
        assertNull(shadowOf(a).nextStartedActivity)
        // Only the completed dial of product 1, with interaction type 2, is recorded. The blocked
        // tap records nothing.
        assertEquals(1, server.interactionCount(phone, 1, 2))
    }

    @Test
    fun wishTapsWithExpiredTokenLeaveHeartsAsTheyWere() {
        login(verified = true)
        // Row 1's product is wished through the backend with a valid token, so its heart starts
        // filled.
        call("api/v1/customer/wish-list/add", token, FormBody.Builder().add("product_id", "${items("categories/products/11")[1].id}").build())
        val a = details(CategoryDetailsActivity::class.java, items("categories/products/11"))
        // The stored token is replaced, so the app's wish calls fail and each tap shows a toast.
        P.saveString(pre, P.token, "expired")
        val rv = a.binding.categoryDetailsList
        for (i in 0..1) row(rv, i).findViewById<View>(R.id.imgLike).performClick()
        waitFor { ShadowToast.shownToastCount() == 2 }
        // Both hearts keep their state from before the failed taps.
        assertEquals(listOf(R.drawable.ic_like, R.drawable.ic_wish_selected), listOf(heart(rv, 0), heart(rv, 1)))
    }

    @Test
    fun singleFeedDetailsHasNoContactLimit() {
        // A count of 6 on an unverified user would block CategoryDetailsActivity, yet every
        // contact opens here.
        login(verified = false, count = 6)
        val a = details(SingleFeedDetailsActivity::class.java, items("categories/products/11"))
        contacts(a, a.binding.categoryDetailsList)
        wishAndBack(a, a.binding.categoryDetailsList)
    }

    /**
     * Signs in, then sets the verify flag and the click count the screens read.
     */
    private fun login(verified: Boolean, count: Int = 0) {
        pre = Robolectric.buildActivity(Activity::class.java).get()
        token = signIn(pre, phone)
        P.saveBoolean(pre, P.isVerify, verified)
        P.setInt(pre, P.without_verify_click_count, count)
    }

    /**
     * Fetches a product list straight from the backend with the bearer token and parses it into
     * the app's model.
     */
    private fun items(path: String): ArrayList<CategoryProduct> {
        return Gson().fromJson(call("api/v1/$path", token), Array<CategoryProduct>::class.java).toCollection(ArrayList())
    }

    private fun seeMore(sub: String): SeeMoreActivity {
        // "id" names the category, and "sub_cat_id" chooses the starting tab.
        val i = Intent(app, SeeMoreActivity::class.java).putExtra("id", "1").putExtra("sub_cat_id", sub)
        return Robolectric.buildActivity(SeeMoreActivity::class.java, i).setup().get().also { a -> waitFor { a.binding.viewpager.adapter != null } }
    }

    /**
     * Laying out makes the ViewPager create its page views. Each page's list is keyed by the sub
     * category of its first product. Pages whose adapter hasn't loaded are left out.
     */
    private fun pages(a: SeeMoreActivity): Map<String, RecyclerView> {
        lay(a.binding.root)
        val vp = a.binding.viewpager
        return (0 until vp.childCount).map { vp.getChildAt(it).findViewById<RecyclerView>(R.id.CategoryList) }
            .filter { it.adapter is CategorySeemoreImage }.associateBy { (it.adapter as CategorySeemoreImage).list[0].subCategoryId!! }
    }

    /**
     * Returns the indexes of the first three tab rows whose name is drawn in white, that is, the
     * highlighted tabs.
     */
    private fun lit(a: SeeMoreActivity): List<Int> {
        lay(a.binding.root)
        return (0 until 3).filter { row(a.binding.categoryTypeList, it).findViewById<TextView>(R.id.txtCategoryName).currentTextColor == Color.WHITE }
    }

    private fun dialog() = ShadowDialog.getLatestDialog().let { d -> listOf(d.isShowing, d.findViewById<View>(R.id.cardEditProfile) != null) }

    private fun <T : Activity> details(c: Class<T>, list: ArrayList<CategoryProduct>): T {
        // Opens the screen at position 0, with "11" as the category id.
        val i = Intent(app, c).putExtra("list", list).putExtra("pos", 0).putExtra("catId", "11")
        return Robolectric.buildActivity(c, i).setup().get()
    }

    private fun contacts(a: Activity, rv: RecyclerView) {
        val r = row(rv, 0)
        // Taps the WhatsApp, number, email and web buttons of row 0 in turn and collects the
        // intent each one starts.
        val got = listOf(R.id.imgWtsappLink, R.id.number, R.id.email, R.id.web).map { r.findViewById<View>(it).performClick(); started(a) }
        // The email intent is wrapped in a chooser, so its SENDTO intent sits in EXTRA_INTENT.
        val mail = got[2].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_VIEW, "https://wa.me/919825000001", Intent.ACTION_DIAL, "tel:+919825000001",
            Intent.ACTION_CHOOSER, Intent.ACTION_SENDTO, "mailto:ramesh.patel@example.com", Intent.ACTION_VIEW, "https://example.com/patel-silk-house"),
            listOf(got[0].action, got[0].dataString, got[1].action, got[1].dataString, got[2].action, mail.action, mail.dataString, got[3].action, got[3].dataString))
        // Interaction types 1 to 4 match the four buttons, and each is recorded once for product
        // 1.
        assertEquals(listOf(1, 1, 1, 1), (1..4).map { server.interactionCount(phone, 1, it) })
    }

    private fun wishAndBack(a: Activity, rv: RecyclerView) {
        assertEquals(R.drawable.ic_like, heart(rv))
        row(rv, 0).findViewById<View>(R.id.imgLike).performClick()
        waitFor { heart(rv) == R.drawable.ic_wish_selected }
        // The wish list then holds only row 0's product, which has id 1.
        assertEquals(listOf(1), items("customer/wish-list").map { it.id })
        row(rv, 0).findViewById<View>(R.id.imgLike).performClick()
        waitFor { heart(rv) == R.drawable.ic_like }
        assertEquals(0, items("customer/wish-list").size)
        a.findViewById<View>(R.id.imgBack).performClick()
        // Going back finishes the screen with result code 7.
        assertEquals(7, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }

    /**
     * Gives the resource id the like image's drawable was created from.
     */
    private fun heart(rv: RecyclerView, i: Int = 0) = shadowOf(row(rv, i).findViewById<ImageView>(R.id.imgLike).drawable).createdFromResId

    private fun started(a: Activity): Intent {
        var i: Intent? = null
        // Polls, so starts that happen after the tap returns are still caught.
        waitFor { shadowOf(a).nextStartedActivity.also { i = it } != null }
        return i!!
    }

    /**
     * The view is laid out first so the holder exists. The !! fails for a position that has no
     * bound row.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        lay(rv)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }
}
