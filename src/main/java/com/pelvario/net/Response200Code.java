/*
 * Interprets the body of a 200 probe response. getParserData chooses by markers in the body. A
 * STATUS OK comment reports SUCCESS. An XML gateway body makes its NextURL the next target and
 * probes again. A body mentioning wlanacname is parsed in place for portal parameters. Anything
 * else is treated as a script redirect, whose quoted URL becomes the next target. When this
 * object's own re-probe returns, onResponseData takes a URL from the body, or else from the
 * Location header, turns its query into an AuthenticationItem and reports it.
 */
package com.pelvario.net;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

public class Response200Code extends ResponseCodeBase
{
    private int code = 0;

    public Response200Code(Context context)
    {
        super(context);
    }

    @Override
    public void onResponseData(Map<String, List<String>> headers, String body, int code)
    {
        Log.e("zll", getClass().getSimpleName()+"    onResponseData   "+ parserScript(body));
        this.code = code;
        // The body's quoted URL wins; the Location header is consulted only when the body yields
        // none.
        String url = parserScript(body);
        if(url == null)
        {
            // getParserMap reports SUCCESS with its own item and returns null, so this path then
            // also reports code with a null item.
            url = getParserMap(headers);
        }

        AuthenticationItem item = null;
        if(url != null && !url.equals(""))
        {
            item =  parserItem(url);
        }
        if(delegate != null)
        {
            // getParserData passes FAILED, so the delegate receives FAILED together with any
            // parsed item.
            delegate.onNetResponseCode(code,item);
        }
        else
        {
            Log.d("zll", getClass().getSimpleName() + " delegate : " + null);
        }
        Log.d("zll", getClass().getSimpleName() + " onResponseData is excute : ");
    }
    
    @Override
    public String getParserData(Object data)
    {
        String body = (String)data;
        Log.e("zll", "200 code "+ getClass().getSimpleName() + "  "+body);
        // A null body means the probe failed in Net, so FAILED is reported at once.
        if(body != null)
        {
			if(body.contains("<!--STATUS OK-->")) {
				if(delegate != null && body.contains("<!--STATUS OK-->")){
					Log.d("zllll", " 已经可以访问网络");
					delegate.onNetResponseCode(SUCCESS,null);
				}
			}else if(body.contains("</WISPAccessGatewayParam>") && body.contains("</NextURL>")) {
				//解析nextUrl
				String nextUrl = body.substring(body.indexOf("<NextURL>") + ("<NextURL>").length(), body.indexOf("</NextURL>"));
				String respCode = body.substring(body.indexOf("<ResponseCode>") + ("<ResponseCode>").length(), body.indexOf("</ResponseCode>"));
				Log.i("zll", "NextURL = " + nextUrl);
				Log.i("zll", "ResponseCode = " + respCode);
				// setUrl ignores values without "http", in which case excute probes the previous
				// target again.
				setUrl(nextUrl);
				excute();
			}else if(body.contains("wlanacname")){
				Log.e("zllll", "200 code wlanacname   "+body);
				// Parses this body directly instead of issuing another request.
				onResponseData(null,body,FAILED);
			}else {
				Log.e("zll", "200 code responseData   "+body);
				// The quoted text becomes the next target, as in the NextURL branch.
				setUrl(parserScript(body));
				excute();
			}
        }
        else
        {
            if(delegate != null)
            {
            	Log.d("zlll", " 不可以访问网络");
                delegate.onNetResponseCode(FAILED,null);
            }
        }
        
        return null;
    }
    
    /**
     * Returns null for null or empty data. Otherwise returns the text between the first and last
     * single quote. For a='x' b='y' the marks are 2 and 10, giving x' b='y. With fewer than two
     * quotes, substring throws and the fallback runs instead. The fallback takes the first script
     * tag's text and strips the location.href=" prefix and every double quote, or leaves null if
     * that also throws.
     */
    private String parserScript(String data)
    {
        String url = null;
        Log.i("zll", "parserScript  : "+data);
        if(data != null && !data.equals(""))
        {
            try
            {
                // take the text between the first and the last single quote
                char[] temp = data.toCharArray();
                int count = 0;
                int index = 0;
                int[] mark = new int[2];
                for(char c : temp)
                {
                    if(String.valueOf(c).equals("'"))
                    {
                        Log.d("zll", "   "+ String.valueOf(c));
                        if(count == 0)
                        {
                            mark[count] = index;
                            count++;
                        }
                        else if(count == 1)
                        {
                            mark[count] = index;
                        }
                       
                    }
                    index++;
                }
                
                url = data.substring(mark[0] + 1, mark[1]);
                Log.i("zll", "parserScript : "+ mark[0]+ "  "+ mark[1] + "  " + url);
            }
            catch (Exception e)
            {
                Log.e("zll", "parserScript : data " + data);
                try
                {
                    url = getTagContent(data,"script",null).replace("location.href=\"", "").replace("\"","");
                    Log.e("zll", "getTagContent : data " + url);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

        }
        
        return url;
    }

    
    /**
     * Returns the text after the last '?', so a?b?c gives c; with no '?' the mark stays 0 and only
     * the first character is dropped.
     */
    private String filterData(String data)
    {
        char[] temp = data.toCharArray();
        int index = 0;
        int[] mark = new int[1];
        for(char a : temp)
        {
            if(String.valueOf(a).equals("?"))
            {
                Log.d("zll", "   "+ String.valueOf(a)+"  "+index);
                mark[0] = index;
            }
            index ++;
        }
        String url = data.substring(mark[0] + 1);
        Log.d("zll", "parserUrl : "+mark[0]+"  "+ url);
        return url;
    }

    /**
     * For non-null headers, reports SUCCESS with an item built from the Location header (null when
     * there is none); returns null in every case.
     */
    public String getParserMap(Map<String, List<String>> headers)
    {
        if(headers != null)
        {
            Log.e("zll", "getParserMap : " + headers.toString());

            String location = headerMap(headers);
            Log.e("zll", "location : " +location);
            AuthenticationItem item = parserItem(location);

            if(delegate != null)
            {
                delegate.onNetResponseCode(SUCCESS,item);
            }
        }
        return null;
    }
}
