/*
 * Shows a two-column grid of the products passed in by the launching screen, and opens a detail
 * screen when one is tapped. onCreate inflates the binding and reads the "list" extra. It then
 * sets the grid layout, builds the adapter in getData and wires the back button in manageClick.
 * The same list object backs the adapter and is passed whole to the detail screen, together with
 * the tapped position.
 */
package com.bravalia.reachify.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bravalia.reachify.adapter.WishListAdapter
import com.bravalia.reachify.databinding.ActivitySearchFeedBinding
import com.bravalia.reachify.model.CategoryProduct

class SearchFeedActivity : AppCompatActivity() {
    lateinit var binding: ActivitySearchFeedBinding;
    var isLoading = true
    lateinit var adapter: WishListAdapter
    var list = ArrayList<CategoryProduct>()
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
        binding = ActivitySearchFeedBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The cast is unchecked, so the launching intent must put an ArrayList<CategoryProduct>
        // under "list". If the extra is missing, null is cast to a non-null type and the screen
        // fails in onCreate.
        list = intent.getSerializableExtra("list") as ArrayList<CategoryProduct>
        // Uses two spans per row, so five products fill three rows and leave the last one half
        // empty.
        binding.search.layoutManager = GridLayoutManager(this, 2)
        getData()

        manageClick()
    }


    private fun getData() {
        // The shimmer is hidden again at the end of this method, because the data is already in
        // memory and there is no load to wait for.
        binding.search.showShimmer()
        adapter =
            WishListAdapter(this, list, object : WishListAdapter.Click {
                override fun click(position: Int) {
                    // The detail screen gets the full list plus the tapped index so it can open at
                    // that product; catId is fixed at 0 here.
                    resultLauncher.launch(
                        Intent(
                            applicationContext,
                            CategoryDetailsActivity::class.java
                        ).putExtra("list", list as java.io.Serializable)
                            .putExtra("pos", position)
                            .putExtra("catId", 0)
                    )

                }

            })
        binding.search.adapter = adapter
        binding.search.hideShimmer()
    }

    private fun manageClick() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }


}
