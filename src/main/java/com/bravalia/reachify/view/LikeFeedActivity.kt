/*
 * Shows the saved wish list as a two-column grid with a shimmer while it loads. It reloads when
 * the screen opens, on swipe-to-refresh, and when the details screen returns isRefresh set to
 * true. Tapping an item opens CategoryDetailsActivity through a result launcher, so that screen's
 * answer can trigger the reload.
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
import com.bravalia.reachify.databinding.ActivityLikeFeedBinding
import com.bravalia.reachify.view_model.ViewModel
import java.io.Serializable

class LikeFeedActivity : AppCompatActivity() {
    lateinit var binding: ActivityLikeFeedBinding
    lateinit var adapter: WishListAdapter
    var isLoading = true
    var resultLauncher: ActivityResultLauncher<Intent>

    init {
        // registerForActivityResult must be called before the activity is started, and the
        // constructor-time init block satisfies that.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result != null) {
                if (result.data != null) {
                    // A wish added or removed on the details screen reloads the list.
                    if (result.data!!.getBooleanExtra("isRefresh", false)) getData()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLikeFeedBinding.inflate(LayoutInflater.from(this))
        val view = binding.root
        setContentView(view)

        binding.wishList.layoutManager = GridLayoutManager(this, 2)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once, and the shimmer shown by getData signals
            // loading instead.
            binding.swipeRefreshLayout.isRefreshing = false
            getData()
        }
        getData()
        manageClick()
    }

    /**
     * Each emission builds a fresh adapter from the emitted list and replaces the old one, and the
     * shimmer is hidden only once data has arrived.
     */
    private fun getData() {
        binding.wishList.showShimmer()
        ViewModel().GetWishList(this).observe(this) {
            adapter = WishListAdapter(
                this,
                it,
                object : WishListAdapter.Click {
                    override fun click(position: Int) {
                        // Sends the whole emitted list with the tapped index, and catId is fixed
                        // at 0 for this screen.
                        resultLauncher.launch(
                            Intent(
                                applicationContext,
                                CategoryDetailsActivity::class.java
                            ).putExtra("list", it as Serializable)
                                .putExtra("pos", position)
                                .putExtra("catId", 0)
                        )
                    }
                })
            binding.wishList.adapter = adapter
            binding.wishList.hideShimmer()
        }
    }

    private fun manageClick() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }
}
