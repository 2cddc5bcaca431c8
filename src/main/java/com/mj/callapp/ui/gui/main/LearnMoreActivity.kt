/*
 * Shows a static learn-more page whose text links can be tapped. The toolbar's navigation icon and
 * the up action both go through the back dispatcher to close the screen. The view model is created
 * by Koin on first access.
 */
package com.mj.callapp.ui.gui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.mj.callapp.AppResources
import com.mj.callapp.ui.gui.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class LearnMoreActivity : BaseActivity() {
        companion object {
                fun open(ctx: Context) {
                        ctx.startActivity(Intent(ctx, LearnMoreActivity::class.java))
                }
        }

        private lateinit var toolbar: Toolbar

        private val viewModel: LearnMoreViewModel by viewModel()

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(AppResources.LayoutResources.activity_learn_more)

                val rootView = requireViewById<View>(AppResources.ViewIds.root_layout)
                applyRootInsets(rootView)

                toolbar = this.requireViewById(AppResources.ViewIds.toolbar)
                setSupportActionBar(toolbar)
                // supportActionBar is non-null here because setSupportActionBar has just installed
                // the toolbar.
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setDisplayShowHomeEnabled(true)
                toolbar.setNavigationOnClickListener {
                        onBackPressedDispatcher.onBackPressed()
                }

                // LinkMovementMethod lets the TextView respond to taps on links in its text.
                requireViewById<TextView>(AppResources.ViewIds.learn_more_text).movementMethod = LinkMovementMethod.getInstance()

        }

        /**
         * Up navigation is handled as a back press, so it pops this screen the same way the system
         * back button does.
         */
        override fun onSupportNavigateUp(): Boolean {
                onBackPressedDispatcher.onBackPressed()
                return super.onSupportNavigateUp()
        }
}
