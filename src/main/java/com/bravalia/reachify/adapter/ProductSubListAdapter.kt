/*
 * Shows the products of one category, each as its first image loaded by Glide from IMAGE_BASE_URL
 * plus that image path, with the app logo as placeholder while loading. A tap goes to the shared
 * itemclick listener as ProductClick, carrying a copy of the whole product list, the tapped
 * position and the category id.
 */
package com.bravalia.reachify.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravalia.reachify.R
import com.bravalia.reachify.databinding.AdapterSubProductListBinding
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.service.RetrofitHelper

class ProductSubListAdapter(val context:Context, val list: List<CategoryProduct>?, val itemClick:itemclick, val catId:Int?) : RecyclerView.Adapter<ProductSubListAdapter.ViewHolder>() {

    class ViewHolder(var binding:AdapterSubProductListBinding):RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterSubProductListBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding)
    }

    // At most 10 products are shown per category
    override fun getItemCount(): Int {
        // The list must be non-null here: 14 products give 10 rows and 6 products give 6.
        return if (list!!.size<=10){
            list.size;
        }else{
            10
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // images must not be null; with an empty list the row shows the placeholder, not the image
        // of the product it showed before.
        if (list!![position].images!!.size>0){
            Glide.with(context).load(RetrofitHelper.IMAGE_BASE_URL+list!![position].images!!.get(0)).placeholder(R.drawable.ic_reachify_logo).into(holder.binding.img)
        } else {
            Glide.with(context).clear(holder.binding.img)
            holder.binding.img.setImageResource(R.drawable.ic_reachify_logo)
        }

        holder.binding.root.setOnClickListener {
            // The whole list is copied, including any products past the tenth that have no row.
            // The listener gets a new ArrayList rather than this adapter's own list.
            val productList = ArrayList<CategoryProduct>()
            productList.addAll(list!!)
            Log.e("data",position.toString())
            itemClick.ProductClick(productList,position,catId?:0)
        }



    }


}
