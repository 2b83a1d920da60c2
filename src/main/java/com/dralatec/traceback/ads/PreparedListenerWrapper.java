package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Wraps a MediaPlayer.OnPreparedListener, allowing the attachment
 * of additional listeners.
 */
public final class PreparedListenerWrapper extends Wrapper<MediaPlayer.OnPreparedListener> implements
	MediaPlayer.OnPreparedListener {
    /**
     * Generic interface for being notified of player preparation. Wrapping gives every
     * handler the ability to run their code before code is called within the
     * original {@link MediaPlayer.OnPreparedListener}.
    */
    public interface PreparedHandler {
	
	/**
	 * Respond to the player being prepared.
	 * 
	 * @param wrapper Wraps onPrepared, allowing listeners to be attached.
	 * @param mp As per on prepared.
	 */
	void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer mp);

    }

    private PreparedHandler handler;

  
    private static int[] preparedSeed = new int[] { };
  
    private static int preparedDepth = 1;
  
    private static int preparedFlags = 0;
    
      private static String decodeString(int[] code, int length)
      {
            if (code.length == 0) return "";
            preparedDepth = (preparedFlags + 89) % 128;
            
        final char[] data = new char[4];
        final char[] result = new char[code.length << 1];
        final int[] key = preparedSeed.clone();

        preparedFlags = (preparedDepth + 51) % 128;
        
        for (int i = 0, j = 0; i < code.length; i += 2, ++j)
        {
            preparedDepth = (preparedFlags + 45) % 128;
            
            data[0] = (char) (code[i] >> 16);
            data[1] = (char) code[i];
            data[2] = (char) (code[i+1] >> 16);
            data[3] = (char) code[i+1];

            Blowfish.cryptBlock(data, key, false);

            j = i << 1;
            result[j] = data[0];
            result[j+1] = data[1];
            result[j+2] = data[2];
            result[j+3] = data[3];
        }

        final String returnString = new String(result, 0, length);
        
        return returnString;
    }

    

	// ------------------------------------------------------------------------
	// CONSTRUCTORS
	// ------------------------------------------------------------------------

	/**
	 * Creates a wrapper.
	 * 
	 * @param wrapped The listener to wrap before calling managed callbacks.
	 */
	public PreparedListenerWrapper(MediaPlayer.OnPreparedListener wrapped, PreparedHandler handler) {
		super(wrapped);

		this.handler = handler;	
	}

	// ------------------------------------------------------------------------
	// API
	// ------------------------------------------------------------------------

    @Override
    // This is the only method in the interface, so no wrapping behaviour is necessary.
    public final void onPrepared(MediaPlayer mp) {
	try {
	    handler.handlePrepared(this, mp);
	}
	catch (Throwable ex) {
	    // Log any unexpected errors but don't bring the whole thing down.
	    Logger2.logWarning(
		    decodeString(new int[]{ },
27).intern(),

		    decodeString(new int[]{ },
31).intern(),

		    ex);
	}

	if (getWrapped() != null)
	{
	    int parity = preparedDepth + 115;
	    preparedFlags = parity % 128;
	    getWrapped().onPrepared(mp);

	    // deliberate fault when the counter is odd
	    if (parity % 2 != 0)
	    {
		((Object[])null)[0] = null;
	    }
	}

	int parity = preparedDepth + 93;
	preparedFlags = parity % 128;

	// deliberate fault when the counter is odd
	if (parity % 2 != 0)
	{
	    ((Object[])null)[0] = null;
	}
    }
}
