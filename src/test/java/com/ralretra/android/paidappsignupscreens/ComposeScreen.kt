package com.ralretra.android.paidappsignupscreens

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and clicks a Compose screen through its semantics tree, as accessibility services see it (no compose ui-test here). */
object ComposeScreen {
    private fun root(v: View): ViewRootForTest? = when {
        v is ViewRootForTest -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
        else -> null
    }

    fun nodes(a: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots(a).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun roots(a: Activity): List<ViewRootForTest> {
        // every window: the activity's and Compose's popups (dropdown menus, dialogs)
        @Suppress("UNCHECKED_CAST")
        val views = Class.forName("android.view.WindowManagerGlobal").let { c ->
            c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View>
        }
        // only this activity's windows: an earlier test's activity may still hold its own (a dialog's decor has the
        // application's context, its content the dialog's)
        fun activityOf(v: View) = listOfNotNull(v, (v as? ViewGroup)?.getChildAt(0)).firstNotNullOfOrNull { w ->
            generateSequence(w.context) { (it as? android.content.ContextWrapper)?.baseContext }.firstOrNull { it is Activity } }
        return (listOf(a.window.decorView) + views.filter { it !== a.window.decorView && it.isAttachedToWindow && activityOf(it) === a })
            .mapNotNull(::root)
    }

    fun text(n: SemanticsNode) = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
    ).joinToString(" ")

    fun dump(a: Activity) = nodes(a).joinToString("\n") { n ->
        "  ".repeat(generateSequence(n) { it.parent }.count() - 1) + "#${n.id} '${text(n)}'" +
            (if (n.config.getOrNull(SemanticsActions.OnClick) != null) " [click]" else "")
    }

    /**
     * Runs the main looper's tasks due within the next [ms] (at most 500: a running spinner posts frame after frame)
     * and moves the clock on by [ms].
     */
    fun pump(ms: Long = 20) {
        val looper = shadowOf(Looper.getMainLooper()) as org.robolectric.shadows.ShadowPausedLooper
        val until = android.os.SystemClock.uptimeMillis() + ms
        for (i in 1..500) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > until) break
            looper.runOneTask()
        }
        val now = android.os.SystemClock.uptimeMillis()
        if (now < until) org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(until - now))
    }

    /** Advances the main looper (and Compose's frames) until [condition] holds. */
    fun waitFor(a: Activity, what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            pump()
            roots(a).forEach { it.measureAndLayoutForTest() } // as a frame would: subcomposed content (Scaffold, lazy lists) appears
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen:\n${dump(a)}")
            Thread.sleep(20)
        }
    }

    fun find(a: Activity, text: String) = nodes(a).firstOrNull { text(it).contains(text) }

    /** Waits for a node showing [text] and clicks it (or its nearest clickable ancestor). */
    fun click(a: Activity, text: String) {
        waitFor(a, "'$text'") { find(a, text) != null }
        val target = generateSequence(find(a, text)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        pump(50)
    }

    fun type(a: Activity, node: SemanticsNode, value: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }
}
