/*
 * Declares the Retrofit 1 endpoints for tasks: listing, searching and ranking them, reading
 * details, publishing and updating, favouriting and liking, taking and sharing, reporting, chart
 * and transaction data, and stopping, pausing or resuming a task. Every method returns void and
 * hands its result to its last argument, so each call is asynchronous, and RestAdapter.create
 * turns the interface into a working implementation. Paged list screens take a DataLoader typed by
 * the row model, while one-shot calls take a BaseHttpCallback typed by the whole response. All
 * query and field values are strings, so callers format numbers and flags themselves.
 */
package com.loopeer.android.apps.bangtuike4android.api.service;

import com.laputapp.http.DataLoader;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PublishTaskParams;
import com.loopeer.android.apps.bangtuike4android.model.ActivityArea;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.Rank;
import com.loopeer.android.apps.bangtuike4android.model.ShareTipAndUrl;
import com.loopeer.android.apps.bangtuike4android.model.ShareUserAvatar;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.TaskCategory;
import com.loopeer.android.apps.bangtuike4android.model.TaskFetch;
import com.loopeer.android.apps.bangtuike4android.model.TaskOrders;
import com.loopeer.android.apps.bangtuike4android.model.TaskRemain;
import com.loopeer.android.apps.bangtuike4android.model.TaskShareToGroupUrl;
import com.loopeer.android.apps.bangtuike4android.model.TaskShareToMoment;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TaskService {
    /**
     * Paged task search where every filter is optional: Retrofit 1 leaves a null query value out
     * of the URL, so callers pass null for any filter they do not use. This form feeds a
     * DataLoader, while the overload below returns the same page as a plain list.
     */
    @GET("/api/v1/task/list")
    void getTaskList(@Query("keyword") String keyword, @Query("category") String category,
                     @Query("status") String status, @Query("time") String time, @Query("reward") String reward,
                     @Query("order") String order, @Query("page") String page, @Query("page_size") String pageSize,
                     DataLoader<SimpleTask> dataLoader);

    /**
     * Same request as the DataLoader form above, but the page arrives whole in a callback as a
     * list of SimpleTask.
     */
    @GET("/api/v1/task/list")
    void getTaskList(@Query("keyword") String keyword, @Query("category") String category,
                     @Query("status") String status, @Query("time") String time, @Query("reward") String reward,
                     @Query("order") String order, @Query("page") String page, @Query("page_size") String pageSize,
                     BaseHttpCallback<List<SimpleTask>> callback);

    /**
     * Related tasks for one task, capped by page_size; there is no page parameter, so only the
     * first batch can be fetched.
     */
    @GET("/api/v1/task/related")
    void getRelatedTask(@Query("task_id") String task_id, @Query("page_size") String pageSize,
                        BaseHttpCallback<List<SimpleTask>> callback);

    /**
     * Task ranking by type, paged, yielding SimpleTask rows; getTaskRanking further down calls a
     * different path and yields Rank rows instead.
     */
    @GET("/api/v1/task/rank")
    void getTaskRank(@Query("type") String type, @Query("page") String page, @Query("page_size") String pageSize,
                     DataLoader<SimpleTask> dataLoader);

    @GET("/api/v1/task/remain")
    void getTaskRemain(BaseHttpCallback<TaskRemain> callback);

    @GET("/api/v1/task/detail")
    void getTaskDetail(@Query("task_id") String task_id, BaseHttpCallback<Task> callback);

    /**
     * PublishTaskParams goes out as the request body, serialised by the RestAdapter's converter
     * rather than as form fields; the reply is the resulting task.
     */
    @POST("/api/v1/task/submit")
    void taskSubmit(@Body PublishTaskParams body, BaseHttpCallback<SimpleTask> callback);

    /**
     * Takes the same body type as taskSubmit but posts it to the update path; the reply is again a
     * SimpleTask.
     */
    @POST("/api/v1/task/update")
    void taskSubmitUpdate(@Body PublishTaskParams body, BaseHttpCallback<SimpleTask> callback);

    /**
     * Form-encoded POST, so task_id and operator travel in the request body rather than the URL;
     * operator is passed through exactly as the caller gives it.
     */
    @FormUrlEncoded
    @POST("/api/v1/task/favourite")
    void doTaskFavourite(@Field("task_id") String task_id, @Field("operator") String operator, BaseHttpCallback callback);

    @FormUrlEncoded
    @POST("/api/v1/task/like")
    void doTaskLike(@Field("task_id") String task_id, @Field("operator") String operator, BaseHttpCallback callback);

    @GET("/api/v1/share/list")
    void getTaskShared(@Query("page") String page, @Query("page_size") String pageSize, DataLoader<SimpleTask> dataLoader);

    /**
     * Taking a task answers with a TaskShareToMoment, so the caller receives share data in the
     * same response.
     */
    @FormUrlEncoded
    @POST("/api/v1/task/take")
    void takeTask(@Field("task_id") String task_id, BaseHttpCallback<TaskShareToMoment> callback);

    @GET("/api/v1/task/share/users")
    void getTashShareUser(@Query("task_id") String task_id, @Query("page_size") String pageSize,
                          BaseHttpCallback<List<ShareUserAvatar>> callback);

    @GET("/api/v1/taskuuid")
    void getShareTaskUrl(@Query("task_id") String task_id, BaseHttpCallback<TaskShareToGroupUrl> callback);

    @FormUrlEncoded
    @POST("/api/v1/task/report")
    void doReport(@Field("task_id") String task_id, @Field("type") String type, @Field("other") String other, BaseHttpCallback callback);

    @GET("/api/v1/task/categories")
    void getTaskCategories(BaseHttpCallback<List<TaskCategory>> callback);

    @GET("/api/v1/task/categoriesMenu")
    void getTaskCategoriesMenu(BaseHttpCallback<List<TaskCategory>> callback);

    @GET("/api/v1/task/tags")
    void getTaskTags(BaseHttpCallback<List<SimpleTask.TagsEntity>> callback);

    @GET("/api/v1/task/orders")
    void getTaskOrders(BaseHttpCallback<List<TaskOrders>> callback);

    @GET("/api/v1/task/recommendList")
    void getRecommendList(@Query("account_id") String accountId, DataLoader<SimpleTask> dataLoader);

    /**
     * The unit, type and date range are sent as the caller formats them; any left null are dropped
     * from the query.
     */
    @GET("/api/v1/task/chartData")
    void getTaskChartList(@Query("task_id") String taskId, @Query("unit") String Unit, @Query("type") String type, @Query("start_date") String startDate, @Query("end_date") String endDate, BaseHttpCallback<List<ChartTransaction>> callback);

    /**
     * Returns the same ChartTransaction model as the chart call, filtered by a today flag, a type
     * and an optional date range.
     */
    @GET("/api/v1/task/transactions")
    void getTransactionList(@Query("task_id") String taskId, @Query("today") String isToday, @Query("type") String type,  @Query("start_date") String startDate, @Query("end_date") String endDate, BaseHttpCallback<List<ChartTransaction>> callback);

    /**
     * Same list path as getTaskList with an extra newbie query value; the two overloads again
     * differ only in how the result is delivered.
     */
    @GET("/api/v1/task/list")
    void getFirstTaskList(@Query("newbie") String newbie, @Query("keyword") String keyword, @Query("category") String category,
                          @Query("status") String status, @Query("time") String time, @Query("reward") String reward,
                          @Query("order") String order, @Query("page") String page, @Query("page_size") String pageSize,
                          DataLoader<SimpleTask> dataLoader);

    @GET("/api/v1/task/list")
    void getFirstTaskList(@Query("newbie") String newbie, @Query("keyword") String keyword, @Query("category") String category,
                          @Query("status") String status, @Query("time") String time, @Query("reward") String reward,
                          @Query("order") String order, @Query("page") String page, @Query("page_size") String pageSize,
                          BaseHttpCallback<List<SimpleTask>> callback);

    /**
     * Rankings come from /api/v1/ranking and are delivered page by page as Rank rows.
     */
    @GET("/api/v1/ranking")
    void getTaskRanking(@Query("type") String type, @Query("page") String page,
                        @Query("page_size") String pageSize, DataLoader<Rank> dataLoader);

    @GET("/api/v1/task/activities")
    void getActivityArea(@Query("page") String page, @Query("page_size") String pageSize,
                         DataLoader<ActivityArea> dataLoader);

    @GET("/api/v1/tag/tasks")
    void getSpecialTaskList(@Query("tag_id") String tag_id, @Query("page") String page,
                            @Query("page_size") String pageSize, DataLoader<SimpleTask> dataLoader);

    /**
     * tag_id is substituted into the path segment and URL-encoded by Retrofit; the page size goes
     * out under the query name pageSize.
     */
    @GET("/api/v1/tags/{tag_id}")
    void getSubjectTask(@Path("tag_id") String tag_id, @Query("page") String page,
                        @Query("pageSize") String pageSize, DataLoader<SimpleTask> dataLoader);

    @GET("/api/v1/task/topics")
    void getHotTopic(@Query("page") String page, @Query("page_size") String pageSize,
                     DataLoader<ActivityArea> dataLoader);

    @GET("/api/v1/task/andorid_task_share_extends")
    void getShareTipAndUrl(BaseHttpCallback<ShareTipAndUrl> callback);

    /**
     * A full URL is sent as a query value; Retrofit URL-encodes it, so callers pass it unescaped.
     */
    @GET("/api/v1/curl/fetch")
    void getCurlFetch(@Query("url") String url, BaseHttpCallback<TaskFetch> callback);

    /**
     * Only the photo id and task id are posted as form fields; no image bytes are sent by this
     * call.
     */
    @FormUrlEncoded
    @POST("/api/v1/share/submit")
    void uploadImageId(@Field("task_id") String task_id, @Field("photo_id") String photo_id, BaseHttpCallback baseHttpCallback);

    /**
     * Unlike pause and resume, stopping returns the updated Task to the callback.
     */
    @FormUrlEncoded
    @POST("/api/v1/task/stop")
    void stopTask(@Field("task_id") String task_id, BaseHttpCallback<Task> baseHttpCallback);

    @FormUrlEncoded
    @POST("/api/v1/task/pause")
    void pauseTask(@Field("task_id") String task_id, BaseHttpCallback baseHttpCallback);

    @FormUrlEncoded
    @POST("/api/v1/task/resume")
    void resumeTask(@Field("task_id") String task_id, BaseHttpCallback baseHttpCallback);


}
