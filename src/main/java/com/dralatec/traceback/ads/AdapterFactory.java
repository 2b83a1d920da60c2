/*
 * Contract for factories that describe an ad SDK and build a ScriptBridge adapter for an IAgent.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;

public interface AdapterFactory{
    Class getSdkClass();

    AdapterInfo getSdkInfo();

    String getVersion();

    String getTag() throws UnsupportedEncodingException;

    ScriptBridge createAdapter(IAgent agent);
}
