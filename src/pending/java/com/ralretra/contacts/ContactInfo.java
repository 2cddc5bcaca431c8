/*
 * Models one address-book contact as an ORMLite row whose ID doubles as the key. The first-name,
 * last-name and number setters keep three derived columns in step: first-last and last-first
 * display names, each falling back to the number, and the number with non-digits removed. Display
 * text, emptiness and field-by-field equality are computed from the text fields. The email and
 * comments getters turn null into an empty string.
 */
package com.ralretra.contacts;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.ralretra.utils.NameUtils;
import com.ralretra.utils.debug.Log2;
import com.ralretra.xmlapi.XmlApi;

public class ContactInfo
{
    @DatabaseField( id = true )
    private String _id                    = null;
    @DatabaseField(unique=true)
    private String mID                    = null;
    @DatabaseField
    private String mNameFirst             = null;
    @DatabaseField
    private String mNameLast              = null;
    @DatabaseField
    private String mNumber                = null;
    @DatabaseField
    private String mEmail                 = null;
    @DatabaseField
    private String mComments              = null;
    @DatabaseField
    private int    mNumberStatusNet       = 3;
    @DatabaseField
    private String mColor                 = null;
    /**
     * Cached formatted names and digits-only number, rebuilt by prepareDisplayNames whenever a
     * name or the number changes.
     */
    @DatabaseField
    private String mDisplayNameF          = null;
    @DatabaseField
    private String mDisplayNameL          = null;
    @DatabaseField
    private String mNumberOnlyDigits      = null;

    @Override
    public String toString()
    {
        // May return null when the contact has neither a name nor a number.
        return getDisplayName();
    }

    @Override
    public ContactInfo clone()
    {
        // Only the key, ID and text fields are copied, so the copy's network status and color
        // return to their defaults of 3 and null; the derived fields are rebuilt rather than
        // copied.
        ContactInfo newContactinfo = new ContactInfo();
        newContactinfo._id = _id;
        newContactinfo.mID = mID                  ; 
        newContactinfo.mNameFirst = mNameFirst           ; 
        newContactinfo.mNameLast = mNameLast            ; 
        newContactinfo.mNumber = mNumber              ; 
        newContactinfo.mEmail = mEmail               ; 
        newContactinfo.mComments = mComments            ; 

        newContactinfo.prepareDisplayNames();
        return newContactinfo;
    }

    private void prepareDisplayNames()
    {
        mDisplayNameF = NameUtils.formatName(mNameFirst, mNameLast, true, NameFormat.FIRST_LAST);
        mDisplayNameL = NameUtils.formatName(mNameFirst, mNameLast, true, NameFormat.LAST_FIRST);
        
        if (TextUtils.isEmpty(mDisplayNameF))
            mDisplayNameF = mNumber;
            
        if (TextUtils.isEmpty(mDisplayNameL))
            mDisplayNameL = mNumber;
        
        // For example "+1 (555) 010-2030" gives "15550102030"; a null or empty number is copied
        // unchanged.
        if (!TextUtils.isEmpty(mNumber))
            mNumberOnlyDigits = mNumber.replaceAll("[^0-9]+", "");
        else
            mNumberOnlyDigits = mNumber;
    }

    public String print()
    {

        String out = "========= Contact Info ========\n" + mID + "\n" + getDisplayName() + "\n" + mNumber + "\n" + mEmail + "\n" + mComments + "\n=============================== ";
        Log2.log(out);
        return out;
    }

    /** Sets ID of this ContactInfo, also used as its database key */
    public void setID(String id)
    {
        mID = id;
        // Keeps the key equal to the ID; set_id alone changes only the key and does not affect
        // isItNew.
        _id = id;
    }

    public String getID()
    {
        return mID;
    }

    public static String generateID()
    {
        return XmlApi.getInstance().generateId();
    }

    public String getDisplayName()
    {
        String str = null;
        // Built fresh from the names rather than read from the cached display fields, with the
        // number as fallback.
        str = NameUtils.formatFullName(mNameFirst, mNameLast);
        if (TextUtils.isEmpty(str))
        {
            str = mNumber;
        }
        return str;
    }

    public void set_id(String id)
    {
        _id = id;
    }
    
    public String get_id()
    {
        return _id;
    }

    public void setNameFirst(String nameFirst)
    {
        this.mNameFirst = nameFirst;
        prepareDisplayNames();
    }

    public String getNameFirst()
    {
        return mNameFirst;
    }

    public void setNameLast(String nameLast)
    {
        this.mNameLast = nameLast;
        prepareDisplayNames();
    }

    public String getNameLast()
    {
        return mNameLast;
    }

    public void setNumber(String number)
    {
        this.mNumber = number;
        prepareDisplayNames();
    }

    public String getNumber()
    {
        return mNumber;
    }

    /**
     * Email and comments feed no derived field, so no rebuild is needed.
     */
    public void setEmail(String email)
    {
        this.mEmail = email;
    }

    public String getEmail()
    {
        return mEmail == null ? "" : mEmail;
    }

    public void setComments(String comments)
    {
        this.mComments = comments;
    }

    public String getComments()
    {
        return mComments == null ? "" : mComments;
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

    public boolean isItNew()
    {
        // A contact counts as new until setID gives it an ID.
        return (mID == null);
    }

    public boolean isEmpty()
    {
        // Only the five user-entered text fields count; ID, status and color are ignored.
        return TextUtils.isEmpty(mNameFirst) && 
               TextUtils.isEmpty(mNameLast) && 
               TextUtils.isEmpty(mNumber) && 
               TextUtils.isEmpty(mEmail) && 
               TextUtils.isEmpty(mComments);
    }

    public boolean isEquelTo(ContactInfo another)
    {
        // Compares the ID and the five text fields, treating two nulls as equal; status, color and
        // derived fields are not compared.
        return TextUtils.equals(this.mID, another.mID) && TextUtils.equals(this.mNameFirst, another.mNameFirst)
                && TextUtils.equals(this.mNameLast, another.mNameLast) && TextUtils.equals(this.mNumber, another.mNumber)
                && TextUtils.equals(this.mEmail, another.mEmail) && TextUtils.equals(this.mComments, another.mComments);
    }
}
