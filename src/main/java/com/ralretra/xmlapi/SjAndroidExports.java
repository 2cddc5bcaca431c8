/*
 * Static helpers for locale-aware string comparison, charset conversion, packaged-asset access,
 * and device, build and display queries. The asset, display and most device methods read the
 * shared Context, so SetContext must run first; the asset methods also cache its AssetManager in
 * mAM on first use. The conversion, asset, identifier and call-state methods catch exceptions and
 * signal failure with null, false, 0, -1 or an empty string.
 */
package com.ralretra.xmlapi;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.text.CharacterIterator;
import java.text.Collator;
import java.text.StringCharacterIterator;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SjAndroidExports {
	
	/**
	 * Null until SetContext runs; meanwhile the display methods and the first asset call throw
	 * NullPointerException, while the identifier and call-state getters return their failure
	 * value.
	 */
	private static Context mContext = null;
    /**
     * Set once from mContext by the first asset call; a later SetContext does not refresh it.
     */
    private static AssetManager mAM = null;
	
	public static void SetContext(Context context){
    	mContext = context;
    }
	
	public static boolean collator_equals(Collator c, char a, char b) {
		return c.equals(String.valueOf(a), String.valueOf(b));
	}
	
	/**
	 * Uses the default-locale collator at tertiary strength, so case and accent differences count;
	 * the result is clamped, so a compare result of 17 becomes 1.
	 */
	public static int Localized_CompareStrings(String a, String b) {
		Collator c = Collator.getInstance();
		c.setStrength(Collator.TERTIARY);
		int res = c.compare(a, b);
		if (res > 0) return 1;
		else if (res < 0) return -1;
		else return 0;
	}
	
	/**
	 * Matches pattern char by char under primary strength, which ignores case and accents; an
	 * empty pattern gives false. 'Hello' with 'LL' matches at the first 'l'; with
	 * match_prefix_only only index 0 is tried, so 'h' fails and the result is false.
	 */
	public static boolean Localized_IsSubstringPresent(
			final String text,
	        final String pattern,
	        boolean match_prefix_only)
	{
		StringCharacterIterator i = new StringCharacterIterator(text);
		Collator cmp = Collator.getInstance();
		cmp.setStrength(Collator.PRIMARY);

		if (pattern.length() == 0) return false;

		for (char c = i.first(); c != CharacterIterator.DONE; c = i.next())
		{
			if (collator_equals(cmp, c, pattern.charAt(0)))
			{
				// Found a sequence start point
				boolean candidate = true;
		
				int steps_made = 0;
		
				for (int j = 1; j < pattern.length(); ++j)
				{
					c = i.next();
					++steps_made;
					if ( (c == CharacterIterator.DONE) ||
						 !collator_equals(cmp, pattern.charAt(j), c) )
					{
						candidate = false;
						break;
					}
		        }
			
				if (candidate)
					return true;
				if (match_prefix_only)
					break;
			
				// Rewinds to the start char so the outer next() resumes one position later: for
				// 'aab' and 'ab' the try at index 0 fails on the second 'a', and the try at index
				// 1 succeeds.
				while (steps_made != 0)
				{
					i.previous();
					--steps_made;
		        }
			} else if (match_prefix_only)
			{
				// Stop the search here because there can't be any further prefixes
				break;
		    }
	    }
	
		return false;
	}
    
    /**
     * Decodes inArray from 'from' and re-encodes it in 'to', returning the byte count, or -1 when
     * outArray is too short or anything throws, such as an unknown charset or rejected input;
     * 'abc' from US-ASCII to UTF-16LE is 6 bytes, so a 4-byte outArray gives -1.
     */
    public static int Convert(String from, String to, byte[] inArray, byte[] outArray )
    {
        int len = -1;

        try
        {
            // Get a Charset object and a CharsetDecoder from we can decode inArray and fill in a CharBuffer
			Charset cs_in = Charset.forName( from );
			CharsetDecoder decoder = cs_in.newDecoder();

            // All we need to make an encoder for our charset
			Charset cs_out = Charset.forName( to );
			CharsetEncoder encoder = cs_out.newEncoder();

            // The encoder will give us a bytebuffer back, but we can just read its
            // guts backing array. First, do the conversion between charsets
            ByteBuffer outBuf = encoder.encode( decoder.decode( ByteBuffer.wrap( inArray )));

            // Now get the encoded data as an array and copy it to the caller's buffer
			byte[] tmparr = outBuf.array();
			// limit marks the end of valid output; the backing array can be longer than the
			// encoded bytes.
			len = outBuf.limit();
			if (outArray.length >= len)
			{
				System.arraycopy( tmparr, 0, outArray, 0, len );
		    } else
				len = -1;
		} catch (Exception e)
		{
		}

		return len;
	}

	// Does this JVM implement a code page called "codePage"?
	public static boolean IsCodePageAvailable(String codePage)
	{
		boolean ret = false;

		try
		{
			// An unknown name throws UnsupportedEncodingException, leaving ret false; the bytes
			// themselves are discarded.
			byte[] bytes = "Test ASCII string 123".getBytes( codePage );
			ret = true;

		} catch (Exception e)
		{
		}

		return ret;
	}
	
    /**
     * Reads to end of stream in 4096-byte chunks into a direct buffer of exact length, or returns
     * null on a read error; the buffer's position is left after the data.
     */
    static ByteBuffer inputStreamToByteBuffer(InputStream is)
    {
        try
        {
            byte[] read_buf = new byte[4096];    // Maximum chunk size to be read at once
            ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);

            while (true) {
                int bytes_read = is.read(read_buf);
                if (bytes_read == -1)
                    break;
                baos.write(read_buf, 0, bytes_read);
            }
            byte[] tmp = baos.toByteArray();

            ByteBuffer bb = ByteBuffer.allocateDirect(tmp.length);
            bb.put(tmp);
            return bb;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the bytes in out_data and returns true only on a full read; on failure out_data is
     * untouched. The AssetManager lookup sits outside the try.
     */
    public static boolean SJPhoneGetAssetContent(String asset_path, AtomicReference<ByteBuffer> out_data)
    {
        if (mAM==null) mAM = mContext.getResources().getAssets();
        try
        {
            InputStream is = mAM.open(asset_path);
            if (is == null)
                return false;

            ByteBuffer data = inputStreamToByteBuffer(is);
            is.close();

            if (data != null)
            {
                out_data.set(data);
                return true;
            }
        }catch (Exception io_e)
        {
            io_e.printStackTrace();
        }

        return false;
    }

    /**
     * Stores matching names from asset folder location into dirlist until it is full and returns
     * the count; an empty location or an exception gives 0.
     */
    public static int SJPhoneEnumAssets(String location, String pattern, String[] dirlist)
    {
        if (location.isEmpty()) return 0;
        if (mAM==null) mAM = mContext.getResources().getAssets();
        try
        {
            // Remove trailing '/' from location (if present)
            if (location.lastIndexOf('/') == location.length()-1)
                location = location.substring(0, location.length()-1);
            int res = 0;
            String[] tmplist = mAM.list(location);

            //Transform glob pattern to an RE pattern
            pattern = pattern.replace(".", "\\.");
            pattern = pattern.replace("*", ".*");

            Pattern file_pattern = Pattern.compile(pattern);

            for (String file : tmplist)
            {
                if (res>=dirlist.length)
                    break;
                Matcher matcher = file_pattern.matcher(file);
                if (matcher.find())
                    dirlist[res++] = file;
            }
            return res;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }
    public static boolean SJPhoneCheckAsset(String asset_path)
    {
        boolean found = false;
        if (mAM==null) mAM = mContext.getResources().getAssets();
        try{
            InputStream input = mAM.open(asset_path);
            found = (input!=null);
            if (input != null) input.close();
        }catch (Exception e){}

        return found;
    }
    public static int SJPhoneGetAssetSize(String asset_path)
    {
        return 0;
    }

	/**
	 * These identifier getters return null if the lookup throws; all but getAndroidSerial need
	 * mContext, so an unset Context also gives null.
	 */
	public static String getWiFiMacAddress()
	{
		String mac = null;
		try
		{
			mac = ((WifiManager)mContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		} catch (Exception e){}
		return mac;
	}
	
	public static String getAndroidId()
	{
		String aid = null;
		try
		{
			aid = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e){}
		return aid;
	}
	
	public static String getAndroidSerial()
	{
		String ser = null;
		try
		{
			ser = Build.SERIAL;
		} catch (Exception e){}
		return ser;
	}
	
	public static String getIMEI()
	{
		String imei = null;
		try
		{
			imei = ((TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e){}
		return imei;
	}
	
	public static String getBuildDisplay()
	{
		return Build.DISPLAY;
	}
	
	public static String getBuildVersion()
	{
		String aov = Build.VERSION.RELEASE;
		return (aov==null)
				? ""
				: aov;
	}
	
	public static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}
	
	public static String escapeOsInfo(String info)
	{
		return info.replace("/", "%2F");
	}
	
	/**
	 * Joins Build.TYPE and Build.TAGS with one '/', mapping null to empty and each inner '/' to
	 * '%2F' so the separator stays unique: 'user' and 'release-keys' give 'user/release-keys'.
	 */
	public static String getAndroidOsInfo()
	{
		String tag = Build.TYPE;
		tag = (tag==null)
				? ""
				: tag;
		tag = escapeOsInfo(tag);
		
		String ver = Build.TAGS;
		ver = (ver==null)
				? ""
				: ver;
		ver = escapeOsInfo(ver);
		
		return tag + "/" + ver;
	}
	
	public static String getAndroidBrand()
	{
		return Build.BRAND;
	}
	
	public static String getAndroidManufacturer()
	{
		return Build.MANUFACTURER;
	}
	
	public static String getAndroidHwInfo()
	{
		return Build.MODEL;
	}

	static private WindowManager getWindowManager() {
		return (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
	}
	
	static private DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
	
	public static int getXDisplayResolution() {
		return getDisplayMetrics().widthPixels;
	}
	
	public static int getYDisplayResolution() {
		return getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Millimetres as pixels × 25.4 / dpi, truncated: 1080 px at 400 dpi is 68.58, so 68; a zero
	 * dpi returns 0 rather than dividing.
	 */
	public static int getXDisplaySize() {
		final DisplayMetrics metrics = getDisplayMetrics();
		
		return (metrics.xdpi != 0)
				? (int)(metrics.widthPixels * 25.4 / metrics.xdpi)
				: 0;
	}
	
	public static int getYDisplaySize() {
		final DisplayMetrics metrics = getDisplayMetrics();
		
		return (metrics.ydpi != 0)
				? (int)(metrics.heightPixels * 25.4 / metrics.ydpi)
				: 0;
	}
	
	public static int getBitsPerPixel() {
		final PixelFormat pi = new PixelFormat();
		PixelFormat.getPixelFormatInfo(getWindowManager().getDefaultDisplay().getPixelFormat(), pi);
		return pi.bitsPerPixel;
	}
	
	public static boolean getIsTelephoneDevice() {
         // True when no Context is set; otherwise the result of the package manager's telephony
         // feature check.
         boolean rc = true;
         
		 Context c = mContext;
		 if (c != null)
		 {
			 rc = c.getPackageManager().hasSystemFeature("android.hardware.telephony");
		 }
         
         return rc;
    }
	
	/**
	 * Any call state other than the three mapped, or an exception such as an unset Context, yields
	 * the empty string.
	 */
	static public String getCellState() {
		try {
			TelephonyManager telephonyManager =
	                   (TelephonyManager) mContext.getSystemService(
	                                     Context.TELEPHONY_SERVICE);

	         switch (telephonyManager.getCallState()) {
	            case TelephonyManager.CALL_STATE_RINGING:
	            	return "ringing";

	            case TelephonyManager.CALL_STATE_OFFHOOK:
	            	return "offhook";

	            case TelephonyManager.CALL_STATE_IDLE:
	            	return "idle";
	         }
		} catch (Exception e) {
		}
		return "";
	 }
	 
}
