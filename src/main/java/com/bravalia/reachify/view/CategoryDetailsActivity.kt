/*
 * Shows a vertical list of category products passed in by the launching intent, opens it scrolled
 * to the tapped item, and handles the adapter's wish-list and contact callbacks. Each callback
 * makes a new ViewModel and observes the LiveData it returns. On a successful wish-list change,
 * the item's wishList is edited in place and addRemove redraws the list and sets isRefresh.
 * Contact taps are counted in preferences: an unverified user with six or more taps gets the
 * profile dialog instead. Going back returns result code 7 carrying isRefresh so the caller can
 * decide whether to reload.
 */
package com.bravalia.reachify.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.aghajari.zoomhelper.ZoomHelper
import com.bravalia.reachify.adapter.CategoryDetailsListAdapter
import com.bravalia.reachify.adapter.itemclickk
import com.bravalia.reachify.databinding.ActivityCategoryDetailsBinding
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.model.Wish
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view_model.ViewModel

class CategoryDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityCategoryDetailsBinding
    /**
     * Becomes true after any successful add or remove and is sent back to the caller from
     * onBackPressed.
     */
    var isRefresh = false
    lateinit var categoryDetailsAdapter: CategoryDetailsListAdapter
    /**
     * The callbacks below index into this list by adapter position and edit its items directly.
     */
    var list = ArrayList<CategoryProduct>()
    var catId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryDetailsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The launcher must supply "list" as a serializable ArrayList of CategoryProduct; without
        // it this cast fails and the screen cannot open.
        list = intent.getSerializableExtra("list") as ArrayList<CategoryProduct>
        // Calling toString on a missing extra yields the text "null", so catId is never a null
        // reference.
        catId = intent?.getStringExtra("catId").toString()
        // Defaults to 0 and is used both by the adapter and for the first scroll.
        var pos = intent.getIntExtra("pos", 0)
        categoryDetailsAdapter = CategoryDetailsListAdapter(
            this, list, pos,
            object : itemclickk {
                override fun remove(position: Int) {
                    // Without a network connection, the tap does nothing and shows no message.
                    if (Utils.checkNetwork(this@CategoryDetailsActivity)) {
                        var viewModel = ViewModel()
                        var data = viewModel.RemoveWishList(
                            this@CategoryDetailsActivity,
                            list[position].id.toString()
                        )
                        data.observe(this@CategoryDetailsActivity, Observer {
                            if (it) {
                                // An empty wishList is how this screen marks the item as no longer
                                // wished before redrawing.
                                list[position].wishList = ArrayList()
                                addRemove(list[position].categoryId)
                            }

                        })
                    }
                }

                override fun click(position: Int, type: Int) {
                    // This tap count is kept across launches in preferences and rises with every
                    // contact action that gets past the check below.
                    var count= SharedPreferenceUtils.getInt(
                        this@CategoryDetailsActivity,
                        SharedPreferenceUtils.without_verify_click_count
                    )
                    // For example, an unverified user at count 6 sees the dialog and the count
                    // stays 6; at count 5 the action runs and the count becomes 6. A verified user
                    // is never stopped here.
                    if (!SharedPreferenceUtils.getBoolean(
                            this@CategoryDetailsActivity,
                            SharedPreferenceUtils.isVerify
                        ) && count >=6){
                        Utils.showProfileDialog(
                            this@CategoryDetailsActivity, true
                        )
                    }else {

                        val viewModel = ViewModel()

                        // The type is sent as text. The branches below read it as 1 for the
                        // WhatsApp link, 2 for the dialer, 3 for email and 4 for the website.
                        val data = viewModel.GetIntraction(
                            this@CategoryDetailsActivity, list[position].id.toString(),
                            type.toString()
                        )
                        data.observe(this@CategoryDetailsActivity, Observer {
                            // The branch runs whenever the LiveData emits, whatever the value is.
                            when (type) {
                                1 -> {
                                    // seller is dereferenced with !!, so it has to be present; a
                                    // null link skips the action.
                                    list[position].seller!!.whatsappLink?.let {

                                        try {
                                            val uri: Uri = Uri.parse(it.toString())
                                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                            startActivity(intent)

                                        } catch (e: Exception) {

                                        }

                                    }
                                }

                                2 -> {
                                    // Open the dialer with the seller's phone number
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:" + list[position].seller!!.phoneNumber)
                                    startActivity(intent)
                                }

                                3 -> {
                                    // A missing email skips the chooser; otherwise the seller's
                                    // address becomes the mailto recipient.
                                    list[position].seller!!.email?.let {
                                        val uri = Uri.parse("mailto:" + list[position].seller!!.email)
                                        val sendIntent = Intent(Intent.ACTION_SENDTO, uri)
                                        startActivity(Intent.createChooser(sendIntent, ""))
                                    }

                                }

                                4 -> {
                                    list[position].seller!!.website?.let {
                                        // This opens the website in the app that views web links,
                                        // such as the browser; with none, the tap does nothing.
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(list[position].seller!!.website))
                                        try {
                                            startActivity(intent)
                                        } catch (e: ActivityNotFoundException) {
                                        }
                                    }
                                }
                            }

                        })
                        // The count is raised at once, before the observer runs, and for verified
                        // users as well.
                        SharedPreferenceUtils.setInt(
                            this@CategoryDetailsActivity,
                            SharedPreferenceUtils.without_verify_click_count,
                            count + 1
                        )

                    }
                }

                override fun add(position: Int) {
                    if (Utils.checkNetwork(this@CategoryDetailsActivity)) {
                        val viewModel = ViewModel()
                        val data = viewModel.AddWishList(
                            this@CategoryDetailsActivity,
                            list[position].id.toString()
                        )
                        data.observe(this@CategoryDetailsActivity, Observer {
                            if (it) {
                                // A single default Wish is enough to mark the item as wished
                                // locally.
                                var wishes =
                                    ArrayList<Wish>()
                                wishes.add(
                                    Wish()
                                )
                                list[position].wishList = wishes
                                addRemove(list[position].categoryId)

                            }

                        })
                    }
                }

            })


        binding.categoryDetailsList.adapter = categoryDetailsAdapter
        binding.categoryDetailsList.layoutManager = LinearLayoutManager(applicationContext)
        manageClick()
        // Scrolling after the adapter and layout manager are set puts the tapped product in view.
        binding.categoryDetailsList.scrollToPosition(
            pos
        )

    }

    /**
     * This redraws every row, not just the changed item, and tells the caller to refresh on return.
     */
    internal fun addRemove(categoryId: String?) {
        isRefresh = true
        categoryDetailsAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        var intent = Intent()
        intent.putExtra("isRefresh", isRefresh)
        // Result code 7 and the "isRefresh" extra are what the caller receives, on both the system
        // back action and the back image.
        setResult(7, intent)
        finish()
    }

    private fun manageClick() {
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * ZoomHelper sees each touch first; if it consumes the event, normal dispatch to the views is
     * skipped.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        return ZoomHelper.getInstance()
            .dispatchTouchEvent(ev!!, this) || super.dispatchTouchEvent(ev)
    }
}
