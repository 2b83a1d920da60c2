package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

public final class HandlerDispatcher
{
	private static Handler mainHandler;
	private static Handler backgroundHandler;
	
	static
	{
		HandlerDispatcher.initDecodeKey();
		
		HandlerDispatcher.mainHandler	= new Handler(Looper.getMainLooper());
	}

	static public Handler getMainHandler()
	{	
		return HandlerDispatcher.mainHandler;
	}
	
	static public void runOnMainThread(Runnable aRunnable)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
			aRunnable.run();
		else
			HandlerDispatcher.postToMain(aRunnable);
	}
	
	static public void postToMain(Runnable aRunnable)
	{
		HandlerDispatcher.getMainHandler().post(aRunnable);
	}
	
	 static public void postSafeDelayed(SafeRunnable aRunnable, long delayMillis)
	 {
		HandlerDispatcher.getMainHandler().postDelayed(aRunnable, delayMillis);
	 }

	 static public void postToBackground(Runnable aRunnable)
	{
		HandlerDispatcher.getBackgroundHandler().post(aRunnable);
	}
	 
	static public void postToBackgroundDelayed(Runnable aRunnable, long delayMillis)
	{
		HandlerDispatcher.getBackgroundHandler().postDelayed(aRunnable, delayMillis);
	}
	
	// Starts the background thread lazily on first use
	static synchronized private Handler getBackgroundHandler()
	{
	    Handler 			initializedHandler	= HandlerDispatcher.backgroundHandler;
	    
		if (initializedHandler == null)	
		{
			final HandlerThread activatorThread	= new HandlerThread(HandlerDispatcher.decodeString(new int[]{ }, 10).intern());
			
			activatorThread.start();
			
			initializedHandler	= new Handler(activatorThread.getLooper());
			
			HandlerDispatcher.backgroundHandler	= initializedHandler;
		}
		
		return HandlerDispatcher.backgroundHandler;
	}
	

 	
	private static int[] decodeKey;
		 
	 private static String decodeString(int[] data, int length)
	    {
	        if (data.length == 0) return "";
	        int[] fixKey = (int[]) HandlerDispatcher.decodeKey.clone();
	        char[] decXor = new char[data.length << 1];
	        //We will work on blocks of four characters, we create a help array for that, and tmp variable
	        char[] block = new char[4];
	        char tmp;
	        /*
	         * In the external loop, "i" will represent an integer index, which will increase by two at every loop.
	         * Each pair of integers is split into four characters, keeping the same bit structure.
	         */
	        for (int i = 0; i < data.length;) {
	            tmp = (char) (data[i] >> 16);
	            block[0] = tmp;
	            block[1] = (char) data[i];
	            block[2] = (char) (data[i + 1] >> 16);
	            block[3] = (char) data[i + 1];
	            //Now we `decrypt` the block using the key
	            Blowfish.cryptBlock(block, fixKey, false);
	            //We fill the output array with the decrypted block, keeping the order
	            decXor[i << 1] = block[0];
	            decXor[(i << 1) + 1] = block[1];
	            decXor[(i << 1) + 2] = block[2];
	            decXor[(i << 1) + 3] = block[3];
	            i += 2;
	        }
	        return new String(decXor, 0, length);
	    }
	    
	 static void initDecodeKey()
	    {
	         HandlerDispatcher.decodeKey = new int[]
	        {  };
	    }
	    
}
