// Stand-in for Rambler's SwipeLayout (ru.rambler.libs.swipe_layout), written from the app's callers: the library can't be had here.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain FrameLayout that keeps a horizontal swipe offset (no gestures, nothing moves). */
public class SwipeLayout extends FrameLayout {
  private int offset;

  public SwipeLayout(Context context) { super(context); }

  public SwipeLayout(Context context, AttributeSet attrs) { super(context, attrs); }

  public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

  public int getOffset() { return offset; }

  public void setOffset(int offset) { this.offset = offset; }

  /** Swipes back to the closed position. */
  public void close() { setOffset(0); }
}
