package com.mj.callapp.ui.gui.recents

import android.content.Context
import androidx.annotation.v_2

fun resourceUri(ctx: Context, @v_2 resId: Int): String {
    return "android.resource://${ctx.resources.getResourcePackageName(resId)}/${ctx.resources.getResourceTypeName(
        resId
    )}/$resId"
}
