package com.mj.callapp.ui.gui.recents

import android.content.Context
import androidx.annotation.DrawableRes

fun resourceUri(ctx: Context, @DrawableRes resId: Int): String {
    return "android.resource://${ctx.resources.getResourcePackageName(resId)}/${ctx.resources.getResourceTypeName(
        resId
    )}/$resId"
}
