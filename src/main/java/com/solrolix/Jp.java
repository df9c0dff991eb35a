/*
 * Sends a POST to a full URL, query string included, reads the whole reply body and parses it into
 * a JSONObject for callers like the gift message task. The stream, raw text and parsed object are
 * static, so every Jp instance shares them. The returned object changes only when a later parse
 * succeeds; before any success it is an empty object, never null.
 */
package com.solrolix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

// Posts to the given URL and parses the response as JSON; on failure the last result is returned.
public class Jp {
    static InputStream is;
    static JSONObject obj = new JSONObject();
    static String json = "";

    public JSONObject JsonGet(String URLPage) {
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URLPage);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();
            // Bytes are decoded as ISO-8859-1, one character per byte, and each line is rejoined
            // with a newline, so line endings all become newlines.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            if (URLPage.contains("?")) {
                URLPage.substring(0, URLPage.indexOf("?"));
            }
            json = sb.toString();
            // json is assigned before parsing, so after a failed parse it holds the new text while
            // obj still holds the previous result.
            obj = new JSONObject(json);
        } catch (ClientProtocolException e) {

        } catch (UnsupportedEncodingException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        } finally {
            // Closes the stream whether or not reading succeeded; any error while closing is
            // ignored.
            try {
                if (null != is)
                    is.close();
            } catch (IOException e) {

            }
        }
        return obj;
    }
}
