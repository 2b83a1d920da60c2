/*
 * Holds a raw JSON string, a timestamp and an Info pairing a number with a name. getJson parses
 * the string again on each call rather than caching the result.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Record
{
  private String data;
  private Info info;
  private long timestamp;

  public Record(String data, int version, String name, long timestamp)
  {
    this.data = data;
    this.timestamp = timestamp;
    this.info = new Info(version, name);
  }

  public final String getData()
  {
    return this.data;
  }

  public final JSONObject getJson()
    throws JSONException
  {
    // Null or empty data gives an empty object; malformed data throws JSONException.
    if (!TextUtils.isEmpty(this.data))
      return new JSONObject(this.data);
    return new JSONObject();
  }

  public final Info getInfo()
  {
    return this.info;
  }

  public final long getTimestamp()
  {
    return this.timestamp;
  }

  public static final class Info
  {
    private String name;
    private int version;

    public Info(int version, String name)
    {
      this.version = version;
      this.name = name;
    }

    /**
     * Returns the version passed to the constructor.
     */
    public final int getStatusCode()
    {
      return this.version;
    }

    public final String getName()
    {
      return this.name;
    }
  }
}
