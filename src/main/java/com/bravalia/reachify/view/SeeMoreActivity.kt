/*
 * Shows a horizontal strip of subcategories above a ViewPager that has one page of products for
 * each subcategory, and keeps the strip and the pager in step. onCreate asks ViewModel for the
 * subcategories of the "id" extra. When they arrive they replace list, both adapters are built,
 * and the entry matching "sub_cat_id" becomes the highlighted strip item. Tapping the strip moves
 * the pager, and swiping the pager scrolls and highlights the strip; selectedPos is the state both
 * paths share. Each page loads its own products, and a tapped product opens the detail screen for
 * verified users, while everyone else gets a dialog.
 */
package com.bravalia.reachify.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bravalia.reachify.R
import com.bravalia.reachify.adapter.CategorySeemoreImage
import com.bravalia.reachify.adapter.SeeMoreTopListAdapter
import com.bravalia.reachify.databinding.ActivityCategoryBinding
import com.bravalia.reachify.model.SubCategory
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view_model.ViewModel
import com.todkars.shimmer.ShimmerRecyclerView

class SeeMoreActivity : AppCompatActivity() {
    lateinit var binding: ActivityCategoryBinding
    lateinit var adapter: SeeMoreTopListAdapter
    /**
     * Index into list of the highlighted subcategory. It also supplies the catId extra when a
     * product is opened.
     */
    var selectedPos = 0
    var catId = ""
    /**
     * Replaced whole each time subcategories arrive. The pager's page count and each page's
     * product request read it.
     */
    var list = ArrayList<SubCategory>()
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result != null) {
                if (result.data != null) {
                    val isRefresh = result.data!!.getBooleanExtra("isRefresh", false)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        Log.d("=====a", intent.getStringExtra("id").toString())
        ViewModel().GetSubCategory(
            this,
            intent.getStringExtra("id").toString()
        ).observe(
            this
        ) {
            // Assigned before the pager adapter is built so that getCount sees the new size.
            list = it
            // Reset so that, when no id matches, the first item is selected. The loop does not
            // stop early, so with duplicate ids the last match wins; for ids [4, 7, 9] and
            // sub_cat_id "7", selectedPos becomes 1.
            selectedPos = 0;
            it.forEachIndexed { index, subCategory ->
                if (subCategory.id.toString() == intent.getStringExtra("sub_cat_id").toString()) {
                    selectedPos = index
                }
            }
            adapter = SeeMoreTopListAdapter(
                this, selectedPos,
                it, object : SeeMoreTopListAdapter.Click {
                    override fun click(position: Int) {
                        // Set before moving the pager, so onPageSelected finds the positions equal
                        // and skips a second strip update.
                        selectedPos = position
                        binding.viewpager.currentItem = position
                    }
                }
            )
            binding.categoryTypeList.adapter = adapter
            // A new pager adapter is created on every delivery, with one page for each entry in
            // list.
            val pagerAdapter = AdapterSeeMorePager(
                this
            )
            binding.viewpager.adapter = pagerAdapter
            adapter.setItemPos(selectedPos)
            binding.categoryTypeList.scrollToPosition(selectedPos)
        }

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                Log.e("scroll sate", "" + state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.e("scroll", "" + position)
            }

            override fun onPageSelected(position: Int) {
                Log.e("selected", "" + position)
                // keep the top category list in step with the swiped page
                if (position != selectedPos) {
                    // A strip tap sets selectedPos beforehand, so this branch runs for swipes
                    // rather than taps.
                    binding.categoryTypeList.smoothScrollToPosition(position)
                    selectedPos = position
                    adapter.setItemPos(position)
                }
            }
        })
        manageClick()
    }

    private fun onInfinitePageChangeCallback(listSize: Int) {
    }


    private fun getSubCatProduct(id: String) {
        catId = id
        ViewModel().GetCategoryProduct(this, catId).observe(this, {

        })
    }


    /**
     * The back button just finishes the activity and returns no result.
     */
    private fun manageClick() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }


    /**
     * Declared inner so it can read the activity's list, selectedPos and resultLauncher.
     */
    inner class AdapterSeeMorePager(val context: Context) : PagerAdapter() {
        override fun getCount(): Int {

            return list.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Pages are identified by their root view, which instantiateItem returns. The cast
            // expects the layout root to be a LinearLayout.
            return view === `object` as LinearLayout
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with attachToRoot false and added to the container manually further down,
            // as PagerAdapter expects.
            val v = inflater.inflate(R.layout.adapter_category_slider_item, container, false)
            Log.e("adapter pos", position.toString())
            Log.e("adapter pos id", list.get(position).id.toString())
            val listCategoryRv: ShimmerRecyclerView = v.findViewById(R.id.CategoryList)
            val swipeRefreshLayout = v.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            // The pull indicator is cleared at once, and the list's shimmer shows the reload
            // instead.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.isRefreshing = false
                // Reloads this page's products with the same page position.
                getData(listCategoryRv, position)
            }
            getData(listCategoryRv, position)
            container.addView(v)
            return v
        }

        /**
         * Requests the products of the subcategory at position and puts a fresh image adapter on
         * the page's list each time data arrives.
         */
        private fun getData(listCategoryRv: ShimmerRecyclerView, position: Int) {
            listCategoryRv.showShimmer()
            ViewModel()
                .GetCategoryProduct(this@SeeMoreActivity, list[position].id.toString())
                .observe(this@SeeMoreActivity, {
                    listCategoryRv.setAdapter(
                        CategorySeemoreImage(
                            context,
                            it,
                            object : CategorySeemoreImage.ItemClick {
                                override fun itemClick(i: Int) {
                                    // The verified flag in shared preferences decides whether a
                                    // tapped product opens or a dialog appears.
                                    if (SharedPreferenceUtils.getBoolean(
                                            this@SeeMoreActivity,
                                            SharedPreferenceUtils.isVerify
                                        )
                                    ) {
                                        resultLauncher.launch(
                                            Intent(
                                                context,
                                                CategoryDetailsActivity::class.java
                                            )
                                                .putExtra("list", it as java.io.Serializable)
                                                .putExtra("pos", i)
                                                .putExtra(
                                                    "catId",
                                                    list[selectedPos].id.toString()
                                                )
                                        )
                                    } else {
                                        val model =
                                            SharedPreferenceUtils.getProfile(this@SeeMoreActivity)
                                        // A profile counts as filled in when name and email are
                                        // non-empty and businessName is non-null.
                                        if (!model.name.isNullOrEmpty() && model.businessName != null && !model.email.isNullOrEmpty()
                                        ) {
                                            // A filled-in profile with isVerify exactly 0 gets the
                                            // notify dialog; any other value, null included, leads
                                            // to the profile dialog.
                                            if (model.isVerify != null && model.isVerify == 0) {
                                                Utils.shownotyfyDialog(this@SeeMoreActivity)
                                            } else {
                                                Utils.showProfileDialog(this@SeeMoreActivity, true)
                                            }
                                        } else {
                                            Utils.showProfileDialog(this@SeeMoreActivity, true)
                                        }
                                    }
                                }
                            })
                    )
                    listCategoryRv.hideShimmer()
                })
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the root view that instantiateItem added for this page.
            container.removeView(`object` as LinearLayout)
        }

    }


}
