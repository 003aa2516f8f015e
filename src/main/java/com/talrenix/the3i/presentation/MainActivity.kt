/*
 * Inflates ActivityMainBinding after the Hilt base onCreate has injected the activity, then makes
 * its root the content view; binding is a lateinit set here, before any other use of it.
 */
package com.talrenix.the3i.presentation

import android.os.Bundle
import com.talrenix.the3i.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher activity: activity_main's main_nav_host_fragment hosts the nav graph.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
