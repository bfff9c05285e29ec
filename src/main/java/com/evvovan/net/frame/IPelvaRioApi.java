/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit builds each call from the
 * annotations, and the calls are run elsewhere. Every method returns Call<String>, whose raw body
 * can go to RetrofitForJson.addToEnqueue, except the download method, which streams a
 * ResponseBody. GET methods send their arguments as query parameters, FormUrlEncoded POSTs send
 * them as form fields, and the @Body methods send objects through whatever converter the Retrofit
 * instance was built with.
 */
package com.evvovan.net.frame;

import com.evvovan.net.bean.LiveStateBody;
import com.evvovan.net.bean.NickName;
import com.evvovan.net.bean.SendMessage;
import com.evvovan.net.bean.StatisticPeople;
import com.evvovan.net.bean.WeiXinNickNameBody;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口统一管理
 */
public interface IPelvaRioApi {


    /**
     * connectWifi and connectAc take the same four parameters and differ only in path; a null
     * String argument leaves that query parameter out of the URL.
     */
    @GET("core/app/connect")
    Call<String> connectWifi(@Query("wlanacip") String wlanacip,
                             @Query("wlanuserip") String wlanuserip,
                             @Query("wlanusermac") String wlanusermac,
                             @Query("wlanapmac") String wlanapmac);

    @GET("core/app/ac")
    Call<String> connectAc(@Query("wlanacip") String wlanacip,
                           @Query("wlanuserip") String wlanuserip,
                           @Query("wlanusermac") String wlanusermac,
                             @Query("wlanapmac") String wlanapmac);

    /**
     * A path with a leading slash resolves against the host root and drops any path in the base
     * URL, while relative paths such as "core/app/time" are appended to the base URL's path.
     */
    @GET("/portal/cast/redpack")
    Call<String> redpack(@Query("cast_id") String castId);

    @GET("core/app/time")
    Call<String> getCurrentServerTime();

    @GET("portal/cast/live")
    Call<String> getRoomMessage( @Query("cast_id") String castId);

    /**
     * Uses the same endpoint and parameter as getRoomMessage, so both build identical requests.
     */
    @GET("portal/cast/live")
    Call<String> getRoomMessageJsonString( @Query("cast_id") String castId);

    @GET("/api/live-v1/get-viewer")
    Call<String> getViewer(@Query("castId") String castId);
    //直播人数统计接口
    @POST("/api/live-v1/statistic")
    Call<String> statisticPeple(@Body StatisticPeople statisticPeople);


    @GET("portal/guide/question_stats")
    Call<String> questionStats();

    @GET("portal/guide/store")
    Call<String> store(@Query("cast_id") int cast_id,@Query("page") int page);

    @GET("portal/guide/like-store-message")
    Call<String> likeStoreMessage(@Query("id") int id);

    @GET("portal/guide/video-comments")
    Call<String> videoComments(@Query("vid") int vid,@Query("page") int page);

    @GET("portal/guide/video-like")
    Call<String> videoLike(@Query("vid") int vid);
    @GET("portal/guide/redpack-msg")
    Call<String> redpackMsg();

    @GET("portal/guide/has-redpack")
    Call<String> hasRedpack();

    @GET("portal/guide/view")
    Call<String> articleView(@Query("id") int id);

    @GET("portal/guide/request-comment")
    Call<String> articleRequestComment(@Query("article_id") int article_id,@Query("type")String type,@Query("page") int page);

    @GET("portal/guide/question")
    Call<String> articleQuestion(@Query("aid") int aid, @Query("content") String content);

    @GET("portal/guide/questions")
    Call<String> articleQuestions(@Query("aid") int aid, @Query("page") int page);

    @GET("portal/guide/submit-comment")
    Call<String> articleSubmitComment(@Query("id") int id,@Query("comment") String comment);

    @GET("portal/guide/collect")
    Call<String> articleCollect(@Query("article_id") int article_id,@Query("phone") String phone);

    @GET("portal/guide/redpack")
    Call<String> articleRedpack(@Query("article_id") int article_id);

    @GET("portal/guide/select-like")
    Call<String> articleSelectClick(@Query("id") int id);

    @GET("portal/guide/plan")
    Call<String> plan();
    @GET("portal/guide/plan-item")
    Call<String> planItem(@Query("plan_id") int plan_id,@Query("page") int page);

    @GET("portal/guide/casts")
    Call<String> livingCast();

    @GET("portal/guide/get-casts-list")
    Call<String> pageLivingCast(@Query("page") int page);

    @GET("portal/guide/index")
    Call<String> getHandPickedMessage(@Query("lat") String lat, @Query("lon") String lon);

    @GET("portal/guide/get-all-article-html")
    Call<String> getAllArticleHtml(@Query("page") int page ,@Query("lat") String lat, @Query("lon") String lon);

    @GET("portal/guide/article-videos")
    Call<String> articleVideos(@Query("page") int page);
    /**
     * This page is a boxed Integer, unlike the int pages elsewhere, so passing null omits "page"
     * from the query.
     */
    @GET("portal/guide/plan-list")
    Call<String> planList(@Query("page") Integer page);

    @GET("portal/guide/make-video-comment")
    Call<String> makeVideoComment(@Query("vid") int vid, @Query("message")String message);

    @GET("portal/guide/tw")
    Call<String> firstTw();
    @GET("portal/guide/get-all-article-tw-html")
    Call<String> getPageTw(@Query("page") int page);

    /**
     * Both update calls use root-relative paths; the platform name "android" is fixed in the path,
     * not passed as a parameter.
     */
    @GET("/core/app/version/platform/android")
    Call<String> checkUpdate();


    @GET("/core/app/download")
    Call<String> downloadUpdateUrl();

    @GET
    @Streaming
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);



    /**
     * The form fields are sent in the POST body rather than in the URL, so message text of any
     * length is not limited by URL size.
     */
    @FormUrlEncoded
    @POST("/core/app/log")
    Call<String> errorLog(@Field("tag") String tag, @Field("message") String message);

    @FormUrlEncoded
    @POST("/core/d/log")
    Call<String> debugLog(@Field("tag") String tag, @Field("message") String message);

    /**
     * This is the only call here that fetches a CSRF value; login, reg, reset and wifiLogin all
     * need one passed in as "_csrf".
     */
    @GET("/core/api/csrf")
    Call<String> csrf();


    /**
     * The bracketed field names are sent verbatim as form keys, for example
     * "LoginForm[username]=..."; rememberMe is a string, so the caller chooses its exact wire
     * value.
     */
    @FormUrlEncoded
    @POST("/user/d/login")
    Call<String> login(@Field("LoginForm[password]") String password,
                       @Field("LoginForm[rememberMe]") String rememberMe,
                              @Field("LoginForm[username]") String username,
                              @Field("_csrf") String csrf);

    @GET("/user/d/info")
    Call<String> getUserInfo();

    /**
     * Sends the same request as getUserInfo; only the method name differs.
     */
    @GET("/user/d/info")
    Call<String> getRedpackSetInfo();

    @GET("/user/d/logout")
    Call<String> logout();
    /**
     * Unlike articleCollect, which takes an int article_id, this takes a string cast_id and uses a
     * root-relative path.
     */
    @GET("/portal/cast/collect") Call<String> collect(@Query("cast_id") String cast_id,@Query("phone") String phone);


    /**
     * The field to change is named by a string, so a single endpoint covers every editable user
     * property.
     */
    @GET("/user/d/modify")
    Call<String> modifyUserInfo( @Query("field") String field, @Query("value")String value);


    @GET("/user/d/redpack")
    Call<String> redpackRecord();


    @GET("/user/d/reg-code")
    Call<String> regCode( @Query("phone") String phone);

    @GET("/user/d/reg-check")
    Call<String> regCheck(@Query("phone") String phone, @Query("code") String code);

    /**
     * reg and reset post the same four form keys, including the "RegistrationForm" prefix, and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("/user/d/reg")
    Call<String> reg(@Field("RegistrationForm[phone]") String phone,
                               @Field("RegistrationForm[password]") String password,
              @Field("RegistrationForm[code]")String code,
                               @Field("_csrf") String csrf);




    @GET("/user/d/reset-code")
    Call<String> resetCode(@Query("phone") String phone);

    @GET("/user/d/reset-check")
    Call<String> resetCheck(@Query("phone") String phone,@Query("code") String code);



    @FormUrlEncoded
    @POST("/user/d/reset")
    Call<String> reset(@Field("RegistrationForm[phone]") String phone,
                       @Field("RegistrationForm[password]") String password,
                       @Field("RegistrationForm[code]")String code,
                       @Field("_csrf") String csrf);


    /**
     * The password is sent as a form field in the request body, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("/portal/cast/set-anchor")
    Call<String> setAnchor(@Field("cast_id") String id,
                       @Field("user") String user,
                       @Field("password") String password);


    /**
     * This POST has no body and no parameters.
     */
    @POST("/portal/cast/random-nickname")
    Call<String> randomNickname();




    /**
     * The NickName object becomes the request body through the converter, so its field names
     * decide the JSON keys.
     */
    @POST("/api/im-v1/set-nickname")
Call<String> setNickname(@Body NickName nickName);



    @POST("/api/im-v1/set-profile")
    Call<String> setProfile(@Body WeiXinNickNameBody weixinNickName);

    @POST("/api/live-v1/state")
    Call<String> liveState(@Body LiveStateBody liveState);

    /**
     * installAES and bindPush each post a single opaque form field, "data", whose contents the
     * caller prepares.
     */
    @POST("core/app/install")
    @FormUrlEncoded
    Call<String>  installAES(@Field("data") String data);

    @POST("core/app/bind")
    @FormUrlEncoded
    Call<String>  bindPush(@Field("data") String data);

    @POST("/api/im-v1/group-send")
    Call<String> groupSendMessage(@Body SendMessage sendMsg);

    @GET("portal/guide/business-list")
    Call<String> businessList();

    @GET("portal/guide/sync-location")
    Call<String> syncLocation(@Query("long") String longitude,@Query("lat") String latitude);

    @GET("portal/guide/sync-business")
    Call<String> syncBusiness(@Query("business_id") int business_id);

    /**
     * This relative path resolves under the base URL's path, while getUserInfo's "/user/d/info"
     * resolves from the host root.
     */
    @GET("user/d/login-code")
    Call<String> wifiLoginCode(@Query("phone") String phone);


    /**
     * Posts "LoginAppForm[...]" keys to "user/d/login", where login posts "LoginForm[...]" keys to
     * the root-relative "/user/d/login".
     */
    @FormUrlEncoded
    @POST("user/d/login")
    Call<String> wifiLogin(@Field("LoginAppForm[code]") String code,
                          @Field("LoginAppForm[phone]")String phone,
                          @Field("_csrf") String csrf);


}
