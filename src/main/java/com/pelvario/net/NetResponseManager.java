/*
 * Starts portal probing from the portal_probe_url setting and routes each probe result. An XML
 * gateway body whose NextURL contains RedirectRequest counts as 200. A body that script-redirects
 * to a fixed page after 200 ms triggers a fresh probe. Any other 200 or 302 goes to a new
 * Response200Code or Response302Code. That handler reports back through onNetResponseCode, which
 * stores any item in ShareAuthenticationItem and forwards the result to this object's own
 * delegate.
 */
package com.pelvario.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelrovio.frame.app.Settings;

import java.util.List;
import java.util.Map;

public class NetResponseManager extends ResponseCodeBase implements ResponseCodeBase.ResponseCodeDelegate
{       
    private ResponseCodeBase codeBase = null;
    private ShareAuthenticationItem shareAuthenticationItem = null;
    /**
     * Only incremented and logged, once per routed 200/302 or other non-redirect response.
     */
    private int count = 0;
    /**
     * Consecutive redirect-page retries: the first nine matches each re-probe; the tenth resets it
     * to 0 and stops without reporting anything.
     */
    private int baiduCount = 0;

    public NetResponseManager(Context context)
    {
        super(context);
        setUrl(Settings.get("portal_probe_url"));
        shareAuthenticationItem = ShareAuthenticationItem.getInstance(context);
    }

    @Override
    public void onResponseData(Map<String, List<String>> headers, String body, int code)
    {
    	if(!TextUtils.isEmpty(body)&&body.contains("</WISPAccessGatewayParam>") && body.contains("</NextURL>")) {
			String nextUrl = body.substring(body.indexOf("<NextURL>") + ("<NextURL>").length(), body.indexOf("</NextURL>"));
			String respCode = body.substring(body.indexOf("<ResponseCode>") + ("<ResponseCode>").length(), body.indexOf("</ResponseCode>"));
			Log.e("zll", "NextURL = " + nextUrl);
			Log.e("zll", "ResponseCode = " + respCode);
			// Only the local parameter changes, which sends this call into the 200 branch below.
			if (nextUrl.contains("RedirectRequest")) {
				code = 200;
			}
		}

		if(code == 200 && !TextUtils.isEmpty(body)&& body.contains("{self.location.href='http://www.baidu.com/'}") && body.contains("setTimeout(open_url, 200)")){
			baiduCount++;
			Log.i("z11", "onResponseData: baiduCount = " + baiduCount);
			if(baiduCount == 10){
				baiduCount = 0;
			}else {
				excute();
			}
		}
		else {
			// Codes other than 200 and 302 create no handler and report nothing.
			if(code == 200)
			{
				Log.e("zll","200 responde responseBody : " + body+ "  ");
				codeBase = new Response200Code(context);
				// Each handler reports back here, so its result is stored and forwarded below.
				codeBase.delegate = this;
				codeBase.getParserData(body);
				Log.e("zll","responde count : "+ count);
			}
			else if(code == 302)
			{
				codeBase = new Response302Code(context);
				codeBase.delegate = this;
				codeBase.getParserData(headers);
			}
			count++;
		}

    }

    @Override
    public String getParserData(Object data)
    {
        // Not used by this class; it parses nothing.
        return null;
    }

    @Override
    public void onNetResponseCode(int code, AuthenticationItem item)
    {
        // A null item, as with a plain SUCCESS, leaves the stored shared item unchanged.
        if(item != null)
        {
            Log.i("zll", "onNetResponseCode " + code + "  " + item.toString());
            shareAuthenticationItem.setShareAuthenticationItem(item);
        }

        if(delegate != null)
        {
            delegate.onNetResponseCode(code,item);
        }
    }
}
