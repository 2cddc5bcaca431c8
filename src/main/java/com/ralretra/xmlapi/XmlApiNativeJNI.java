/*
 * Declares static native methods with no Java bodies; their behaviour lives in a native library,
 * and each call throws UnsatisfiedLinkError unless that library has been loaded and its symbols
 * match these signatures. The class is package-private, so only code in com.ralretra.xmlapi can
 * call them.
 */
package com.ralretra.xmlapi;

class XmlApiNativeJNI {
  public final static native void TestAssert();
  /**
   * appContext is typed as Object and strIniFile as an array, so the native side decides how to
   * read them.
   */
  public final static native int NativeInit(int lLocalPort, String[] strIniFile, boolean bIsDebug, boolean bWriteToLog, String strLogFile, int nUIITrace, Object appContext);
  public final static native void NativeUnInit();
  public final static native void NativeSetEnv(String strEnvName, String strEnvVal);
  public final static native void NativeSetEntice(String sEntice);
  public final static native int NativeCreateConnection(int handle, int lFlags);
  public final static native int NativeDestroyConnection(int lConnId);
  public final static native int NativeSendCommand(int lConnId, String strCommand);
  public final static native String NativeGenerateGUID();
  public final static native void NativeCrashRM();
  public final static native void NativeCrashHC();
  public final static native void NativeCrashSO();
  public final static native void NativeCrashZP();      
  /**
   * Returns an untyped Object array whose element types and count are set only by the native code.
   */
  public final static native Object[] NativeExec(String strCommand, int timeoutInMillisec, int flags, boolean bJniReady);
  public final static native void NativeSetTempPath(String strTempPath);
  public final static native boolean NativeLog(String strMessage, int nLevel);
  public final static native boolean NativeCheckSH();
  /**
   * Exchanges raw byte arrays in both directions, so no charset conversion happens here.
   */
  public final static native byte[] WebControlHelpers_PreparePOSTContent(byte[] jpeg_image);
  public final static native boolean PhoneNumberHelpers_IsPhoneNumberValid(String raw_phone_number);
  public final static native boolean PhoneNumberHelpers_IsValidMessageNumber(String raw_number);
  public final static native String PhoneNumberHelpers_NormalizePhoneNumber(String raw_phone_number);
  public final static native String PhoneNumberHelpers_PrettyPrintPhoneNumber(String raw_phone_number);    
  public final static native String PhoneNumberHelpers_UnvanityString(String str);
  public final static native String PhoneNumberHelpers_FormatPhoneNumber(String str);    
}
