package com.cymetro.dabb.view.activity

import android.os.Bundle
import androidx.annotation.StringRes
import base.BaseActivity
import databinding.PlainScreenBinding

/**
 * The plainest form of a screen that the app starts but whose code is missing: its title, and
 * one line for each thing its starter handed it.
 */
open class PlainScreenActivity(@StringRes private val titleId: Int) : BaseActivity() {

    lateinit var binding: PlainScreenBinding

    /**
     * The layout is inflated without a parent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlainScreenBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        binding.title.setText(titleId)
        binding.detail.text = details().joinToString("\n")
    }

    /** "key: value" for each extra of the starting intent. */
    @Suppress("DEPRECATION")
    open fun details(): List<String> {
        // With no extras the detail text stays empty.
        val extras = intent.extras ?: return emptyList()
        // Keys are sorted so the lines keep the same order however the intent was built.
        return extras.keySet().sorted().map { "$it: ${extras.get(it)}" }
    }
}
