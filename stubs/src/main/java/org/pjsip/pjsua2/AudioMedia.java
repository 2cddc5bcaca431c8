// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class AudioMedia extends Media {
  /** Where this port's audio goes (bookkeeping only: no audio flows). */
  final java.util.Set<AudioMedia> sinks = java.util.concurrent.ConcurrentHashMap.newKeySet();

  public void startTransmit(AudioMedia sink) { if (sink != null) sinks.add(sink); }
  public void stopTransmit(AudioMedia sink) { if (sink != null) sinks.remove(sink); }

  public static AudioMedia typecastFromMedia(Media media) { return (AudioMedia) media; }
}
