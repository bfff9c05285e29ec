/*
 * Base for probe-response handlers. Each instance owns one Net whose callback is this object, plus
 * a target URL. excute waits 500 ms on a new thread, then runs the blocking request. Net's result
 * is posted through a Handler, so subclasses' onResponseData runs on the thread that built the
 * instance. Results leave through ResponseCodeDelegate as SUCCESS, FAILED or a raw HTTP status.
 * Helpers extract the Location header, the text of the first matching HTML tag, and a URL's portal
 * query parameters.
 */
package com.pelvario.net;

import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.os.Handler;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.filters.AndFilter;
import org.htmlparser.filters.HasAttributeFilter;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

public abstract class ResponseCodeBase implements Net.OnNetDelegate
{
    private Net net = null;
    private String url = null;
    /**
     * new Handler() binds to the constructing thread's Looper, so instances must be created on a
     * thread that has one.
     */
    protected Handler handler = new Handler();
    /**
     * Both values lie outside the HTTP status range, so they cannot be confused with raw statuses
     * sent through the same callback.
     */
    public static final int SUCCESS = 1000;
    public static final int FAILED = 10001;
    public ResponseCodeDelegate delegate = null;
    protected Context context;

    public ResponseCodeBase(Context context)
    {
        this.context = context;
        net = new Net();
        net.delegate = this;
    }

    public interface ResponseCodeDelegate
    {
        public void onNetResponseCode(int code,AuthenticationItem item);
    }

    public abstract void onResponseData(Map<String, List<String>> headers, String body,int code);

    public abstract String getParserData(Object data);

    /**
     * Each call starts its own thread; a null url issues no request, and the 500 ms sleep always
     * precedes the request.
     */
    public void excute()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(500);
                    Log.i("zll","excute : "+url);
                    if(url != null)
                    {
                        // Net.excute is synchronized, so overlapping calls on one instance queue
                        // on the same Net.
                        net.excute(url);
                    }
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

            }
        }).start();
        
    }
    
    /**
     * Only values containing "http" are stored (this also covers https); others, such as relative
     * paths, are logged and ignored. A null argument throws NullPointerException.
     */
    public void setUrl(String url)
    {
        if(url.contains("http") || url.contains("https"))
        {
            this.url = url;
        }
       Log.w("zll", "setUrl "+url);
    }

    @Override
    public void onNetResponseData(final Map<String, List<String>> headers, final String body, final int code)
    {
        // Moves the result from Net's worker thread to the handler's thread before the subclass
        // sees it.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                onResponseData(headers, body,code);
            }


        });
    }

    /**
     * Returns the plain text of the first tagName element carrying every attribute/value pair in
     * condition, or null when nothing matches or parsing fails.
     */
    public String getTagContent(String html, String tagName,Map<String,String> condition)
    {
        Parser parser = Parser.createParser(html, "UTF-8");
        TagNameFilter tagNameFilter = new TagNameFilter(tagName);

        List<NodeFilter> nodeFilters = new ArrayList();
        if (condition != null) {
            for (Map.Entry<String, String> entry : condition.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                nodeFilters.add(new HasAttributeFilter(key, value));
            }
        }
        // 此处需要将tagNameFilter放在第一个位置
        nodeFilters.add(0, tagNameFilter);
        AndFilter andFilter = new AndFilter(nodeFilters.toArray(new NodeFilter[nodeFilters.size()]));

        String result = null;
        try {
            NodeList nodeList = parser.parse(andFilter);
            if (nodeList.size() != 0) {
                result = nodeList.elementAt(0).toPlainTextString();
            }
        } catch (ParserException e) {
        }

        return result;
    }
    
    /**
     * Returns the first value of the first header named exactly Location or location, with all
     * spaces removed, or null if there is none.
     */
    protected String headerMap(Map<String, List<String>> headers)
    {
        if(headers != null)
        {
            for (Map.Entry<String,List<String>> entry : headers.entrySet())
            {
                String key = entry.getKey();
                List<String> values = entry.getValue();
                // HttpURLConnection's header map uses a null key for the status line, hence this
                // guard.
                if(key != null)
                {
                    if(key.equals("Location") || key.equals("location"))
                    {
                        return values.get(0).replace(" ","");
                    }
                }

            }
            
            // Diagnostic logging only; the result is already null here.
            List<String> locations = headers.get("location");
            if(locations == null)
            {
                Log.e("zll","Key 'Server' is not found!");
            }
            else
            {
                for(String s : locations)
                {
                    Log.e("zll",s);
                }
            }

            return null;
        }

        return null;
        
    }

    protected AuthenticationItem parserItem(String url)
    {
        AuthenticationItem item = null;
        Log.d("zll", "parserItem  url  :  "+url);
        if(url != null)
        {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
            StringBuilder builder = new StringBuilder();

            try
            {
                URL protocolUrl = new URL(url);
                String protocol = protocolUrl.getProtocol();
                String host = protocolUrl.getHost();
                int port = protocolUrl.getPort();
                if(host != null && protocol != null)
                {
                    builder.append(protocolUrl.getProtocol());
                    builder.append("://");
                    builder.append(host);
                    if(port != -1)
                    {
                        builder.append(":");
                        builder.append(port);
                    }
                    builder.append("/");
                }
                Log.i("zll", "address : "+builder.toString());
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }

            item = new AuthenticationItem();
            item.setUrl(builder.toString());

            item.setWlanacip(sanitizer.getValue("wlanacip"));
            item.setWlanuserip(sanitizer.getValue("wlanuserip"));
            item.setWlanapmac(sanitizer.getValue("wlanapmac"));
            item.setWlanusermac(sanitizer.getValue("wlanusermac"));
            item.setSsid(sanitizer.getValue("ssid"));
            item.setWlanacname(sanitizer.getValue("wlanacname"));
        }
        return item;
    }
}
