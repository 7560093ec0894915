/*
 * Drives HomeActivity under Robolectric against the test backend held in `server`, checking what a
 * signed-in user sees on the home screen. Most tests first call login() to get a token, optionally
 * upload a profile with fillProfile(), then launch the screen with home(). The launch waits until
 * the activity has stored a fresh "profile" in shared preferences. Dialog checks count every
 * dialog shown so far in the test, not just the latest one. Started activities are read one at a
 * time from the Robolectric queue through nextStarted().
 */
package com.bravalia.reachify

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravalia.reachify.adapter.ProductListAdapter
import com.bravalia.reachify.adapter.itemclick
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.model.HomeCategory
import com.bravalia.reachify.service.RetrofitHelper
import com.bravalia.reachify.util.SharedPreferenceUtils as P
import com.bravalia.reachify.view.*
import com.elvatra.studio.util.Permission
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class HomeTest : BackendTest() {
    private val phone = "+919800000001"

    /**
     * Grants every permission in Permission.permissions before signing in, then returns the string
     * from signIn, which fillProfile passes on as the request token.
     */
    private fun login(): String {
        shadowOf(app).grantPermissions(*Permission.permissions.toTypedArray())
        return signIn(Robolectric.buildActivity(Activity::class.java).setup().get(), phone)
    }

    /**
     * Opens the app's "sharedPreference" file; mode 0 is MODE_PRIVATE.
     */
    private val prefs get() = app.getSharedPreferences("sharedPreference", 0)

    private fun home(): HomeActivity {
        // Drops the stored profile so the wait below ends only once this launch has saved its own
        // profile; a value left by an earlier launch would satisfy it at once.
        prefs.edit().remove("profile").commit()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { waitFor { prefs.contains("profile") } }
    }

    private fun fillProfile(token: String) {
        // The path is resolved against the test's working directory.
        val png = RequestBody.create(MediaType.parse("image/png"), File("stubs/backend/data/images/product-red.png"))
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("name", "Asha")
            .addFormDataPart("email", "asha@example.com").addFormDataPart("business_name", "Asha Silks")
            .addFormDataPart("image", "p.png", png).build()
        call("api/v1/customer/update-profile", token, body)
    }

    /**
     * Searches depth-first through every descendant and is true on the first TextView whose text
     * contains s.
     */
    private fun hasText(v: View, s: String): Boolean = v is TextView && v.text.contains(s) ||
        v is ViewGroup && (0 until v.childCount).any { hasText(v.getChildAt(it), s) }

    /**
     * ShadowDialog keeps every dialog shown during the test, so this count is cumulative across
     * launches; a count that stays the same after another home() proves that launch showed no new
     * one.
     */
    private fun dialogs(s: String) = ShadowDialog.getShownDialogs().count { hasText(it.window!!.decorView, s) }

    /**
     * Reads the raw stored value, so it is null when the key is absent; assertEquals(false, …)
     * therefore checks that a Boolean false was actually written.
     */
    private fun verified() = prefs.all["is_verify"]

    private fun nextStarted(): Intent {
        var i: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured on the first
        // non-null read; each call consumes exactly one started activity.
        waitFor { shadowOf(app).nextStartedActivity.also { i = it } != null }
        return i!!
    }

    @Test
    fun filledUnverifiedProfileIsShownWithNotifyDialogOnce() {
        fillProfile(login())
        val a = home()
        assertEquals("Asha", a.binding.txtName.text.toString())
        assertEquals("Asha Silks", a.binding.txtBusiName.text.toString())
        // Polls until the profile image holds a loaded bitmap whose pixel at (40, 40) has this
        // exact ARGB value, which shows the uploaded picture was displayed.
        waitFor { (a.binding.imgProfile.drawable as? BitmapDrawable)?.bitmap?.getPixel(40, 40) == 0xffc82832.toInt() }
        assertEquals(1, dialogs("under review"))
        assertEquals(false, verified())
        // Relaunching must not repeat the review dialog: the cumulative count stays at 1.
        home()
        assertEquals(1, dialogs("under review"))
    }

    @Test
    fun emptyProfileAsksToCompleteItAndVerifiedShowsVerifiedOnce() {
        login()
        home()
        assertEquals(1, dialogs("Complete your profile to see"))
        assertEquals(false, verified())
        // Marks the user verified on the server; the next launch fetches the profile again and
        // stores is_verify as true.
        server.verifyUser(phone)
        home()
        assertEquals(true, verified())
        assertEquals(1, dialogs("is verified."))
        home()
        assertEquals(1, dialogs("is verified."))
        // The "complete your profile" dialog from the first launch is still the only one, so
        // verified launches never add another.
        assertEquals(1, dialogs("Complete your profile to see"))
    }

    @Test
    fun bannerPagesOpenTheirUrls() {
        login()
        val a = home()
        // Reaches into the carousel for its ViewPager, its first child, to count and select pages.
        val pager = a.binding.crouselView.getChildAt(0) as ViewPager
        waitFor { pager.adapter?.count == 3 }
        // Selecting the middle page makes the ViewPager keep both neighbours, so all three pages
        // become children under the default offscreen limit of one.
        pager.setCurrentItem(1, false)
        waitFor { pager.childCount == 3 }
        // Child order need not follow page order, which is why the URLs are compared as a set at
        // the end.
        val urls = (0 until 3).map {
            val img = pager.getChildAt(it).findViewById<ImageView>(R.id.img)
            waitFor { img.drawable is BitmapDrawable }
            img.performClick()
            nextStarted().also { i -> assertEquals(Intent.ACTION_VIEW, i.action) }.data.toString()
        }
        assertEquals(setOf("https://example.com/advertise", "https://example.com/offers", "https://example.com/new-sellers"), urls.toSet())
    }

    private fun rows(a: HomeActivity): RecyclerView {
        val rv = a.binding.productList
        // Waits for all 8 category rows, then lays the list out so view holders exist for
        // findViewHolderForAdapterPosition.
        waitFor { rv.adapter?.itemCount == 8 }
        lay(rv)
        return rv
    }

    private fun tapProduct(a: HomeActivity, pos: Int) {
        // The first row's nested product list shows 10 items, and pos indexes into it.
        val sub = (rows(a).findViewHolderForAdapterPosition(0) as ProductListAdapter.ViewHolder).binding.productSubList
        assertEquals(10, sub.adapter!!.itemCount)
        sub.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    @Test
    fun verifiedUserOpensProductDetailsAndSeeMore() {
        login()
        server.verifyUser(phone)
        val a = home()
        tapProduct(a, 2)
        val i = nextStarted()
        assertEquals(SingleFeedDetailsActivity::class.java.name, i.component!!.className)
        assertEquals(2, i.getIntExtra("pos", -1))
        assertEquals("11", i.getStringExtra("catId"))
        // The row shows 10 products, but the intent carries 12.
        assertEquals(12, (i.getSerializableExtra("list") as List<*>).size)
        (rows(a).findViewHolderForAdapterPosition(3) as ProductListAdapter.ViewHolder).binding.llproduct.performClick()
        val m = nextStarted()
        assertEquals(SeeMoreActivity::class.java.name, m.component!!.className)
        assertEquals("2", m.getStringExtra("id"))
        assertEquals("21", m.getStringExtra("sub_cat_id"))
    }

    @Test
    fun unverifiedProductTapShowsDialogInstead() {
        val token = login()
        tapProduct(home(), 0)
        // The count is 2 because launching the screen already showed one "complete your profile"
        // dialog and the tap showed another.
        assertEquals(2, dialogs("Complete your profile to see"))
        fillProfile(token)
        tapProduct(home(), 0)
        // Again 2: one "under review" dialog comes from the relaunch after the profile was filled,
        // and one from the tap.
        assertEquals(2, dialogs("under review"))
        // The taps only showed dialogs, so no activity was queued.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun unverifiedProductTapBeforeAnyProfileAsksToCompleteIt() {
        login()
        prefs.edit().remove(P.phone).commit()
        // home() is bypassed because its wait on the stored profile is not relied on here.
        tapProduct(Robolectric.buildActivity(HomeActivity::class.java).setup().get(), 0)
        // Only one dialog is counted here, which means this launch with no stored phone showed
        // none and the tap showed the one counted.
        assertEquals(1, dialogs("Complete your profile to see"))
    }

    @Test
    fun rowOfCategoryWithoutProductsDropsTheProductsOfTheRowItReuses() {
        val rows = arrayListOf(HomeCategory().apply { id = 11; products = listOf(CategoryProduct()) }, HomeCategory().apply { id = 12 })
        // The click callbacks are left empty because this test only checks what binding does to a
        // reused holder.
        val adapter = ProductListAdapter(Robolectric.buildActivity(Activity::class.java).setup().get(), rows, object : itemclick {
            override fun ProductClick(data: ArrayList<CategoryProduct>, position: Int, catId: Int) {}
            override fun Click(position: Int) {}
        })
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Binds one holder first to a row with products and then to row 12, which has none; the
        // reused holder must not keep row 11's nested adapter.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertNull(holder.binding.productSubList.adapter)
    }

    @Test
    fun searchOpensResultsOrSaysNoneFound() {
        login()
        val a = home()
        a.binding.etSearch.setText("saree")
        // Fires the keyboard's search action directly, as if the user had pressed search.
        a.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val i = nextStarted()
        assertEquals(SearchFeedActivity::class.java.name, i.component!!.className)
        assertEquals(12, (i.getSerializableExtra("list") as List<*>).size)
        a.binding.etSearch.setText("zzz")
        a.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // No match starts no activity; the toast is polled because the search result arrives
        // asynchronously.
        waitFor { ShadowToast.getTextOfLatestToast() == "No product found" }
    }

    @Test
    fun menuTogglesAndOpensItsScreens() {
        login()
        val b = home().binding
        b.imgMenu.performClick()
        assertEquals(View.VISIBLE, b.llMenu.visibility)
        assertEquals("Reachify 1.0", b.txtVersion.text.toString())
        b.imgMenu.performClick()
        assertEquals(View.GONE, b.llMenu.visibility)
        // Maps each menu entry to the page path it must open under RetrofitHelper.WEB_URL.
        mapOf(b.llAdvertising to "advertiswithus", b.llAbout to "about-us", b.llPrivacy to "privacy-policy",
            b.llTearmsCondition to "terms", b.llContactus to "contacts").forEach { (v, page) ->
            v.performClick()
            val i = nextStarted()
            assertEquals(WebViewActivity::class.java.name, i.component!!.className)
            val url = i.getStringExtra("url")!!
            assertEquals(RetrofitHelper.WEB_URL + "/" + page, url)
            // Each URL is also fetched for real and must answer 200, so every linked page exists
            // on the test server.
            assertEquals(200, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code() })
        }
        b.lleditProfile.performClick()
        val e = nextStarted()
        assertEquals(EditProfileActivity::class.java.name, e.component!!.className)
        // The edit-profile entry opens the profile screen in edit mode.
        assertTrue(e.getBooleanExtra("isEdit", false))
        b.imgLike.performClick()
        assertEquals(LikeFeedActivity::class.java.name, nextStarted().component!!.className)
    }
}
