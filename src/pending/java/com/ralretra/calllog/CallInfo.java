/*
 * Holds one call-log entry as an ORMLite row, filled either through its setters or in one pass
 * from a string property map by setupFromProps. The call ID doubles as the row key. Start, accept
 * and end times are kept in seconds and are turned into localized date, time and duration text
 * when asked for. The name shown for a call comes from produceName, which tries a voicemail check,
 * the shared pattern matcher and a contact lookup by GUID, then falls back to stored display text
 * or a number. setupFromProps runs that resolution last, so every field it reads is already set.
 */
package com.ralretra.calllog;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.contacts.CallPatternMatcher;
import com.ralretra.contacts.ContactNameLookup;
import com.ralretra.contacts.ContactsSourceImpl;
import com.ralretra.utils.debug.DebugChecks;
import com.ralretra.utils.debug.Log2;
import com.ralretra.utils.NameUtils;
import com.ralretra.utils.DateFormats;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class CallInfo implements Cloneable
{
    /**
     * Only 0 to 3 pass setCallType, so the setter can never put a call back to CALLTYPE_UNKNOWN;
     * that value appears only as the field's starting value.
     */
    public final static int CALLTYPE_UNKNOWN           = -1;
    public final static int CALLTYPE_INCOMING_MISSED   = 0;
    public final static int CALLTYPE_INCOMING_RECEIVED = 1;
    public final static int CALLTYPE_OUTGOING_MISSED   = 2;
    public final static int CALLTYPE_OUTGOING_RECEIVED = 3;

    /**
     * Row key; setCallID copies the call ID here, so the two normally match.
     */
    @DatabaseField( id = true )
    private String          _id                        = null;
    @DatabaseField
    protected int           mCallType                  = -1;
    @DatabaseField
    protected String        mDialString                = null;
    /**
     * Unique column, so two stored rows cannot share a call ID.
     */
    @DatabaseField(unique = true)
    protected String        mCallID                    = null;
    @DatabaseField
    protected String        mLogType                   = null;
    @DatabaseField
    protected String        mMatchPattern              = null;
    @DatabaseField
    protected int           mMatchCount                = 0;
    @DatabaseField
    protected int           mSessionID                 = 0;
    @DatabaseField
    protected boolean       mIsIncoming                = false;
    @DatabaseField
    protected String        mStatus                    = null;
    @DatabaseField
    protected long          mTimeStart                 = 0;
    @DatabaseField
    protected long          mTimeAccept                = 0;
    @DatabaseField
    protected long          mTimeEnd                   = 0;
    @DatabaseField
    protected String        mMJNumber                  = null;
    @DatabaseField
    protected String        mPhoneNumber               = null;
    @DatabaseField
    protected String        mContactGuid               = null;
    @DatabaseField
    protected String        mDisplayString             = null;
    @DatabaseField
    private int             mNumberStatusNet           = 3;
    @DatabaseField
    private String          mColor                     = null;
    @DatabaseField
    protected String        mJustPhoneNumber           = null;

    /**
     * Reads the localized placeholder through the application singleton, so that instance must
     * already exist.
     */
    public static String getUnknownContactString()
    {
        return SJPhone.getInstance().getString(R.string.unknown_contact);
    }


    /**
     * Debug dump with one field per line; print sends it to the log.
     */
    protected String getPrint()
    {
        //@formatter:off
        String out =
                "type " + mCallType + "\n" +
                "dsp string " + mDisplayString + "\n" +
                "dial string " + mDialString + "\n" +
                "id " + mCallID + "\n" +
                "ltype " + mLogType + "\n" +
                "mpattern " + mMatchPattern + "\n" +
                "sid " + mSessionID + "\n" +
                "incoming " + mIsIncoming + "\n" +
                "status " + mStatus + "\n" +
                "tstart " + mTimeStart + "\n" +
                "taccept " + mTimeAccept + "\n" +
                "tend " + mTimeEnd + "\n" +
                "justPhoneNumber " + mJustPhoneNumber + "\n" +
                "number " + mPhoneNumber + "\n" +
                "guid " + mContactGuid + "\n";
        //@formatter:on
        return out;
    }

    public void print()
    {
        Log2.log(getPrint());
    }

    /**
     * Set call type for this CallInfo. Additional validation is performed
     * inside.
     * 
     * @param aCallType
     *            type of CallInfo, see CALLTYPE_ in this class.
     */
    public void setCallType(int aCallType)
    {
        // Values outside 0..3, including CALLTYPE_UNKNOWN, are ignored and the previous type
        // stays.
        if (aCallType >= 0 && aCallType <= 3)
        {
            mCallType = aCallType;
        }
    }

    public int getCallType()
    {
        return mCallType;
    }

    public void setDisplayString(String aDisplayString)
    {
        mDisplayString = aDisplayString;
    }

    public void setDialString(String aDialString)
    {
        mDialString = aDialString;
    }

    public String getDialString()
    {
        return mDialString;
    }

    public void set_id(String aId)
    {
        _id = aId;
    }

    public String get_id()
    {
        return _id;
    }

    public void setCallID(String aCallID)
    {
        mCallID = aCallID;
        // Keeps the row key in step with the call ID; a null ID clears the key as well.
        _id = mCallID;
    }

    public String getCallID()
    {
        return mCallID;
    }

    public void setLogType(String aLogType)
    {
        mLogType = aLogType;
    }

    public String getLogType()
    {
        return mLogType;
    }

    public void setMatchPattern(String aMatchPattern)
    {
        mMatchPattern = aMatchPattern;
    }

    public String getMatchPattern()
    {
        return mMatchPattern;
    }

    public void setJustPhoneNumber(String justPhoneNumber)
    {
        mJustPhoneNumber = justPhoneNumber;
    }

    public String getJustPhoneNumber()
    {
        return mJustPhoneNumber;
    }

    public void setSessionID(int aSessionID)
    {
        mSessionID = aSessionID;
    }

    public int getSessionID()
    {
        return mSessionID;
    }

    public void markAsIncoming(boolean aIsIncoming)
    {
        mIsIncoming = aIsIncoming;
    }

    public boolean isIncoming()
    {
        return mIsIncoming;
    }

    public void setStatus(String aStatus)
    {
        mStatus = aStatus;
    }

    public String getStatus()
    {
        return mStatus;
    }

    /**
     * Stored times are seconds since the epoch, hence the scale to milliseconds; for example 1700
     * becomes 1700000 ms before formatting.
     */
    private static String getTimeString(long timeLong)
    {
        Date tmp = new Date();
        long longMS = 1000 * timeLong;
        tmp.setTime(longMS);

        return DateFormats.formatDateTime(tmp);
    }

    /**
     * Time-of-day text and getCallDate's date text both come from the start time, never from
     * accept or end.
     */
    public String getCallTime()
    {
        Date tmp = new Date();
        long longMS = 1000 * mTimeStart;
        tmp.setTime(longMS);

        return DateFormats.formatTime(tmp);
    }

    public String getCallDate()
    {
        Date tmp = new Date();
        long longMS = 1000 * mTimeStart;
        tmp.setTime(longMS);

        return DateFormats.formatDate(tmp);
    }

    public void setTimeStart(long aTimeStart)
    {
        mTimeStart = aTimeStart;
    }

    public long getTimeStart()
    {
        return mTimeStart;
    }

    public String getTimeStartString()
    {
        return getTimeString(mTimeStart);
    }

    public void setTimeAccept(long aTimeAccept)
    {
        mTimeAccept = aTimeAccept;
    }

    public long getTimeAccept()
    {
        return mTimeAccept;
    }

    public String getTimeAcceptString()
    {
        return getTimeString(mTimeAccept);
    }

    public void setTimeEnd(long aTimeEnd)
    {
        mTimeEnd = aTimeEnd;
    }

    public long getTimeEnd()
    {
        return mTimeEnd;
    }

    public String getTimeEndString()
    {
        return getTimeString(mTimeEnd);
    }

    public void setPhoneNumberOrMJNumber(String aPhoneNumber, String aMJNumber)
    {
        // exactly one of the two numbers is expected
        DebugChecks.check(aPhoneNumber != null && aMJNumber == null || aPhoneNumber == null && aMJNumber != null);

        // Both numbers land in mPhoneNumber: if both are passed the MJ number wins because it is
        // assigned second, and if both are null the stored number is left as it was.
        if (aPhoneNumber != null)
        {
            mPhoneNumber = aPhoneNumber;
        }

        if (aMJNumber != null)
        {
            mPhoneNumber = aMJNumber;
        }
    }

    public void setMJNumber(String aMJNumber)
    {
        setPhoneNumberOrMJNumber(null, aMJNumber);
    }

    /**
     * Returns the same field as getPhoneNumber, since MJ numbers are stored there too.
     */
    public String getMJNumber()
    {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String aPhoneNumber)
    {
        setPhoneNumberOrMJNumber(aPhoneNumber, null);
    }

    public String getPhoneNumber()
    {
        return mPhoneNumber;
    }

    public void setContactGuid(String aContactGuid)
    {
        mContactGuid = aContactGuid;
    }

    public String getContactGuid()
    {
        return mContactGuid;
    }

    public void setMatchCount(int aMatchCount)
    {
        mMatchCount = aMatchCount;
    }

    public int getMatchCount()
    {
        return mMatchCount;
    }

    public void setNumberStatusNet(int status)
    {
        mNumberStatusNet = status;
    }

    public int getNumberStatusNet()
    {
        return mNumberStatusNet;
    }

    public void setColor(String color)
    {
        mColor = color;
    }

    public String getColor()
    {
        return mColor;
    }

    /**
     * A missing key maps to 0; text that is not a number makes Integer.parseInt throw
     * NumberFormatException, which propagates out of setupFromProps.
     */
    protected int intFromProp(String aText)
    {
        return aText != null ? Integer.parseInt(aText) : 0;
    }

    protected long longFromProp(String aText)
    {
        return aText != null ? Long.parseLong(aText) : 0;
    }

    public void setupFromProps(Map<String, String> props)
    {
        // Setting the call ID first also fills the row key.
        setCallID(props.get("id"));
        // This raw display string serves only as a fallback produceName may return; it is
        // overwritten at the end of this method.
        setDisplayString(props.get("mjDisplayString"));
        setLogType(props.get("logType"));
        // The call type is parsed from the same logType value stored as text just above; anything
        // outside 0..3 leaves the type unchanged.
        setCallType(intFromProp(props.get("logType")));
        setMatchPattern(props.get("matchPattern"));
        setSessionID(intFromProp(props.get("sessionID")));
        // Any positive number marks the call incoming; 0, a negative value or a missing key does
        // not.
        markAsIncoming(intFromProp(props.get("incoming")) > 0 ? true : false);
        setStatus(props.get("status"));
        setTimeStart(longFromProp(props.get("timeStart")));
        setTimeAccept(longFromProp(props.get("timeAccept")));
        setTimeEnd(longFromProp(props.get("timeEnd")));
        // Passing both props lets the helper take whichever one is present.
        setPhoneNumberOrMJNumber(props.get("phoneNumber"), props.get("mjNumber"));
        setContactGuid(props.get("mjContactGuid"));
        setMatchCount(intFromProp(props.get("mjMatchCount")));
        setNumberStatusNet(ContactsSourceImpl.parseNumberStatus(props.get("nsNet")));
        setColor(props.get("Color"));
        setJustPhoneNumber(props.get("justPhoneNumber"));
        
        // Must come after all fields above are filled, since produceName reads the pattern, GUID,
        // match count, numbers and the raw display string; the match count it reports is not used
        // here.
        AtomicReference<Integer> matchCount = new AtomicReference<Integer>(0); 
        String name = produceName(matchCount);
        
        // An empty or null result falls back to the localized unknown-contact text.
        setDisplayString(TextUtils.isEmpty(name) ? getUnknownContactString() : name);
    }

    //-----------------------------------------------------------------------------------------
    public String produceName ( AtomicReference<Integer> oMatchCount )
    {
        // Resolves the caller's name and reports through oMatchCount how many matches backed it:
        // the stored count, raised to 1 when a contact GUID exists, plus what the pattern matcher
        // finds.
        String name = null;
        int matchCount = mMatchCount;
        // A linked contact counts as one match even when no count was stored.
        if (matchCount == 0 && !TextUtils.isEmpty(mContactGuid))
            matchCount = 1; 
        boolean fromPattern = false;
        String fromPatternInner = null;

        // A voicemail pattern skips every lookup and reports the count unchanged.
        if (NameUtils.isVoicemail(mMatchPattern))
            name = "Voicemail";
        else
        {
            AtomicReference<Integer> matchPatternCount = new AtomicReference<>();
            matchPatternCount.set(0);
            // findName writes its match count into the reference; its returned name is only taken
            // when that count is non-zero.
            fromPatternInner = CallPatternMatcher.getInstance().findName(mMatchPattern, matchPatternCount);
            if (matchPatternCount.get() != 0)
            {
                name = fromPatternInner;
                matchCount += matchPatternCount.get();
            }
            // The contact lookup by GUID runs only when the pattern gave no name.
            if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(mContactGuid))
            {
                ContactNameLookup contactNameLookup = new ContactNameLookup(mContactGuid);
                name = contactNameLookup.getName();
            }
            fromPattern = CallPatternMatcher.getInstance().isKnownPattern(mMatchPattern);
            
            // A known pattern whose matcher name is empty forces the fallback even if the GUID
            // lookup found a name; for example, with no stored count, a GUID and such a pattern,
            // matchCount becomes 1 and the stored display string replaces the looked-up name.
            if (TextUtils.isEmpty(name) ||
                (fromPattern && TextUtils.isEmpty(fromPatternInner)))
            {	
            	// With any match the stored display string is used; otherwise the raw number,
            	// preferring the MJ number when it is set.
            	if (matchCount > 0)
            		name = mDisplayString;
            	else if (!TextUtils.isEmpty(mMJNumber))
                    name = mMJNumber;
                else
                	name = mPhoneNumber;     	
            }
               
        }
        oMatchCount.set(matchCount);
        return name;
    }
    
    
    //-----------------------------------------------------------------------------------------

    public String getDuration()
    {
        String outStr = null;
        // Unknown and missed types map to fixed labels; the two received types, and any other
        // value, get a length text measured from accept to end.
        switch (mCallType)
        {
            case CALLTYPE_UNKNOWN:
                outStr = SJPhone.getInstance().getString(R.string.CallInfo_Unknown);
                break;
            case CALLTYPE_INCOMING_MISSED:
                outStr = SJPhone.getInstance().getString(R.string.CallInfo_IncomingMissed);
                break;
            case CALLTYPE_OUTGOING_MISSED:
                outStr = SJPhone.getInstance().getString(R.string.CallInfo_OutgoingMissed);
                break;
            default:
                String formatStr = SJPhone.getInstance().getString(R.string.call_info_duration_format_string);
                long fHours, fMinutes, fSeconds;
                // Seconds between accept and end are split into parts; for example 3725 gives 1
                // hour, 2 minutes and 5 seconds, joined as format(format(hours, minutes),
                // seconds).
                long duration = mTimeEnd - mTimeAccept;
                String hoursStr = "", minutesStr = "", secondsStr = "";
                fHours = duration / 3600;
                fMinutes = (duration - fHours * 3600) / 60;
                fSeconds = duration - fHours * 3600 - fMinutes * 60;
                int intHours = Long.valueOf(fHours).intValue();
                int intMinutes = Long.valueOf(fMinutes).intValue();
                int intSeconds = Long.valueOf(fSeconds).intValue();
                // Zero parts are left out, so 3600 yields only the hours text and a zero duration
                // yields an empty string.
                if (intHours != 0)
                    hoursStr = SJPhone.getInstance().getResources().getQuantityString(R.plurals.call_info_hours, intHours, intHours);
                if (intMinutes != 0)
                    minutesStr = SJPhone.getInstance().getResources().getQuantityString(R.plurals.call_info_minutes, intMinutes, intMinutes);
                if (intSeconds != 0)
                    secondsStr = SJPhone.getInstance().getResources().getQuantityString(R.plurals.call_info_seconds, intSeconds, intSeconds);
                // Division truncates toward zero, so every part of a negative duration is zero or
                // negative; none pass the checks below and the result is an empty string.
                if (intHours <= 0)
                    hoursStr = "";
                if (intMinutes > 0)
                {
                    if (!TextUtils.isEmpty(hoursStr))
                        hoursStr = String.format(formatStr, hoursStr, minutesStr);
                    else
                        hoursStr = minutesStr;
                }
                if (intSeconds > 0)
                {
                    if (!TextUtils.isEmpty(hoursStr))
                        hoursStr = String.format(formatStr, hoursStr, secondsStr);
                    else
                        hoursStr = secondsStr;
                }
                outStr = hoursStr;
                break;
        }
        return outStr;
    }

    public String getDisplayString()
    {
        return mDisplayString;
    }
    
    // TODO a lot of queries to db.
    public String getDisplayStringForNewUI()
    {
    	AtomicReference<Integer> matchCount = new AtomicReference<Integer>(0); 
        String name = produceName(matchCount);
        
        // A name that is only the phone number, with no match behind it, is swapped for the
        // unknown-contact text so a bare number is never shown as if it were a name.
        if (TextUtils.isEmpty(name) || (matchCount.get() == 0 && mPhoneNumber.equals(name)))
        	name = getUnknownContactString();
        
        return name;
    }

}
