/*
 * Wraps a cursor, digs through up to ten CursorWrapper layers to the AbstractWindowedCursor
 * beneath, and forwards window access, window filling and move callbacks straight to it. The
 * constructor finds that target once, and nothing reassigns it afterwards.
 */
package app.cursor;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import markers.ApiMarker;

/**
 * Exposes the CursorWindow of the underlying AbstractWindowedCursor.
 */
@ApiMarker
public class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor {
	
	private AbstractWindowedCursor windowedCursor;

	@ApiMarker
	public WindowedCursorWrapper(@NonNull Cursor wrapped) {
		super(wrapped);
		Cursor c = wrapped;
		// Unwrap nested CursorWrappers, at most 10 levels deep.
		int max = 10;
		int count = 0;
		// Example: a wrapper around a wrapper around a windowed cursor ends on that cursor after
		// two passes; eleven nested wrappers stop after ten passes while still on a wrapper, and
		// the check below throws.
		while (count < max && c instanceof CursorWrapper) {
			c = ((CursorWrapper) c).getWrappedCursor();
			count++;
		}
		if (c instanceof android.database.AbstractWindowedCursor){
			windowedCursor = (AbstractWindowedCursor) c;
		} else {
			throw new IllegalArgumentException("Unknown type: " + c.getClass().getName());
		}
	}

	@ApiMarker
	public void replaceWindow(@Nullable CursorWindow window) {
		windowedCursor.setWindow(window);
	}

	@ApiMarker
	@Override
	public void fillWindow(int position, @NonNull CursorWindow window) {
		windowedCursor.fillWindow(position, window);
	}
	
	@Nullable
	@ApiMarker
	@Override
	public CursorWindow getWindow() {
		return windowedCursor.getWindow();
	}

	@NonNull
	@Override
	public final Cursor getWrappedCursor() {
		return windowedCursor;
	}

	@Override
	public final boolean onMove(int oldPosition, int newPosition) {
		return windowedCursor.onMove(oldPosition, newPosition);
	}
	
}
