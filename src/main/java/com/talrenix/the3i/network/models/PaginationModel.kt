package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

/**
 * One page of a listing.
 */
data class PaginationModel<T>(@SerializedName("list") val list: List<T>)
