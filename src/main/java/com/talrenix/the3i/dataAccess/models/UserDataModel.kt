package com.talrenix.the3i.dataAccess.models

/**
 * Field order matches the positional construction in readFromLocal, so reordering swaps values.
 */
data class UserDataModel(
    val authToken : String = "",
    val name: String = "",
    val prevUsername: String = "",
    val prevPassword: String = ""
)
