/*
 * Shows one row per HomeCategory with the category name and a nested product list built by
 * ProductSubListAdapter from that category's products. The same itemclick listener is handed down,
 * so a tap on the row reports Click(position) while a tap on a product inside it reports
 * ProductClick with the category id.
 */
package com.bravalia.reachify.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravalia.reachify.databinding.AdapterProductListBinding
import com.bravalia.reachify.model.HomeCategory

class ProductListAdapter(val context:Context,val categorylist:ArrayList<HomeCategory>,val itemclick:itemclick):RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {

    class ViewHolder(var binding:AdapterProductListBinding):RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterProductListBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return categorylist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A category with null products gets no inner adapter, so a recycled row drops the one it had.
        holder.binding.productSubList.adapter = categorylist[position].products?.let {
            // The category id goes down with the products so a product tap can report its
            // category; a null id is sent on as 0.
            ProductSubListAdapter(context,categorylist[position].products,itemclick,categorylist[position].id)
        }

        holder.binding.txtProductName.setText(categorylist[position].name)
        // The position captured at bind time is the index into categorylist that Click receives.
        holder.binding.llproduct.setOnClickListener {
            itemclick.Click(position)
        }




    }


}
