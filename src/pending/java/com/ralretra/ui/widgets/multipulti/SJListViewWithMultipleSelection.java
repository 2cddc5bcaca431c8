package com.ralretra.ui.widgets.multipulti;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralretra.R;
import com.ralretra.ListViewStyleables;

import java.util.HashSet;

/**
 * A list with up to three option buttons. In selection mode, taps toggle items, and an option
 * button reports the selected set and then leaves selection mode.
 */
public class SJListViewWithMultipleSelection extends FrameLayout implements View.OnClickListener {
	public SJListViewWithMultipleSelection(Context context) {
		super(context);
		
		init(context, null);
		
		// Built in code, so the inflater never calls this.
		onFinishInflate();
	}
	
	public SJListViewWithMultipleSelection(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context, attrs);
	}
	
	public SJListViewWithMultipleSelection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context, attrs);
	}
	
	/**
	 * This runs from every constructor, so the labels are already read when onFinishInflate
	 * applies them.
	 */
	private void init(Context c, AttributeSet attrs) {
		/*
		 * Inflate the custom layout
		 */
		inflate(c, R.layout.listview_with_multiple_selection, this);
		
		/*
		 * Use custom markup to define the text of the buttons shown by this list view
		 */
		TypedArray a = c.getTheme().obtainStyledAttributes(
				attrs, ListViewStyleables.MULTIPLE_SELECTION_LIST_VIEW, 0, 0);
		
		try {
			// Index 0 is the first attribute of MULTIPLE_SELECTION_LIST_VIEW. The value is null
			// when attrs is null or the attribute is not set.
			optionLabels = a.getTextArray(0);
		}
		finally {
			// The TypedArray is recycled even if reading it throws.
			a.recycle();
		}
	}
	
	public final void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}
	
	public final void setItemClickListener(AdapterView.OnItemClickListener listener) {
		// In selection mode the list holds the internal listener. A listener passed in now is
		// dropped, and exitSelectionMode restores the one saved on entry.
		if(!selectionMode) {
			listView.setOnItemClickListener(listener);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		/*
		 * Find and store the ListView
		 */
		listView = (ListView)findViewById(R.id.multiple_list_view);
		
		/*
		 * Find and store the Container of the options buttons
		 */
		optionsContainer = (ViewGroup)findViewById(R.id.multiple_list_view_options_container);
		
		/*
		 * Set a default value for the options container
		 */
		optionsContainer.setVisibility(View.GONE);
		
		/*
		 * Give each option button a click listener
		 */
		final int optionCount = optionsContainer.getChildCount();
		for(int i = 0; i < optionCount; i++) {
			View v = optionsContainer.getChildAt(i);
			
			v.setOnClickListener(this);
			/*
			 * By default the buttons do not show
			 * 
			 * We use XML markup to define how
			 * many buttons should be shown, and
			 * what their labels are (if any)
			 */
			v.setVisibility(View.GONE);
		}
		
		/*
		 * Show one button per label, if there are enough buttons
		 */
		if(optionLabels != null && optionLabels.length <= optionCount) {
			// If there are more labels than buttons, no button is shown at all. Each child used
			// here must be a TextView.
			for(int i = 0; i < optionLabels.length; i++) {
				View v = optionsContainer.getChildAt(i);
				v.setVisibility(View.VISIBLE);
				
				((TextView)v).setText(optionLabels[i]);
			}
		}
	}
	
	public final void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
	}
	
	public final void enableLongClickSelection() {
		if(!longClickEnabled) {
			longClickEnabled = true;
			
			// listView is set only in onFinishInflate. If this is called before that, the flag is
			// set but the listener is never installed, and later calls do nothing.
			if(listView != null) {
				previousLongClickListener = listView.getOnItemLongClickListener();
				listView.setOnItemLongClickListener(longClickListener);
			}
		}
	}
	
	public final void enterSelectionMode() {
		if(!selectionMode) {
			selectionMode = true;
			
			if(selectedItems != null) {
				selectedItems.clear();
			}
			
			if(listView != null) {
				// Auto-scrolling is turned off while the user picks items. The saved mode is put
				// back on exit.
				previousTranscriptMode = listView.getTranscriptMode();
				listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
				
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				
				previousClickListener = listView.getOnItemClickListener();
				listView.setOnItemClickListener(itemClickListener);
			}
			
			/*
			 * Show the options buttons
			 */
			optionsContainer.setVisibility(View.VISIBLE);
			
			if(selectionListener != null) {
				selectionListener.onSelectionModeStarted();
			}
		}
	}
	
	public final void exitSelectionMode() {
		if(selectionMode) {
			selectionMode = false;
			
			if(selectedItems != null) {
				selectedItems.clear();
			}
			
			if(listView != null) {
				listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
				
				// Setting the same adapter again clears the checked look of rows. The first
				// visible position is reapplied so the list does not jump to the top.
				ListAdapter adapter = listView.getAdapter();
				int p = listView.getFirstVisiblePosition();
				
				listView.setAdapter(adapter);
				listView.setSelection(p);
				
				/*
				 * Restore the previous click listener
				 */
				listView.setOnItemClickListener(previousClickListener);
				
				/*
				 * Restore the previous transcript mode
				 */
				listView.setTranscriptMode(previousTranscriptMode);
			}
			
			/*
			 * Hide the options buttons
			 */
			optionsContainer.setVisibility(View.GONE);
			
			if(selectionListener != null) {
				selectionListener.onSelectionModeFinished();
			}
		}
	}
	
	public final boolean isSelectionMode() {
		return selectionMode;
	}
	
	public final ListView getListView() {
		return listView;
	}

	/*
	 * Click listener for option items
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// A copy is passed because exitSelectionMode clears selectedItems right after the
		// callback.
		if(selectionListener != null) {
			/*
			 * Pass the listener a copy of the selected items
			 */
			HashSet<SelectedItem> idSet = new HashSet<SelectedItem>(selectedItems);
			
			// Option ids map to indices 0 to 2. Any other view gives no callback but still exits
			// selection mode.
			switch(v.getId()) {
			case R.id.multiple_list_view_option_1:
				selectionListener.onOptionSelected(0, idSet);
				break;
			case R.id.multiple_list_view_option_2:
				selectionListener.onOptionSelected(1, idSet);
				break;
			case R.id.multiple_list_view_option_3:
				selectionListener.onOptionSelected(2, idSet);
				break;
			}
		}
		
		/*
		 * Any click on an option exits
		 * selection mode
		 */
		exitSelectionMode();
	}
	
	public final void enableStackFromBottom() {
		if(listView != null) {
			listView.setStackFromBottom(true);
		}
	}
	
	public final void removeDivider() {
		if(listView != null) {
			listView.setDivider(null);
		}
	}
	
	public final void enableAlwaysScroll() {
		if(listView != null) {
			listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
	}
	
	public final int[] getScrollPosition() {
		int[] pos = new int[2];

		if(listView != null) {
			pos[0] = listView.getFirstVisiblePosition();

			View v = listView.getChildAt(0);
			// The offset is the top child's position below the padding, and it is negative when
			// the child is partly scrolled off. For example, top 8 with paddingTop 12 gives -4. An
			// empty list gives {position, 0}.
			pos[1] = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
		}

		return pos;
	}

	public final void saveScrollPosition() {
		int[] pos = getScrollPosition();
		savedFirstPosition = pos[0];
		savedTopOffset = pos[1];
	}
	
	public final void restoreScrollPosition() {
		int[] pos = new int[]{savedFirstPosition, savedTopOffset};

		setScrollPosition(pos);
	}
	
	public final void setScrollPosition(int[] pos) {
		// Arrays that do not have exactly two entries are ignored.
		if(listView != null && pos != null && 2 == pos.length)
		{
			listView.setSelectionFromTop(pos[0], pos[1]);
		}
	}

	/*
	 * Used to display the list of items
	 */
	ListView listView;
	
	/*
	 * Container of the option buttons
	 */
	private ViewGroup optionsContainer;
	
	/*
	 * Labels of the option buttons
	 */
	private CharSequence[] optionLabels;

	/*
	 * Used to indicate a mode in which every item can either be selected or 
	 * deselected by a tap
	 */
	boolean selectionMode = false;
	
	/*
	 * List of currently held selection items from the adapter
	 */
	HashSet<SelectedItem> selectedItems = new HashSet<SelectedItem>();
	
	private SelectionListener selectionListener;
	
	/*
	 * Used when long click selection is enabled
	 * 
	 * Otherwise not used at all
	 */
	private boolean longClickEnabled;
	private AdapterView.OnItemLongClickListener previousLongClickListener;
	/*
	 * Saved previous click listener
	 */
	private AdapterView.OnItemClickListener previousClickListener;
	/*
	 * Save a transcript mode, in case we need to restore it later
	 */
	private int previousTranscriptMode;
	
	/**
	 * Both values default to 0, so restoring before any save scrolls to the top.
	 */
	private int savedFirstPosition;
	private int savedTopOffset;
	
	/*
	 * Internal click listeners
	 */
	AdapterView.OnItemClickListener itemClickListener = new SelectionItemClickListener(this);
	/**
	 * Field initializers run before the constructor body, so these listeners exist by the time
	 * init and onFinishInflate run.
	 */
	AdapterView.OnItemLongClickListener longClickListener = new SelectionItemLongClickListener(this);
}
