/*
 * Sends HTTP requests and packages each outcome as a Record holding body, status code, status
 * message and elapsed time. postJson turns a JSONObject into a signed body through
 * buildRequestBody, gzipping it when it is long, writes it, then reads the reply; get only reads.
 * Both read the reply through readResponse and time the exchange with
 * ListenerLock.getElapsedRealtime. Exceptions are logged through Logger3 and become a null result,
 * which getBody tolerates. Method names, header strings and log texts are produced by
 * decodeString.
 */
package com.dralatec.traceback.ads;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes HTTP requests.
 */
public final class HttpHelper {


    /**
     * Sends a JSON body to a given URL.
     *
     * @param json The data to send.
     * @param url The URL to make the request to.
     * @return the data from the response.
     */
    public static Record postJson(JSONObject json, String url) {

        try {

            HttpURLConnection urlConnection = (HttpURLConnection)
                    new URL(url).openConnection();

            // The method and header must be set before connect, because HttpURLConnection rejects
            // such changes once connected.
            urlConnection.setRequestMethod(decodeString('\uda8f', 4, 88).intern());
            urlConnection.setRequestProperty(decodeString('\u1348', 12, 92).intern(), decodeString('\0', 31, 104).intern());
            urlConnection.setUseCaches(false);

            // inform http-client that we are sending the data in its body
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // connection timeout: 1 minute
            urlConnection.setConnectTimeout(60000);

            // read timeout: 1 minute
            urlConnection.setReadTimeout(60000);

            // the request body
            byte[] bytes = buildRequestBody(urlConnection, json);

            // The timer starts after the body is built, so signing and compression time is not
            // counted in the Record's elapsed value.
            long t1 = ListenerLock.getElapsedRealtime();

            // Send request body
            DataOutputStream wr = null;
            try {
                // buildRequestBody has to run before this call, because it may add a compression
                // header, and headers cannot be added after connecting.
                urlConnection.connect();

                wr = new DataOutputStream(urlConnection.getOutputStream());
                wr.write(bytes);
                wr.flush();
            } catch (Exception e) {
                // Rethrowing lets the outer catch log and return null, while the finally block
                // still closes the stream.
                throw e;
            } finally {
                if (wr != null) {
                    try {
                        wr.close();
                    } catch (Exception ignore) {
                    }
                }
            }

            // For status 400 and above getInputStream throws, so readResponse logs the error and
            // yields a null body, while the code and message are still read below.
            String body = readResponse(urlConnection);
            int code = urlConnection.getResponseCode();
            String msg = urlConnection.getResponseMessage();

            if (code >= 400) {

                urlConnection.disconnect();

            }

            return new Record(body, code, msg, ListenerLock.getElapsedRealtime() - t1);
        } catch (Exception e) {
            // Any failed step ends here, including a malformed URL, so callers must handle a null
            // Record.
            Logger3.logError(decodeString('\ub52f', 8, 0).intern(), decodeString('\0', 28, 8).intern()
                    +e.getLocalizedMessage(), e);
            return null;
        }
    }

    /**
     * Fetches a given URL.
     *
     * @param url the URL to make the request to.
     * @return the data from the response.
     */
    public static Record get(String url) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection)
                    new URL(url).openConnection();

            urlConnection.setRequestMethod(decodeString('\0', 3, 135).intern());

            // The timer starts before readResponse, which opens the connection implicitly, since
            // get never calls connect.
            long t1 = ListenerLock.getElapsedRealtime();

            String body = readResponse(urlConnection);
            int code = urlConnection.getResponseCode();
            String msg = urlConnection.getResponseMessage();

            if (code >= 400) {

                urlConnection.disconnect();

            }

            return new Record(body, code, msg, ListenerLock.getElapsedRealtime() - t1);
        } catch (Exception e) {
            Logger3.logError(decodeString('\ub52f', 8, 0).intern(), decodeString('\0', 27, 36).intern()
                    +e.getLocalizedMessage(), e);
            return null;
        }
    }

    private static byte[] buildRequestBody(HttpURLConnection urlConnection, JSONObject json)
            throws JSONException, UnsupportedEncodingException {
        String jsonAsString = json.toString();

        String signature = RequestSigner.sign(jsonAsString);

        // The signature is computed over the unsigned text, then spliced in before its last '}',
        // which is dropped along with anything after it; for example {"a":1} becomes {"a":1
        // followed by the first fragment, the signature and the second fragment.
        String signedJsonStr = jsonAsString.substring(0, jsonAsString.lastIndexOf('}'))
                + decodeString('\u5456', 7, 160).intern() + signature + decodeString('\u7abf', 2, 167).intern();

        byte[] postData = signedJsonStr.getBytes(decodeString('\0', 5, 63).intern());
        // The test counts characters of the signed string, not bytes: a 300-character body is
        // gzipped, while one of exactly 256 characters is sent as is.
        boolean shouldCompress = shouldCompress(signedJsonStr);
        if (shouldCompress) {
            // The header is set here, before connect, so it always matches whether the bytes are
            // gzipped.
            urlConnection.setRequestProperty(decodeString('\0', 16, 68).intern(), decodeString('\0', 4, 84).intern());
            postData = gzip(postData);
        }
        return postData;
    }

    /**
     * Lines are joined with '\r' only between them, so "a\nb\n" becomes "a\rb" and a trailing line
     * break is lost; the reader uses the platform default charset, and any error is logged and
     * gives null.
     */
    private static String readResponse(HttpURLConnection urlConnection) {
        InputStream is = null;
        BufferedReader in = null;
        try {
            is = urlConnection.getInputStream();
            in = new BufferedReader(new InputStreamReader(is));
            StringBuffer response = new StringBuffer();
            String line;
            while ((line = in.readLine()) != null) {
                if (response.length() > 0) {
                    response.append('\r');
                }
                response.append(line);
            }

            // Return full string
            return response.toString();
        } catch (Exception ex) {
            Logger3.logError(decodeString('\ub52f', 8, 0).intern(), decodeString('\udbd4', 22, 138).intern(), ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignore) {
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }

        return null;
    }

    private static boolean shouldCompress(String jsonAsString) {
        // compress bodies longer than 256 characters
        return (jsonAsString.length() > 256);

    }

    /**
     * The stream is closed before toByteArray so that the gzip trailer is written; failures become
     * a RuntimeException, which postJson's catch turns into null.
     */
    private static byte[] gzip(byte[] input) {
        GZIPOutputStream gzos = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            gzos = new GZIPOutputStream(baos);

            gzos.write(input);
            gzos.flush();
            gzos.close();

            return baos.toByteArray();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            if (gzos != null) { try {gzos.close(); } catch(Exception ignore) {} }
        }
    }

    /**
     * Returns null for a null Record, otherwise its getData() value.
     */
    public static String getBody(Record data) {
        String result = null;
        //noinspection PointlessBooleanExpression,ConstantConditions
        if (!(null != data)) {
        } else {
            result = data.getData();
        }
        return result;
    }

    @SuppressWarnings("all")
    private static String decodeString(char _f, int _count, int _offset) {
        // A range that runs past the end of the key returns an empty string instead of indexing
        // out of bounds.
        if (_offset + _count > xorKey.length) return "";
        char[] _r = new char[_count];
        for (int _i = 0; _i < _count; _i++) {
            // Each output char is the key char at offset+i XORed with i*xorSeed and with _f,
            // keeping the low 16 bits; at i=0 only the key char and _f contribute.
            _r[_i] = (char) (xorKey[_offset + _i] ^ (_i * xorSeed) ^ _f);
        }
        return new String(_r);
    }
    private static long xorSeed = -5106469223568260503L;
    private static char[] xorKey = "".toCharArray();
    
}
