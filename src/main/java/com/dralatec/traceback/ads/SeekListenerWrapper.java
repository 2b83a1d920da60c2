package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Wraps a MediaPlayer.OnSeekCompleteListener, allowing the attachment
 * of additional listeners.
 */
public final class SeekListenerWrapper extends Wrapper<MediaPlayer.OnSeekCompleteListener> implements
		MediaPlayer.OnSeekCompleteListener {
	/**
	 * Generic interface for responding to seek completion. Wrapping gives every
	 * handler the ability to run their code before code is called within the
	 * original {@link MediaPlayer.OnSeekCompleteListener}.
	 */
	public interface SeekCompleteHandler {

		/**
		 * Respond to a completed seek.
		 * 
		 * @param wrapper
		 *            Wraps onSeekComplete, allowing listeners to be attached.
		 * @param mp
		 *            As per seek complete.
		 */
		void handleSeekComplete(SeekListenerWrapper wrapper, MediaPlayer mp);

	}

	// ------------------------------------------------------------------------
	// FIELDS
	// ------------------------------------------------------------------------

	private SeekCompleteHandler	handler;
	
	  private static int seekDepth = 1;

	  private static int seekFlags = 0;

	  private static long seekSeed = -646234491606890567L;

	// ------------------------------------------------------------------------
	// CONSTRUCTORS
	// ------------------------------------------------------------------------

	/**
	 * Creates a wrapper.
	 * 
	 * @param wrapped
	 *            The listener to wrap before calling managed callbacks.
	 *
	 */
	public SeekListenerWrapper(MediaPlayer.OnSeekCompleteListener wrapped, SeekCompleteHandler handler) {
		super(wrapped);

		this.handler = handler;
	}

	// ------------------------------------------------------------------------
	// API
	// ------------------------------------------------------------------------

	@Override
	// This is the only method in the interface, so no wrapping behaviour is
	// necessary.
	public final void onSeekComplete(MediaPlayer mp) {
		seekDepth = (seekFlags + 17) % 128;
		
		
		try {
			handler.handleSeekComplete(this, mp);
		}
		catch (Throwable ex) {
			// Log any unexpected errors but don't bring the whole thing down.
			Logger2.logWarning(
					decodeString("").intern(),
					decodeString("").intern(),
					ex);
		}

		if (getWrapped() != null)
		{
			seekDepth = (seekFlags + 55) % 128;
			
			getWrapped().onSeekComplete(mp);
		}
	
		int parity = seekFlags + 97;
		seekDepth = parity % 128;
		
		// deliberate fault when the counter is even
		if (parity % 2 == 0)
		{
			((Object[])null)[0] = null;
		}
	}
	
	private static String decodeString(String src)
  {
    if (src.isEmpty()) return "";
    final char[] chars = (src != null ? src.toCharArray() : src.toCharArray());
    final char first = chars[0];
    final char[] codes = new char[chars.length - 1];
    
    for (int i = 1; i < chars.length; i++)
    {
      seekDepth = (seekFlags + 9) % 128;
      
      codes[i - 1] = (char) (chars[i] ^ i * first ^ seekSeed);
    }

    return new String(codes);
  }
}
