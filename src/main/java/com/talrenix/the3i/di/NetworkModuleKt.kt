package com.talrenix.the3i.di

const val AUTH_TOKEN = "auth_token"
