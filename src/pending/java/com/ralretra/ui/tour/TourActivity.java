/*
 * Shows a tour as pages in a ViewPager filled by a TourPagerAdapter. Back presses go to the
 * current TourFragment instead of the default handling.
 */
package com.ralretra.ui.tour;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ralretra.BaseActivity1;
import com.ralretra.R;
import com.ralretra.SJPhone;

/**
 * @see BaseActivity1
 */
public class TourActivity extends BaseActivity1 {

	// UI
	ViewPager pager;
	TourPagerAdapter adapter;
	
	/**
	 * Starts at -1; resetSlideIndex sets it to 0.
	 */
	int slideIndex = -1;

	// Looks up the drawable named "tour_slide_<index>" in the application package
	static int getSlideDrawableId(int index) {
		// getIdentifier returns 0 when no drawable has that name, e.g. index 7 with no
		// "tour_slide_7".
		return SJPhone.getContext().getResources().getIdentifier("tour_slide_" + index, "drawable", SJPhone.getContext().getPackageName());
	}

	static int resetSlideIndex(TourActivity activity) {
		activity.slideIndex = 0;
		return 0;
	}

	// ------------------------------------------------
	// Life Cycle
	// ------------------------------------------------

	@Override
	public void onBackPressed() {
		

		// super.onBackPressed is not called here, so back only does what the fragment decides.
		TourFragment f = (TourFragment)getCurrentFragment();
		if (f !=null){
			f.handleBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Returning here leaves pager and adapter null.
		if (shouldSkipLayout())
		{
			return;
		}
		
		setContentView(R.layout.tour_activity);

		pager = (ViewPager)findViewById(R.id.TourPager);
		adapter = new TourPagerAdapter(this,  this.getSupportFragmentManager());
		pager.setAdapter(adapter);
	}
}
