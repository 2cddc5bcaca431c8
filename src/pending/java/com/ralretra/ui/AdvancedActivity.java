/*
 * Screen with version details, a support link, an optional monkey-back button and two bug-report
 * lists, saved and submitted. The layout is built once in onCreate, while refreshSetupState fills
 * in versions and rebuilds the lists from BugReports whenever an AdvancedSetup is present. A
 * choice in the saved list's context menu reaches update through the Observer link, which asks the
 * setup's report manager to delete or submit that report; the submitted list has no menu items or
 * observer. The event bus is told about resume and pause.
 */
package com.ralretra.ui;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralretra.AppConfig;
import com.ralretra.BaseActivity1;
import com.ralretra.BugReports;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.VersionInfo;
import com.ralretra.ui.widgets.ReportListMenu;
import com.ralretra.util.DateFormats;
import com.ralretra.util.debug.DebugChecks;
import com.ralretra.util.debug.Log2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class AdvancedActivity extends BaseActivity1 implements Observer
{

	/**
	 * Last lists read from BugReports, held so a rebuild can be skipped and so a context-menu item
	 * index can be mapped back to its Bundle.
	 */
	ArrayList<Bundle> bugReports;
	ArrayList<Bundle> submittedReports;
    
    private ReportListMenu savedReportsMenu;
    private ReportListMenu submittedReportsMenu;
    
    public AdvancedActivity()
    {
        Log2.debug("AdvancedActivity, AdvancedActivity 1");
    }

    public View versionsList;
    public TextView appVersionView;
    public TextView srcVersionView;
    public TextView prodVersionView;
    public TextView versionView;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle icicle)
    {
        super.onCreate(icicle);

        // When the base class asks to finish early, none of the views below are set up and the
        // view and menu fields stay null.
        if (shouldFinishEarly() == true)
        {
            return;
        }

        SJPhone.sEventBus.addEvent(SJPhone.sEventBus.createEvent(this, AppConfig.getInstance()));

        Log2.debug("AdvancedActivity.onCreate");

        setContentView(R.layout.advanced_activity);

        initLayout();

        appVersionView = (TextView) findViewById(R.id.advanced_activity_app_version);
        srcVersionView = (TextView) findViewById(R.id.advanced_activity_src_version);
        prodVersionView = (TextView) findViewById(R.id.advanced_activity_prod_version);
        versionView = (TextView) findViewById(R.id.advanced_activity_version);
        versionsList = findViewById(R.id.advanced_activity_versions_list);

		findViewById(R.id.advanced_open_support_site).setOnClickListener(new SupportSiteClickListener(this));

		final View button_monkey = findViewById(R.id.advanced_monkey_back);
		button_monkey.setOnClickListener(new MonkeyBackClickListener(this));
		// The button always gets its listener; the config flag only decides whether it is shown.
		button_monkey.setVisibility(AppConfig.getInstance().isMonkeyBackEnabled() ? View.VISIBLE : View.GONE);
        
        LinearLayout activityLinearLayout = (LinearLayout) findViewById(R.id.advanced_activity_linearlayout);

        savedReportsMenu = new ReportListMenu(this);
        
        savedReportsMenu.setTitle(SJPhone.getInstance().getString(R.string.AdvancedActivity_SavedBugReportsLabel));
        savedReportsMenu.build();
        // Only the saved list is observed, so only its context-menu choices reach update.
        savedReportsMenu.addObserver(this);
        
        savedReportsMenu.setMenuCaption(SJPhone.getInstance().getString(R.string.Bugreport_ContextMenuCaption));
        // The ids 1, 2 and 3 are the menuId values that update switches on for delete, submit and
        // cancel.
        savedReportsMenu.addMenuItem(SJPhone.getInstance().getString(R.string.AdvancedActivity_DeleteItemText), 1);
        savedReportsMenu.addMenuItem(SJPhone.getInstance().getString(R.string.AdvancedActivity_SubmitItemText), 2);
        savedReportsMenu.addMenuItem(SJPhone.getInstance().getString(R.string.AdvancedActivity_CancelItemText), 3);
        
        // Adding at getChildCount appends each list after the views already in the layout.
        activityLinearLayout.addView(savedReportsMenu.getView(), activityLinearLayout.getChildCount());
        
        submittedReportsMenu = new ReportListMenu(this);
        submittedReportsMenu.setTitle(SJPhone.getInstance().getString(R.string.AdvancedActivity_SubmittedBugReportsLabel));
        submittedReportsMenu.build();
        
        activityLinearLayout.addView(submittedReportsMenu.getView(), activityLinearLayout.getChildCount());
        
    }

    /**
     * Refreshes the screen from the current setup.
     */
    @Override
    public final void refreshSetupState()
    {
        Log2.debug("AdvancedActivity, SetupActivity 1");
        AdvancedSetup setup = (AdvancedSetup) getSetup();
        if (setup != null)
        {
            Log2.debug("AdvancedActivity, SetupActivity isSigned=" + setup.account.isSigned());

            // Version rows are shown only when the report manager allows it; their texts are set
            // either way.
            int visibility = setup.reportManager.isVersionsVisible() ? View.VISIBLE : View.GONE;
            versionsList.setVisibility(visibility);

            // Show the version string.
            appVersionView.setText(R.string.app_version);
            srcVersionView.setText(R.string.src_version);
            prodVersionView.setText(R.string.prod_version);
            versionView.setText(SJPhone.getInstance().getString(R.string.advanced_activity_version, 
                   VersionInfo.getInstance().getVersionString()));  

			refreshBugReports();
			refreshSubmittedReports();
        }
    }

	private static Date parseReportDate(final Bundle data)
	{
		String dateString = data.getString("date") + " " + data.getString("time");
		// Date and time are joined by a space and parsed with a pattern whose time part uses dots
		// between hours, minutes and seconds.
		SimpleDateFormat p = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
		Date date = new Date();
		try
		{
			date = p.parse(dateString);
		}
		catch (Exception e)
		{
			// On a parse failure the assertion is reported and the current time, set before the
			// try, is returned instead.
			DebugChecks.fail("assertion failed");
		}
		return date;
	}

	private void refreshBugReports()
	{
		if ((AdvancedSetup) getSetup() == null)
		{
			return;
		}
		ArrayList<Bundle> newReports = BugReports.getSaved();
		// Lists are compared by identity, so the menu is rebuilt only when BugReports returns a
		// different list object, not when the same list's contents change.
		if (bugReports == newReports)
		{
			return;
		}
		savedReportsMenu.clear();
		bugReports = newReports;
		for (Bundle data : bugReports)
		{
			// Items are added in list order, which lets update use the menu's item index directly
			// into bugReports.
			savedReportsMenu.addItem(data.getString("description"), DateFormats.formatDateTime(parseReportDate(data)));
		}
	}

	private void refreshSubmittedReports()
	{
		if ((AdvancedSetup) getSetup() == null)
		{
			return;
		}
		ArrayList<Bundle> newSubmitted = BugReports.getSubmitted();
		if (submittedReports == newSubmitted)
		{
			return;
		}
		submittedReportsMenu.clear();
		submittedReports = newSubmitted;
		for (Bundle data : submittedReports)
		{
			// Submitted reports show their id as the second text instead of a date.
			submittedReportsMenu.addItem(data.getString("description"), data.getString("id"));
		}
	}

	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        
        savedReportsMenu.createContextMenu(menu, v);        
        submittedReportsMenu.createContextMenu(menu, v);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // Short-circuits: the saved menu gets the item first, then the submitted menu, and the
        // base class only if neither handles it.
        return savedReportsMenu.handleContextItem(item) ||
                submittedReportsMenu.handleContextItem(item) ||
                super.onContextItemSelected(item);
    }
    
    /**
     * Lets the current setup handle the back action.
     */
    @Override
    public void onBackPressed()
    {       
        // Back is routed to the setup instead of the base implementation; with no setup the press
        // is ignored.
        AdvancedSetup setup = (AdvancedSetup) getSetup();
        if (setup != null)
        {
            setup.goBack();
        }        
    }

    @Override
    public void update(Observable observable, Object data)
    {
        Log2.debug("AdvancedActivity, update 1");
        
        if(observable == savedReportsMenu)
        {
            Map map = (Map)data;
            
            if(map.get("name").equals("contextMenuItemSelected"))
            {
                // itemIndex selects from bugReports as last built, and menuId is the id given to
                // addMenuItem in onCreate.
                int itemIndex = (Integer)map.get("itemIndex");
                int menuId = (Integer)map.get("menuId");  
                Log2.debug("AdvancedActivity, update 2 itemIndex=" + itemIndex);
                switch(menuId)
                {
                    case 1:
                        Log2.debug("AdvancedActivity, update 3 Delete");   
					{
						ArrayList<Bundle> reports = bugReports;
						// Both actions need a setup; without one the selection is dropped.
						AdvancedSetup setup = (AdvancedSetup) getSetup();
						if (setup != null)
						{
							String file = reports.get(itemIndex).getString("file");
							setup.reportManager.deleteReport(file, getResultHandler());
						}
						break;
					}
					case 2:
						Log2.debug("AdvancedActivity, update 3 Submit");
					{
						ArrayList<Bundle> reports = bugReports;
						AdvancedSetup setup = (AdvancedSetup) getSetup();
						if (setup != null)
						{
							String file = reports.get(itemIndex).getString("file");
							setup.reportManager.submitReport(file, getResultHandler());
						}
                        break;
					}
					case 3:
						Log2.debug("AdvancedActivity, update 3 Cancel");
                        break;
                    // Any id other than 1 to 3 is reported as a failed assertion and otherwise
                    // ignored.
                    default: DebugChecks.fail("assertion failed");
                } 
            }
        }
        
   }

    @Override
    protected void onResume()
    {
        super.onResume();
        SJPhone.sEventBus.onActivityResumed(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        SJPhone.sEventBus.onActivityPaused(this);
    }
	

}
