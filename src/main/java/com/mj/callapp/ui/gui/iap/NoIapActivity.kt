/*
 * Shows a fixed screen from the no_iap_activity layout, with a toolbar whose up arrow leads back;
 * other code starts it through the companion open with any Context.
 */
package com.mj.callapp.ui.gui.iap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ralretra.R
import com.mj.callapp.ui.gui.BaseActivity
import timber.log.Timber

class NoIapActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.no_iap_activity)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // supportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports android.R.id.home; it is treated as back, and the item still goes
        // on to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun open(ctx: Context) {
            Timber.d("open()")
            ctx.startActivity(Intent(ctx, NoIapActivity::class.java))
        }
    }
}
