package com.pelvario.net;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Handles a 302: the portal redirects the probe, and its Location carries the portal parameters.
 */
public class Response302Code extends ResponseCodeBase
{
    public Response302Code(Context context)
    {
        super(context);
    }

    @Override
    public void onResponseData(Map<String, List<String>> headers, String body, int code)
    {
    }

    /**
     * data is the header map of the 302. A Location gives SUCCESS with the parsed item; without
     * one FAILED is reported with no item.
     */
    @Override
    public String getParserData(Object data)
    {
        @SuppressWarnings("unchecked")
        Map<String, List<String>> headers = (Map<String, List<String>>) data;
        String location = headerMap(headers);
        Log.e("zll", "302 location : " + location);
        AuthenticationItem item = parserItem(location);
        if (delegate != null)
        {
            delegate.onNetResponseCode(item != null ? SUCCESS : FAILED, item);
        }
        return location;
    }
}
