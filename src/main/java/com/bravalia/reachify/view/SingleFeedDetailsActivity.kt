/*
 * Shows a scrollable list of category products handed over by the calling screen, opening at a
 * chosen position, and lets the user add or remove products from the wishlist or contact a
 * product's seller. The list, the category id and the start position arrive as intent extras. The
 * adapter reports taps through the itemclickk callbacks, which call ViewModel and act on its
 * LiveData results. A successful wishlist change sets isRefresh, which is returned to the caller
 * when the screen closes through the back key or the back image.
 */
package com.bravalia.reachify.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.reachify.adapter.CategoryDetailsListAdapter
import com.bravalia.reachify.adapter.itemclickk
import com.bravalia.reachify.databinding.ActivityCategoryDetailsBinding
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.model.Wish
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view_model.ViewModel

class SingleFeedDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityCategoryDetailsBinding
    lateinit var categoryDetailsAdapter: CategoryDetailsListAdapter
    /**
     * Becomes true after the first successful wishlist add or remove and never resets, so the
     * caller learns that any change happened.
     */
    var isRefresh=false
    /**
     * The adapter and the callbacks share this list, and the callbacks edit items by adapter
     * position, so those positions must index this list.
     */
    var list: ArrayList<CategoryProduct> = ArrayList()
    var catId =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryDetailsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Throws if the "list" extra is absent or is not an ArrayList.
        list=intent.getSerializableExtra("list") as ArrayList<CategoryProduct>
        // A missing extra becomes the text "null" rather than a null value.
        catId=intent?.getStringExtra("catId").toString()
        // Falls back to 0 when absent; the adapter receives it and the list scrolls to it once set
        // up.
        val pos = intent.getIntExtra("pos", 0)
        categoryDetailsAdapter= CategoryDetailsListAdapter(this,list,pos,object : itemclickk {
            override fun add(position: Int) {
                if (Utils.checkNetwork(this@SingleFeedDetailsActivity)) {
                    // The wishlist is marked only after the returned LiveData emits true; false or
                    // no emission leaves the item unchanged.
                    val model = ViewModel()
                    val data =
                        model.AddWishList(
                            this@SingleFeedDetailsActivity,
                            list.get(position).id.toString()
                        )
                    data.observe(this@SingleFeedDetailsActivity) {
                        if (it) {

                            // A one-element list holding an empty Wish marks the item as
                            // wishlisted in memory, and remove sets an empty list again.
                            list[position].wishList = arrayListOf(Wish())
                            addRemove()
                        }
                    }

                }
            }

            override fun remove(position: Int) {
                if (Utils.checkNetwork(this@SingleFeedDetailsActivity)) {
                    val model = ViewModel()
                    val data =
                        model.RemoveWishList(
                            this@SingleFeedDetailsActivity,
                            list.get(position).id.toString()
                        )
                    data.observe(this@SingleFeedDetailsActivity) {
                        if (it) {

                            list[position].wishList = arrayListOf()
                            addRemove()
                        }
                    }

                }
            }

            // The type selects the action: 1 opens the WhatsApp link, 2 the dialer, 3 an email
            // app, 4 the website. The action runs whenever the interaction LiveData emits,
            // whatever the value, and again on each later emission.
            override fun click(position: Int, type: Int) {
                val model = ViewModel()
                val data =
                    model.GetIntraction(
                        this@SingleFeedDetailsActivity,
                        list.get(position).id.toString(),
                        type.toString()
                    )
                data.observe(this@SingleFeedDetailsActivity) {
                    when (type) {
                        1 -> {
                            // The seller!! assertion throws if the product has no seller. A null
                            // link does nothing, and any failure to start the activity is
                            // swallowed.
                            list.get(position).seller!!.whatsappLink?.let {
                                try {
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(it.toString())
                                    ).apply {
                                        startActivity(this)
                                    }
                                }catch (e:Exception){

                                }
                            }

                        }


                        3 -> {
                            if (list.get(position).seller!!.email!=null) {
                                val intent = Intent(
                                    Intent.ACTION_SENDTO,
                                    Uri.parse("mailto:" + list.get(position).seller!!.email)
                                )
                                startActivity(Intent.createChooser(intent, ""))
                            }
                        }
                        2 -> {
                            // ACTION_DIAL only fills in the number in the dialer, so no call is
                            // placed until the user confirms.
                            Intent(Intent.ACTION_DIAL).also {
                                it.data =
                                    Uri.parse("tel:" + list.get(position).seller!!.phoneNumber)
                                startActivity(it)
                            }
                        }

                        4 -> {

                            if (list.get(position).seller!!.website != null){

                                // Opens the URL in the app that views web links, such as the
                                // browser; with none, the tap does nothing.
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(list.get(position).seller!!.website.toString())
                                )
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                }
                            }

                        }

                    }
                }

            }


        })
        binding.categoryDetailsList.adapter = categoryDetailsAdapter
        binding.categoryDetailsList.layoutManager = LinearLayoutManager(applicationContext)
   // Wires the back image to the same result path as the back key.
   manageClick()
        // Runs after the adapter and layout manager are attached, so the scroll has rows to
        // target.
        binding.categoryDetailsList.scrollToPosition(pos)
    }
    fun addRemove()
    {
        isRefresh = true
        // Rebinds every row, because addRemove is not told which position changed.
        categoryDetailsAdapter.notifyDataSetChanged()

    }

    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra("isRefresh",isRefresh)
        // RESULT_FIRST_USER is 1, so the result code is 7; the caller must check for that code to
        // read isRefresh.
        setResult(RESULT_FIRST_USER + 6, resultIntent);
        finish();

    }
    private fun manageClick()
    {

        // Calls onBackPressed so the result is also set when the back image is used.
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }

    }

}
