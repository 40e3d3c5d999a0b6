/*
 * Declares the Retrofit 1 HTTP endpoints for the user's own account: sign-up and login, phone and
 * social binding, profile, credits and transactions, notices and messages, follows, recharge,
 * withdrawals and captcha checks. Retrofit builds the implementation from the annotations, and
 * every method except getPicCaptcha returns void and runs asynchronously. Those methods deliver
 * the converted response body to the BaseHttpCallback, DataLoader or Callback passed as their last
 * argument. Paged lists send page and page_size as Strings and feed a DataLoader of the item type.
 * Several methods share one path and differ only in the query or form fields they send and in the
 * model the reply is parsed into.
 */
package com.loopeer.android.apps.bangtuike4android.api.service;

import com.laputapp.http.DataLoader;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.NotifParams;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.model.AccountOtherPerson;
import com.loopeer.android.apps.bangtuike4android.model.BalanceDiscount;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.CheckPhone;
import com.loopeer.android.apps.bangtuike4android.model.CreditList;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.Daily;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.model.Industry;
import com.loopeer.android.apps.bangtuike4android.model.Invited;
import com.loopeer.android.apps.bangtuike4android.model.Label;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.Notice;
import com.loopeer.android.apps.bangtuike4android.model.NoticeComment;
import com.loopeer.android.apps.bangtuike4android.model.NoticeLike;
import com.loopeer.android.apps.bangtuike4android.model.NoticeSystem;
import com.loopeer.android.apps.bangtuike4android.model.NotifStatus;
import com.loopeer.android.apps.bangtuike4android.model.PicVerify;
import com.loopeer.android.apps.bangtuike4android.model.Rank;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.TaskStatistic;
import com.loopeer.android.apps.bangtuike4android.model.Topic;
import com.loopeer.android.apps.bangtuike4android.model.Transaction;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The paths carry no host; each one is resolved against the endpoint the adapter is configured
 * with, so the /utils and /api/v1 paths go to the same server.
 */
public interface AccountService {

    /**
     * phone and country are appended as query parameters, and Retrofit 1 leaves a null query
     * argument out of the URL rather than sending it empty; the reply is parsed as Account.
     */
    @GET("/api/v1/account/captcha")
    void getCaptcha(@Query("phone") String phone, @Query("country") String country, BaseHttpCallback<com.loopeer.android.apps.bangtuike4android.model.Account> callback);

    /**
     * Returning Response instead of taking a callback makes this call synchronous: it blocks the
     * calling thread and hands back the body unconverted, so callers must run it off the Android
     * main thread.
     */
    @GET("/utils/pic_captcha")
    Response getPicCaptcha(@Query("phone") String phone, @Query("country") String country);

    @FormUrlEncoded
    @POST("/api/v1/account/register")
    void doRegister(@Field("country") String country, @Field("phone") String phone, @Field("captcha") String captcha,
                    @Field("password") String password, @Field("invite_code") String code,
                    @Field("union_id") String unionId, @Field("access_token") String accessToken,
                    BaseHttpCallback<Account> callback);

    /**
     * The first argument, though named country, is sent as the username form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/login")
    void doLogin(@Field("username") String country, @Field("password") String password,
                 BaseHttpCallback<Account> callback);

    /**
     * Sends the same country, phone and captcha fields as doRegister, plus password, and parses
     * the reply as Account.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/bindPhone")
    void doBindPhone(@Field("country") String country, @Field("phone") String phone, @Field("captcha") String captcha,
                     @Field("password") String password,
                     BaseHttpCallback<Account> callback);

    /**
     * Logs in with phone and captcha, and shares the union_id and access_token fields with
     * doRegister.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/fastLogin")
    void doFastLogin(@Field("country") String countryCode, @Field("phone") String phone, @Field("captcha") String captcha, @Field("union_id") String unionId, @Field("access_token") String accessToken, BaseHttpCallback<Account> callback);

    @POST("/api/v1/account/oauth")
    void doQuickLogin(@Body QuickLoginParams params,
                      BaseHttpCallback<Account> callback);

    @FormUrlEncoded
    @POST("/api/v1/account/unBindSocial")
    void doUnBindSocial(@Field("bind_way") String bindWay,
                        BaseHttpCallback<String> callback);

    @POST("/api/v1/account/bindSocial")
    void doBindSocial(@Body QuickLoginParams params,
                      BaseHttpCallback<Account> callback);

    /**
     * Shares the detail path with getAccountInfoForTransfer and getOtherPersonDetail; this one
     * sends user_id and is typed with com.laputapp.http.BaseHttpCallback, not the api.callback one
     * imported above.
     */
    @GET("/api/v1/account/detail")
    void getAccountDetail(@Query("user_id") String userId, com.laputapp.http.BaseHttpCallback<Account> callback);

    /**
     * Queries the same detail path by account instead of user_id, and parses the JSON into
     * AccountForTransfer.
     */
    @GET("/api/v1/account/detail")
    void getAccountInfoForTransfer(@Query("account") String telephoneNumber,
                                   BaseHttpCallback<AccountForTransfer> callback);

    @FormUrlEncoded
    @POST("/api/v1/account/bindEmail")
    void bindEmail(@Field("email") String email, BaseHttpCallback callback);

    /**
     * account_id, old_password and the new password go together in one form post; the reply is
     * parsed as Account.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/updatePassword")
    void doEditPassword(@Field("account_id") String id, @Field("old_password") String oldPassword,
                        @Field("password") String password, BaseHttpCallback<Account> callback);

    /**
     * The arguments fill the content and contact form fields, whatever their parameter names say.
     */
    @FormUrlEncoded
    @POST("/api/v1/system/feedback")
    void submitFeedback(@Field("content") String activityName, @Field("contact") String canlendarId,
                        BaseHttpCallback callback);

    /**
     * This one is unpaged: unlike the other DataLoader calls, it sends no page or page_size.
     */
    @GET("/api/v1/dailies")
    void getDailies(DataLoader<Daily> dailyDataLoader);

    @GET("/api/v1/labels")
    void getLabels(BaseHttpCallback<ArrayList<Label>> baseHttpCallback);

    @GET("/api/v1/topics")
    void getTopics(BaseHttpCallback<ArrayList<Topic>> baseHttpCallback);

    @GET("/api/v1/industries")
    void getIndustryList(BaseHttpCallback<ArrayList<Industry>> callback);

    @POST("/api/v1/account/update")
    void doAccountUpdate(@Body PersonInfoParams params, BaseHttpCallback<Account> callback);

    /**
     * The argument named taskId is sent as account_id.
     */
    @GET("/api/v1/task/statistic")
    void getTaskStatistic(@Query("account_id") String taskId, BaseHttpCallback<TaskStatistic> callback);

    /**
     * Each call fetches one page, for example page "2" with page_size "20", and the DataLoader
     * receives that page of SimpleTask.
     */
    @GET("/api/v1/account/tasks")
    void getTasks(@Query("page") String page, @Query("page_size") String pageSize, DataLoader<SimpleTask> dataLoader);

    /**
     * Uses the same paging as getTasks, but for the user selected by user_id.
     */
    @GET("/api/v1/user/tasks")
    void getPersonTask(@Query("user_id") String userId, @Query("page") String page, @Query("page_size") String pageSize, DataLoader<SimpleTask> dataLoader);

    @GET("/api/v1/purchases/user_tasks")
    void getPopularizeTask(@Query("page") String page, @Query("page_size") String pageSize, DataLoader<SimpleTask> dataLoader);

    @GET("/api/v1/account/favourites")
    void getTaskFavorited(@Query("page") String page, @Query("page_size") String pageSize, DataLoader<SimpleTask> dataLoader);

    @GET("/api/v1/account/credits")
    void getCredits(BaseHttpCallback<Credits> creditsBaseHttpCallback);

    /**
     * Retrofit 1 sends a query value as its toString, so the TaskStatisticType is sent as its
     * string form; the date keys here are start_date and end_date.
     */
    @GET("/api/v1/account/transactions")
    void getCreditsDetail(@Query("type") TaskStatisticType statisticType, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("page") String page, @Query("page_size") String pageSize, DataLoader<Transaction> creditDataLoader);

    /**
     * The date keys are start_at and end_at rather than getCreditsDetail's start_date and
     * end_date, so the two date pairs are not interchangeable.
     */
    @GET("/api/v1/account/transaction/detail")
    void getDetailTransactions(@Query("type") TaskStatisticType statisticType, @Query("start_at") String startDate, @Query("end_at") String endDate, @Query("page") String page, @Query("page_size") String pageSize, DataLoader<DetailTransaction> detailTransactionDataLoader);

    /**
     * This call is not paged: a single callback receives the whole List of ChartTransaction for
     * the given type, unit and date range.
     */
    @GET("/api/v1/account/transaction/chartData")
    void getChartTransactionsList(@Query("type") TaskStatisticType statisticType, @Query("unit") String unitStatisticType, @Query("start_at") String startDate, @Query("end_at") String endDate, BaseHttpCallback<List<ChartTransaction>> chartTransactionsCallback);

    @GET("/api/v1/userfollows")
    void getFollowedUserList(@Query("page") String page, @Query("page_size") String pageSize, DataLoader<Rank> dataLoader);

    /**
     * This is the third caller of the detail path; it sends user_id like getAccountDetail but
     * parses the reply as AccountOtherPerson.
     */
    @GET("/api/v1/account/detail")
    void getOtherPersonDetail(@Query("user_id") String id, BaseHttpCallback<AccountOtherPerson> callback);

    /**
     * getCommentNotif, getSysNotif, getLikeNotif and getNotice all GET the notices path; only the
     * type query value and the model the reply is parsed into differ.
     */
    @GET("/api/v1/account/notices")
    void getCommentNotif(@Query("type") String type, @Query("page") String page , @Query("page_size") String pageSize, DataLoader<NoticeComment> loader);

    @GET("/api/v1/account/notices")
    void getSysNotif(@Query("type") String type, @Query("page") String page , @Query("page_size") String pageSize, DataLoader<NoticeSystem> loader);

    @GET("/api/v1/account/notices")
    void getLikeNotif(@Query("type") String type, @Query("page") String page, @Query("page_size") String pageSize, DataLoader<NoticeLike> loader);

    @FormUrlEncoded
    @POST("/api/v1/notice/read")
    void setNoticeRead(@Field("message_id") String id, BaseHttpCallback<String> callback);

    /**
     * The NotifParams body is converter-serialized; getNotifStatus reads the settings back as
     * NotifStatus.
     */
    @POST("/api/v1/account/setNotification")
    void setNotificationStatus(@Body NotifParams params, BaseHttpCallback<String> callback);

    @GET("/api/v1/account/notification")
    void getNotifStatus(BaseHttpCallback<NotifStatus> callback);

    /**
     * The id is substituted into {user_id} in the URL, and Retrofit 1 throws for a null path
     * value; followUser instead posts the id as a form field.
     */
    @DELETE("/api/v1/userfollows/{user_id}")
    void unFollowUser(@Path("user_id") String id, BaseHttpCallback<String> callback);

    @FormUrlEncoded
    @POST("/api/v1/userfollows")
    void followUser(@Field("user_id") String id, BaseHttpCallback<String> callback);

    /**
     * The parameters named mobileModel and AndroidVersion are sent as the device and os fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/system/devicetoken")
    void postDeviceToken(@Field("device_type") String type, @Field("sdk_type") String sdk,
                         @Field("channel_id") String channelId, @Field("device") String mobileModel,
                         @Field("os") String AndroidVersion, BaseHttpCallback<String>callback);

    @FormUrlEncoded
    @POST("/api/v1/account/setTaskImageShare")
    void setTaskImageShare(@Field("value") String id, BaseHttpCallback<String> callback);

    /**
     * Despite the get prefix, this is a POST that sends task_id, result and method and gets a
     * String back.
     */
    @FormUrlEncoded
    @POST("/api/v1/share/result")
    void getTaskShareResult(@Field("task_id") String taskId, @Field("result") String result, @Field("method") String method, BaseHttpCallback<String> callback);

    // 消息中心相关接口
    @FormUrlEncoded
    @POST("/api/v1/message/read")
    void setMessageRread(@Field("type") String messageType, BaseHttpCallback<String> callback);

    /**
     * Shares its path with setMessageRread, which marks messages by type; this one sends mid to
     * mark a single message.
     */
    @FormUrlEncoded
    @POST("/api/v1/message/read")
    void setMessageRreadOne(@Field("mid") String messageId, BaseHttpCallback<String> callback);

    @GET("/api/v1/message/summary")
    void getMessageSummary(BaseHttpCallback<MessageRead> callback);

    @GET("/api/v1/account/inviteUrl")
    void getInvitedUrl(BaseHttpCallback<Invited> invitedBaseHttpCallback);

    /**
     * Takes a plain retrofit.Callback rather than a DataLoader, so each page of notices arrives as
     * one Notice object.
     */
    @GET("/api/v1/account/notices")
    void getNotice(@Query("type") String type, @Query("page") String page, @Query("page_size") String pageSize, Callback<Notice> noticeDataLoader);

    @GET("/api/v1/account/checkPhone")
    void checkPhone(@Query("phone") String phone, BaseHttpCallback<CheckPhone>callback);

    @GET("/api/v1/payments/balance_desc")
    void getBalanceDescCutOff(BaseHttpCallback<BalanceDiscount> callback);

    /**
     * Despite the get prefix, this posts recharge_code and parses the reply as the updated
     * Account.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/recharge")
    void getRecharge(@Field("recharge_code") String code, BaseHttpCallback<Account> callback);

    /**
     * Paged like getDetailTransactions, and parsed into the same DetailTransaction model.
     */
    @GET("/api/v1/account/payments")
    void getPayments(@Query("type") String type, @Query("page") String page, @Query("page_size") String pageSize, DataLoader<DetailTransaction> detailTransactionDataLoader);

    /**
     * check_captcha and valid_captcha (used by checkPicCaptcha) live under /utils and key on phone
     * and country; checkPicCaptcha also sends code, and both parse the reply as PicVerify.
     */
    @GET("/utils/check_captcha")
    void checkCaptcha(@Query("phone") String phone, @Query("country") String country, BaseHttpCallback<PicVerify> callback);

    /**
     * Sends the same four form fields as doBindPhone, but to the resetPassword path.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/resetPassword")
    void doFindPassowrd(@Field("country") String country, @Field("phone") String phone, @Field("captcha") String captcha,
                        @Field("password") String password, BaseHttpCallback<Account> callback);

    @GET("/utils/valid_captcha")
    void checkPicCaptcha(@Query("phone") String phone, @Query("country") String country,
                         @Query("code") String code, BaseHttpCallback<PicVerify> callback);

    @GET("/api/v1/attend/signIn")
    void everyDayCheckIn(BaseHttpCallback<String> callback);

    @FormUrlEncoded
    @POST("/api/v1/account/friendCheck")
    void uploadFriendImageId(@Field("photo_id") String photoId,@Field("channel") String channel, BaseHttpCallback callback);

    @GET("/api/v1/recalls")
    void getRecallsList(BaseHttpCallback<CreditList> callBack);

    /**
     * money and credit are sent as Strings, exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("/api/v1/recalls")
    void postRecalls(@Field("money") String money,@Field("credit") String credit, BaseHttpCallback callback);

    /**
     * money is an int, written into the form as its decimal string, so 50 becomes money=50.
     */
    @FormUrlEncoded
    @POST("/api/v1/withdraws")
    void postWithDraws(@Field("money") int money, @Field("channel") String channel, @Field("code") String code, BaseHttpCallback callback);

}
