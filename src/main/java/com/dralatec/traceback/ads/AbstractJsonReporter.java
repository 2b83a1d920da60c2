package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractJsonReporter<K, T> implements JsonValueWriter<K, T>
{
    private JsonValueWriter<K, T> delegate									= null;
    private JsonValueWriter<K, T> defaultDelegate							= new NoOpReportListener();

	private static char[] xorKey = {};
	private static long xorSeed = -370438604353990811L;

    /**
     * Changes the delegate on the fly. Default is NoOpReportListener
     */
    public final void setDelegate(JsonValueWriter<K, T> value) {
        delegate = value;
    }
    
    /**
     * Implements the putValue and passes it to the associated delegate. If no
     * delegate is defined, the no-op default is used
     */
    @Override
    public void putValue(JSONObject json, K key, T target)
    {
        json			= AbstractJsonReporter.this.attachPayload(json, target);

        logEvent(decodeText('\uaa1a', 13, 0).intern(), json);

        final JsonValueWriter<K, T> operationDelegate	=
        		 delegate != null ? delegate : defaultDelegate;
        
        operationDelegate.putValue(json, key, target);
    }

    /**
     * Implements the putObject and passes it to the associated delegate. If no
     * delegate is defined, the no-op default is used
     */
    @Override
    public void putObject(JSONObject json, K key, T target)
    {
        json			= 
        	 AbstractJsonReporter.this.attachPayload(json, target);
        logEvent(decodeText('\ue8a4', 19, 13).intern(), json);
        
        final JsonValueWriter<K, T> operationDelegate	= 
        		 delegate != null ? delegate : defaultDelegate;
        
        operationDelegate.putObject(json, key, target);
    }

    /**
     * Implements the putValueWithArg and passes it to the associated delegate.
     * If no delegate is defined, the no-op default is used
     */
    @Override
    public final void putValueWithArg(JSONObject json, K key, Object arg, T target)
    {
        json                                        = 
        		attachPayload(json, target);
        
        logEvent(decodeText('\0', 11, 32).intern(), json);
        
        final JsonValueWriter<K, T> operationDelegate	= 
        		 delegate != null ? delegate : defaultDelegate;

        operationDelegate.putValueWithArg(json, key, arg, target);
    }

    /**
     * Implements the putListWithArg and passes it to the associated delegate.
     * If no delegate is defined, the no-op default is used
     */
    @Override
    public final void putListWithArg(JSONObject json, K key, Object arg, T target)
    {
        json												=

        	 AbstractJsonReporter.this.attachPayload(json, target);

        logEvent(decodeText('\uc024', 19, 43).intern(), json);
        
        final JsonValueWriter<K, T> operationDelegate	= 
        		 delegate != null ? delegate : defaultDelegate;

        operationDelegate.putListWithArg(json, key, arg, target);
    }

    /**
     * Implements the putNumber and passes it to the associated delegate. If no
     * delegate is defined, the no-op default is used
     */
    @Override
    public final void putNumber(JSONObject json, K key, T target) 
    {
		json												= 
            AbstractJsonReporter.this.attachPayload(json, target);
		
		logEvent(decodeText('\ub703', 9, 62).intern() , json);
		
        final JsonValueWriter<K, T> operationDelegate	= 
        		 delegate != null ? delegate : defaultDelegate;

        operationDelegate.putNumber(json, key, target);
    }

    /**
     * Implements the putList and passes it to the associated delegate. If no
     * delegate is defined, the no-op default is used
     */
    @Override
    public final void putList(JSONObject json, K key, T target)
    {
        json												= 
        	 AbstractJsonReporter.this.attachPayload(json, target);
        
        logEvent(decodeText('\u8b8c', 14, 71).intern() , json);
        
        final JsonValueWriter<K, T> operationDelegate	= 
        		 delegate != null ? delegate : defaultDelegate;

        operationDelegate.putList(json, key, target);
    }

    /**
     * Implements the putObjectWithArg and passes it to the associated delegate.
     * If no delegate is defined, the no-op default is used
     */
    @Override
    public final void putObjectWithArg(JSONObject json, K key, Object arg,
    		T target)
    {
        json												= 
            AbstractJsonReporter.this.attachPayload(json, target);

        logEvent(decodeText('\0', 10, 85).intern(), json);

        final JsonValueWriter<K, T> operationDelegate	= 
        		 delegate != null ? delegate : defaultDelegate;

        operationDelegate.putObjectWithArg(json, key, arg, target);
    }

    /**
     * Implements the putArray and passes it to the associated delegate. If no
     * delegate is defined, the no-op default is used
     */
    @Override
    public final void putArray(JSONObject json, K key, T target)
    {
        json												= 
        	 AbstractJsonReporter.this.attachPayload(json, target);
        
        logEvent(decodeText('\u4e4c', 13, 95).intern(), json);
        
        final JsonValueWriter<K, T> operationDelegate	= 
        		 delegate != null ? delegate : defaultDelegate;

        operationDelegate.putArray(json, key, target);
    }

    /**
     * Log a debug event on logEvent method, dumping the object
     */
    private void logEvent(String event, JSONObject json) 
    {
        Logger3.logDebugObject(AbstractJsonReporter.this.decodeText('\u3add', 14, 108).intern(),
                AbstractJsonReporter.this.getClass().getName()
                        + AbstractJsonReporter.this.decodeText('\0', 3, 122).intern() + event,
                                json);
    }

    /**
     * Attaches the target description and a timestamp to the JSON payload
     * when they are not present yet
     * 
     * @param json
     * @param target
     */
    private JSONObject attachPayload(JSONObject json, T target)
    {
        try 
        {
            if (!json.has(JsonKeys.TARGET))
            	json.put(JsonKeys.TARGET, describeTarget(target));
            
            if (!json.has(JsonKeys.TIMESTAMP))
            	json.put(JsonKeys.TIMESTAMP, ListenerLock.getTimeMillis());
        } 
        catch (JSONException jsonError) 
        {
            Logger3.logError(AbstractJsonReporter.this
                    .decodeText('\u3add', 14, 108).intern(), AbstractJsonReporter.this
                    .decodeText('\0', 25, 125).intern(),
                                              jsonError);
        }
        return json;
    }
    
    abstract protected String describeTarget(T target);
    
	private static String decodeText(char encrypted, int length, int relativeOffset)
	{
		if (relativeOffset + length > xorKey.length) return "";
		char[] data	= new char[length];
		
		for (int i = 0; i != length; ++i)
		{
			data[i] = (char) (encrypted ^ (i * xorSeed) ^ xorKey[relativeOffset + i]);
		}
		
		return new String(data);
	}
}
