/*
 * Wraps a single read-only integer, img, set when the object is built.
 */
package com.bravalia.invoicemaker.model

class Introduction(val img: Int)
