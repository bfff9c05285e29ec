/*
 * Performs a blocking HTTP GET and hands the response headers, body text and status code to one
 * OnNetDelegate callback. excute picks the transport by SDK level: OkHttp above 19,
 * HttpURLConnection otherwise. Both transports turn redirect following off, so a 3xx status and
 * its Location header reach the delegate as received. Both read the body through getHtmlStr. On
 * IOException both report null headers and body together with the stored code field. The target
 * lives in urlStr across calls, so a null or empty argument repeats the previous target.
 */
package com.pelvario.net;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Net 
{
    private URL url = null;
    /**
     * Target of every request; only a non-null, non-empty argument to excute replaces it.
     */
    private String urlStr = "http://www.baidu.com";

    private HttpURLConnection httpConnection;
    /**
     * Status stored by the HttpURLConnection path only, starting at -1; both failure branches
     * report this field.
     */
    private int code = -1;
    /**
     * Receives each result; when null, the response is still read but discarded.
     */
    public OnNetDelegate delegate;
    
    public interface OnNetDelegate
    {
        /**
         * header and body are null when the request threw IOException; code is then the stored
         * field rather than a fresh status.
         */
        public void onNetResponseData(Map<String, List<String>> header, String body, int code);
    }

    /**
     * Synchronized on the instance, so overlapping callers run one request at a time; the call
     * blocks on network I/O, which is why ResponseCodeBase calls it from a worker thread.
     */
    public synchronized  void excute(String url)
    {
        if(url != null && !url.equals(""))
        {
            this.urlStr = url;
        }
        int currentapiVersion = Build.VERSION.SDK_INT;
        Log.e("zll", "currentapiVersion : " + currentapiVersion);
        // Both branches get the raw argument only for logging; the request itself always uses
        // urlStr.
        if(currentapiVersion > 19)
        {
        	excuteOkHttp(url);
        }else
        {
        	excuteWithSys(url);
        }
    }
    
    private void excuteWithSys(String url)
    {
        try
        {
            Log.e("zll", "response excuteWithSys :  " + url);
            this.url = new URL(this.urlStr);

            httpConnection = (HttpURLConnection) this.url.openConnection();

            httpConnection.setRequestMethod("GET");
            httpConnection.setReadTimeout(5000);
            httpConnection.setConnectTimeout(5000);
            // With redirects off, a portal's 302 comes back as 302 with its Location header
            // instead of the page it points to.
            httpConnection.setInstanceFollowRedirects(false);
            
            // This sends the request; for error statuses getInputStream below throws, so the catch
            // reports the code just stored here.
            code = httpConnection.getResponseCode();
            Log.e("zll", "requsetData redirect :  " + httpConnection.getURL().toString() + " " + code);
            
            InputStream inputStream = httpConnection.getInputStream();

            // Only prints the headers to stdout; no state changes.
            headerMap(httpConnection.getHeaderFields());

            if(delegate != null)
            {
                delegate.onNetResponseData(httpConnection.getHeaderFields(), getHtmlStr(inputStream), httpConnection.getResponseCode());
            }

            inputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            if(delegate != null)
            {
                delegate.onNetResponseData(null, null, code);
            }
        }
        finally
        {
            if(httpConnection != null)
            {
                // Runs on success and failure alike, releasing the connection after the delegate
                // has consumed the body.
                httpConnection.disconnect();
            }
        }
    }
    
    private void excuteOkHttp(String url)
    {
    	 //okhttp会自动处理重定向 监听则需要自己操作
    	 Log.e("zll","response  excuteOkHttp :  "+ url);
    	 // A fresh client per call with a 30 s connect timeout and both plain and TLS redirect
    	 // following disabled, matching the other path.
    	 OkHttpClient client = new OkHttpClient().newBuilder()
    	           .connectTimeout(30000, TimeUnit.MILLISECONDS)
    	           .followRedirects(false)
    	           .followSslRedirects(false)
    	           .build();
    	 Request request = new Request.Builder().url(urlStr).get().build();
    	      try {
    	          Response response = client.newCall(request).execute();
    	          int code = response.code();
    	          Log.e("zll","excuteOkHttp code  "+ code);
    	          Log.e("zll","excuteOkHttp headers  "+ response.headers() +code);
    	          InputStream inputStream = response.body().byteStream();
    	          if(delegate != null)
                  {
                      delegate.onNetResponseData(response.headers().toMultimap(), getHtmlStr(inputStream), response.code());
                  }
    	          inputStream.close();
    	      } catch (IOException e) {
    	          e.printStackTrace();
    	          Log.e("zll","excuteOkHttp e  "+ e);
    	          if(delegate != null)
    	          {
    	              // This code is the field, not the local inside the try, so an OkHttp failure
    	              // reports -1 unless an earlier HttpURLConnection call stored a status.
    	              delegate.onNetResponseData(null, null, code);
    	          }
    	      }
    	
    }
    
    /**
     * Joins all lines with no separator, so newlines vanish: the lines "a" and "b" become "ab".
     * Uses the platform default charset and returns null if reading fails.
     */
    private String getHtmlStr(InputStream inputStream)
    {
        BufferedReader bufferedReader;
        String body = null;
        try
        {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuffer stringBuffer = new StringBuffer();

            String tempString;
            while ((tempString = bufferedReader.readLine()) != null)
            {
                stringBuffer.append(tempString);
            }
            inputStreamReader.close();

            body = stringBuffer.toString();
            Log.e("zll","body : " + body);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return body;
    }
    
    /**
     * Debug output only: prints every header, then the Server values or a not-found line.
     */
    private void headerMap(Map<String, List<String>> headers)
    {
        System.out.println("显示响应Header信息...\n");
        //遍历Map
        for (Map.Entry<String,List<String>> entry : headers.entrySet())
        {
            System.out.println("Key : "+ entry.getKey()+ " ,Value : "+ entry.getValue());
        }
        
        System.out.println("\n使用key获得响应Header信息 \n");
        //使用key获得响应头信息
        List<String> server = headers.get("Server");
        if(server == null)
        {
            System.out.println("Key 'Server' is not found!");
        }
        else
        {
            for(String s : server)
            {
                System.out.println(s);
            }
        }
    }
}
