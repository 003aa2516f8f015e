package com.talrenix.the3i.presentation.screens.login

import androidx.navigation.NavController

lateinit var navController: NavController
var continueAuthCheck = false
const val AUTH_CHECK_TASK = "AUTH_CHECK_TASK"
