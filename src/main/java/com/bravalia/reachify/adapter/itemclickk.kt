/*
 * Callbacks taking a position: a tap with a type, an add and a remove.
 */
package com.bravalia.reachify.adapter

interface itemclickk {

    fun click(position:Int,type:Int)
    fun add(position: Int)
    fun remove(position: Int)
}
