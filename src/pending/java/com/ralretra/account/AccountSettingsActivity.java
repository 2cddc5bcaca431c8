/*
 * Shows the account preference screen. onCreate picks a platform theme by SDK level before
 * inflating preferences_activity, and on SDK 21 and above paints the window root with the settings
 * theme's background color; onPostCreate inserts a toolbar whose back button finishes the
 * activity. The static instance is set in onPostCreate and onResume and cleared in onPause. As a
 * result, refresh, which AuthenticationService calls after writing the aggregation flags, updates
 * the aggregation checkbox only while the screen is showing.
 */
package com.ralretra.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralretra.R;

public class AccountSettingsActivity extends PreferenceActivity {

	static void log(String text){
		AccountLog.write(ContactUtils.class.getName(), text);
	}
	
	private static AccountSettingsActivity instance = null;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is set before addPreferencesFromResource so the preference views are inflated
		// with it: SDK 11 to 13 gets Holo, 14 to 20 gets DeviceDefault, 21 and above gets
		// DeviceDefault_Settings, and below 11 no theme is set here.
		if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            log("set theme Theme_DeviceDefault, 11 <= SDK_INT < 14");
			setTheme(android.R.style.Theme_Holo);
		} else if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            log("set theme Theme_DeviceDefault, 14 <= SDK_INT < 21");
			setTheme(android.R.style.Theme_DeviceDefault);
        } else if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            try {
                log("[AccountSettingsActivity]: set theme Theme_DeviceDefault_Settings, SDK_INT >= 21");
                setTheme(android.R.style.Theme_DeviceDefault_Settings);

                TypedValue colorValue = new TypedValue();
                // Reads colorBackground from the settings style itself; the TypedArray is recycled
                // in finally even if getValue throws.
                TypedArray attrs = getBaseContext().obtainStyledAttributes(android.R.style.Theme_DeviceDefault_Settings,
                        new int[]{android.R.attr.colorBackground});
                try {
                    attrs.getValue(0, colorValue);
                } finally {
                    attrs.recycle();
                }
                ColorDrawable backgroundColor = null;
                // type range of TypedValue color values
                if (28 <= colorValue.type && colorValue.type <= 31) {
                    log("[AccountSettingsActivity]: background color = " + colorValue.data);
                    backgroundColor = new ColorDrawable ( colorValue.data );
                }
                else {
                    // When the attribute is not an inline color, DeviceDefault is applied instead.
                    log("[AccountSettingsActivity]: background is not a color!!! use fallback theme");
                    setTheme(android.R.style.Theme_DeviceDefault);
                }
                getWindow().getDecorView().getRootView().setBackground(backgroundColor);
            } catch(Exception e) {
                setTheme(android.R.style.Theme_DeviceDefault);
            }
		}

        addPreferencesFromResource(R.xml.preferences_activity);

        Preference aggregationSetting = this.findPreference("account.settings.contacts.aggregation");
        // Below SDK 11, aggregation is disabled, defaulted to false and its summary suffixed. From
        // SDK 11 on, the listener accepts every change by returning true, so the new value is
        // stored.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            aggregationSetting.setEnabled(false);
            aggregationSetting.setDefaultValue(new Boolean(false));
            aggregationSetting.setSummary(aggregationSetting.getSummary() + ". Unavailable on your system.");

        } else {

            aggregationSetting.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    return true;
                }
            });
        }
	}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Toolbar toolbar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Assumes the list's third ancestor is a LinearLayout, and adds the toolbar at index 0
            // so it sits above the list.
            LinearLayout root = (LinearLayout)findViewById(android.R.id.list).getParent().getParent().getParent();
            toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.view_toolbar, root, false);
            root.addView(toolbar, 0);
        }
        else {
            ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
            ListView content = (ListView) root.getChildAt(0);
            // Below SDK 14 the content is rebuilt. The list is added first and the toolbar last,
            // so the toolbar overlays the list's top edge. The list is padded down by the action
            // bar height, taken from the theme attribute when it resolves.
            root.removeAllViews();
            toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.view_toolbar, root, false);
            int height;
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                height = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            } else {
                height = toolbar.getHeight();
            }
            content.setPadding(0, height, 0, 0);
            root.addView(content);
            root.addView(toolbar);
        }

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

		// Set before updateAggregationSummary, which does nothing while instance is null.
		instance = this;
        updateAggregationSummary();
	}

    private void updateAggregationSummary() {
        log("Updating aggregation check box summary");

        // The summary shows the error string when the error flag is true (default false). The
        // checkbox is set from the aggregation key, which defaults to true. The cast requires the
        // preference with that key to be a CheckBoxPreference.
        if (instance != null) {
            SharedPreferences defaultPrefs = getDefaultPreferences(AccountSettingsActivity.instance);
            boolean isError = defaultPrefs.getBoolean("account.settings.contacts.aggregation.error", false);
            log("Is error flag? " + isError);

            Preference aggregationSetting = this.findPreference("account.settings.contacts.aggregation");
            if (aggregationSetting != null) {
                aggregationSetting.setSummary(isError ? getResources().getString(R.string.accountsettings_settings_checkbox_contacts_aggregation_error) : getResources().getString(R.string.accountsettings_settings_checkbox_contacts_aggregation_summary));
                CheckBoxPreference sbAggregationCPrefs = (CheckBoxPreference) aggregationSetting;
                sbAggregationCPrefs.setChecked(getDefaultPreferences(AccountSettingsActivity.instance).getBoolean("account.settings.contacts.aggregation", true));
            }
        }
    }

    @Override
    public void onResume() {
        instance = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Clearing here makes refresh do nothing while the screen is paused or gone.
        instance = null;
        super.onPause();
    }

    public static void refresh() {
        if (instance != null) {
            instance.updateAggregationSummary();
        }
    }


	
	public static SharedPreferences getDefaultPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void setBooleanPreference(Context context, String key, boolean value) {
		SharedPreferences.Editor defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		defaultPreferences.putBoolean(key, value);
		// commit writes synchronously, so the value is stored before a following refresh reads it.
		defaultPreferences.commit();
	}
}
