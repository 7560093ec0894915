/*
 * Callbacks for category row taps and for product taps in nested lists.
 */
package com.bravalia.reachify.adapter

import com.bravalia.reachify.model.CategoryProduct

interface itemclick {
    fun Click(position: Int)

    fun ProductClick(data: ArrayList<CategoryProduct>, position: Int, catId: Int)
}
