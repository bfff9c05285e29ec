/*
 * Hosts a WebView inside a pull-to-refresh frame and reuses one inflated content view across
 * onCreateView calls. Page callbacks keep webviewUrl pointing at the page to reload, taking the
 * part after "&reffer=" from portal redirect URLs and falling back to initUrl for blank or failed
 * pages. A pull, or toRefresh, runs updateData, which clears the WebView cookies, seeds persisted
 * cookies again only when webviewUrl shares initUrl's host, and reloads webviewUrl. Page scripts
 * call DataJavascriptInterface, exposed as "WebViewMode", to switch home tabs, open the play
 * screen or check login. initUrl is never assigned in this class.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.pelvario.kevin.play.PlayActivity;
import com.pelvario.kevin.pop.LoginPopView;
import com.kevin.qjzh.smart.HomeActivity;
import com.kevin.qjzh.smart.LoginActivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.app.AppSmart;
import com.evvovan.utils.AppPhoneMgr;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.app.App;
import com.pelrovio.frame.app.KLog;
import com.zq.pullrefreshwebview.widget.PtrClassicFrameLayout;
import com.zq.pullrefreshwebview.widget.PtrDefaultHandler;
import com.zq.pullrefreshwebview.widget.PtrFrameLayout;
import com.zq.pullrefreshwebview.widget.PtrHandler;

import java.util.List;

import okhttp3.Cookie;

public class WebViewFragment extends BaseFragment
{
	protected static final String TAG              = "WebViewFragment";
	/**
	 * Fallback address: webviewUrl is reset to it on about:blank and on load errors, and its host
	 * decides whether cookies are seeded.
	 */
	protected String            initUrl;
	/**
	 * Address that updateData reloads; it is rewritten as pages start and finish loading.
	 */
	protected String            webviewUrl;

	protected View   contentView;
	/**
	 * Time in milliseconds of the last goLiveRoom call, used to drop calls that come within 700 ms
	 * of the previous one.
	 */
	private   long   lastTimeGoLiveRoom = 0l;
	private CookieManager           cookieManager;
	private PtrClassicFrameLayout   mPtrFrame;
	private WebView                 webView;
	private DataJavascriptInterface dataJavascriptInterface;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
	{
		// The view is kept when the fragment's view is recreated, so it is detached from its old
		// parent first, because a view can have only one parent.
		if (contentView != null)
		{
			ViewGroup viewGroup = (ViewGroup) contentView.getParent();
			if (viewGroup != null) viewGroup.removeView(contentView);
		}
		else
		{
			contentView = inflater.inflate(R.layout.fragment_living_list, container, false);

			// Must exist before initView, because initWebView registers it with the WebView.
			dataJavascriptInterface = new DataJavascriptInterface();

			initView(contentView);
		}
		return contentView;
	}

	private void initView(View view)
	{
		webView = (WebView) view.findViewById(R.id.webView);
		mPtrFrame = (PtrClassicFrameLayout) contentView.findViewById(R.id.rotate_header_web_view_frame);

		initWebView();
	}

	private void initWebView()
	{
		Log.i(TAG, "initWebView: " + webviewUrl);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setOnKeyListener(new View.OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Back presses move back in the WebView history while there is any; otherwise
				// returning false lets the press reach the activity.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
				{
					webView.goBack();
					return true;

				}
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				super.onProgressChanged(view, newProgress);
				Log.e(TAG, "onProgressChanged: " + newProgress);
				if (newProgress == 100)
				{
					mPtrFrame.refreshComplete();
				}
			}

		});
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				// Links ending in .apk are handed to an ACTION_VIEW intent so the system handles
				// them.
				if (url.endsWith(".apk"))
				{

					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				else if (url.contains("portal/guide/view/id") && url.contains("business_id") || url.contains("portal/guide/store/cast_id"))
				{
					// Guide view and store pages turn pull-to-refresh off and leave webviewUrl
					// unchanged here.
					mPtrFrame.refreshComplete();
					mPtrFrame.setEnabled(false);
				}
				else
				{
					mPtrFrame.setEnabled(true);
					// Example: for x?wlanuserip=1&wlanacname=2&reffer=Y the saved address is Y,
					// which is everything after the first "&reffer=".
					if ((url.contains("wlanuserip") && url.contains("wlanacname") && url.contains("&reffer=")))
					{

						webviewUrl = url.substring(url.indexOf("&reffer=") + "&reffer=".length(), url.length());
					}
					else
					{
						webviewUrl = url;
					}

					// Checked after the steps above, so a blank page always falls back to initUrl.
					if (url.contains("about:blank"))
					{
						webviewUrl = initUrl;
					}
					Log.e(TAG, "onPageStarted++++: " + url);
					Log.e(TAG, "onPageStarted++++: webviewUrl = " + webviewUrl);
				}

			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				// Unlike onPageStarted, this runs for every page, guide and store pages included,
				// so those become webviewUrl once they finish loading.
				if ((url.contains("wlanuserip") && url.contains("wlanacname") && url.contains("&reffer=")))
				{

					webviewUrl = url.substring(url.indexOf("&reffer=") + "&reffer=".length(), url.length());
				}
				else
				{
					webviewUrl = url;
				}

				if (url.contains("about:blank"))
				{
					webviewUrl = initUrl;
				}
				Log.e(TAG, "onPageFinished++++: " + url);
				Log.e(TAG, "onPageFinished++++: webviewUrl = " + webviewUrl);
				mPtrFrame.refreshComplete();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				KLog.i("WebView", url);
				// Returning false lets the WebView load every link itself.
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				Log.e(TAG, "onReceivedError: " + description + "," + failingUrl);
				mPtrFrame.refreshComplete();

				// Only errors whose description contains "net::" get the inline error page, sized
				// to the screen width and a quarter of the screen height; a 1080x1920 screen gives
				// 1080px by 480px.
				if (description.contains("net::"))
				{
					Log.i(TAG,
					      "onReceivedError: " + AppPhoneMgr.getInstance().getPhoneWidth(getContext()) + "," + AppPhoneMgr.getInstance().getPhoneHeight(getContext()));
					String errorHtml = "<html><body><div class=\"text\" " +
					                   "style=\"text-align:center; vertical-align:middle; display:table-cell; font-weight:bold; font-size: 20px;" +
					                   "width:" + AppPhoneMgr.getInstance().getPhoneWidth(getContext()) + "px;" +
					                   "height:" + AppPhoneMgr.getInstance().getPhoneHeight(getContext()) / 4 + "px;" +
					                   "\">无法上网</div></body></html>";
					view.loadDataWithBaseURL(null, errorHtml, "text/html", "utf-8", null);
				}
				// A pull after any error starts again from initUrl rather than from the failing
				// address.
				webviewUrl = initUrl;
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		// 增加JavaScript接口
		webView.addJavascriptInterface(dataJavascriptInterface, "WebViewMode");

		mPtrFrame.setPtrHandler(new PtrHandler()
		{
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
			{
				// A pull is allowed only when the WebView is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				updateData();
			}
		});

		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		// The refresh starts on release, not when the threshold is crossed, and the header stays
		// visible until refreshComplete is called.
		mPtrFrame.setPullToRefresh(false);

		mPtrFrame.setKeepHeaderWhenRefresh(true);

	}

	public class DataJavascriptInterface
	{
		@JavascriptInterface
		public void goLiveList()
		{
			Log.e(TAG, "goLiveList: ");
			// JavaScript interface methods run off the UI thread, so the tab switch is posted to
			// it; the host activity must be a HomeActivity or the cast fails.
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					((HomeActivity) getActivity()).setTabItem(2);
				}
			});
		}

		@JavascriptInterface
		public void goLiveRoom(final String name)
		{
			Log.e(TAG, "goLiveRoom: " + name);
			// A call within 700 ms of the previous one is ignored but still resets the timer, so
			// calls arriving every 500 ms never get through.
			if (System.currentTimeMillis() - lastTimeGoLiveRoom <= 700)
			{
				lastTimeGoLiveRoom = System.currentTimeMillis();
				return;
			}
			lastTimeGoLiveRoom = System.currentTimeMillis();
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Log.e(TAG, "goLiveRoom: 2222 tostart " + name);
					startLivePlay(name);
				}
			});
		}

		@JavascriptInterface
		public String goLogin()
		{
			Log.i(TAG, "goLogin: ");
			// Login state comes from the stored "isLogin" flag, which defaults to false; the
			// returned string is what the page script receives.
			boolean isLogin = (boolean) SPUtils.get(getContext(), "isLogin", false);
			if (isLogin)
			{
				// 已登录
				return "logined";
			}
			else
			{
				// 未登录
				getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						final LoginPopView loginPopView = new LoginPopView(getActivity(), contentView.findViewById(R.id.webviewLayout));
						loginPopView.setLoginOnclick(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								Log.i(TAG, "onClick: login=================click");
								// 马上登陆
								loginPopView.dismiss();
								Intent intent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
								startActivity(intent);
							}
						});
						loginPopView.setPopView();
					}
				});
				// Returns at once, while the login popup is shown later on the UI thread.
				return "nologin";
			}
		}
	}

	private void startLivePlay(String roomNumber)
	{
		Intent intent = new Intent(getActivity().getApplicationContext(), PlayActivity.class);
		intent.putExtra("roomNumber", roomNumber);
		// isShowPlayActivity is static and is set before starting, so further calls do nothing
		// until something else clears it.
		if (!PlayActivity.isShowPlayActivity)
		{
			PlayActivity.isShowPlayActivity = true;
			startActivityForResult(intent, 0);
		}
	}

	public void toRefresh()
	{
		if (mPtrFrame != null)
		{
			// Waits 100 ms before autoRefresh, which drives onRefreshBegin and so updateData.
			mPtrFrame.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mPtrFrame.autoRefresh();
				}
			}, 100);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1000000 triggers a reload.
		if (resultCode == 1000000)
		{
			Log.i(TAG, "onActivityResult: resultCode = "+resultCode);
			toRefresh();
		}

	}

	private void updateData()
	{
		SharedPrefsCookiePersistor sharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(App.getContext());
		List<Cookie> cookies = sharedPrefsCookiePersistor.loadAll();

		String cookiePersist = "";


		// Chooses the cookie to seed: the first whose text contains "_identity", or else the last
		// one loaded; with no stored cookies the string stays empty and nothing is seeded.
		for (Cookie cookie : cookies)
		{
			Log.i(TAG, "Persistor cookie get = : " + cookie.name());
			cookiePersist = cookie.toString();
			if(cookie.toString().contains("_identity")){
				cookiePersist = cookie.toString();
				break;
			}
		}
		// Every WebView cookie is removed first, so the reload carries only the cookies seeded
		// below.
		clearCookie(getContext());
		// Cookies are set only for an address on initUrl's host, so other sites the page moved to
		// do not receive them.
		boolean sameHost = isSameHostAsInitUrl(webviewUrl);
		if (sameHost && !TextUtils.isEmpty(cookiePersist))
		{
			syncCookie(getContext(), webviewUrl, cookiePersist);

		}
		if (sameHost && !TextUtils.isEmpty(AppSmart.cookiePHPSESSID))
		{
			syncCookie(getContext(), webviewUrl, AppSmart.cookiePHPSESSID);
		}

		// With no page loaded yet and no initUrl fallback, webviewUrl may still be null here.
		webView.loadUrl(webviewUrl);
	}

	private boolean isSameHostAsInitUrl(String url)
	{
		// An empty url or initUrl counts as a different host; the comparison ignores case, and a
		// URL without a host never matches.
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(initUrl)) return false;
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(initUrl).getHost());
	}


	/**
	 * 清除WebView的Cookie
	 *
	 * @param context
	 */
	public void clearCookie(Context context)
	{
		// Sets the cookieManager field that syncCookie uses, so clearCookie must run before
		// syncCookie.
		CookieSyncManager.createInstance(context);
		cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
	}

	/**
	 * 设置Cookie到WebView中--为每个url单独设置cookie
	 *
	 * @param context Context
	 * @param url     更新Cookie的Url
	 * @param cookie  Cookie信息
	 */
	public void syncCookie(Context context, String url, String cookie)
	{
		// Logs only whether a cookie is present, never its value.
		String oldCookie = cookieManager.getCookie(url);
		Log.i(TAG, "syncCookie: oldCookie present = " + (oldCookie != null));
		cookieManager.setCookie(url, cookie);
		// Flushes the cookie store before updateData calls loadUrl.
		CookieSyncManager.getInstance().sync();

		String newCookie = cookieManager.getCookie(url);
		Log.i(TAG, "syncCookie: newCookie present = " + (newCookie != null));
	}
}
