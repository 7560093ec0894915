/*
 * Lists wishlist products, each shown as its first image loaded by Glide from IMAGE_BASE_URL plus
 * that image path, with the app logo as placeholder. A tap reports only the row position through
 * Click, and that position indexes the list passed to the constructor.
 */
package com.bravalia.reachify.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravalia.reachify.R
import com.bravalia.reachify.databinding.AdapterCategoryListBinding
import com.bravalia.reachify.model.CategoryProduct
import com.bravalia.reachify.service.RetrofitHelper

class WishListAdapter(val context:Context, val list:ArrayList<CategoryProduct>, private val itemClick:Click) : RecyclerView.Adapter<WishListAdapter.ViewHolder>() {

    class ViewHolder(var binding:AdapterCategoryListBinding):RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCategoryListBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // images must not be null; with an empty list the image view shows the placeholder, not
        // another product's picture.
        if (list[position].images!!.size>0){
            // Only images[0] is loaded. The logo shows until the load finishes.
            Glide.with(context).load(RetrofitHelper.IMAGE_BASE_URL+list[position].images!!.get(0)).placeholder(R.drawable.ic_reachify_logo).into(holder.binding.img)
        } else {
            Glide.with(context).clear(holder.binding.img)
            holder.binding.img.setImageResource(R.drawable.ic_reachify_logo)
        }

        holder.binding.root.setOnClickListener {
           itemClick.click(position)
        }

    }

    /**
     * Receives the bound row position for a tap. The matching product is list at that position.
     */
    interface Click{

        fun click(position: Int)
    }

}
