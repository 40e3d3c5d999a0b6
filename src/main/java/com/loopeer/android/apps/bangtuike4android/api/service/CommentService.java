/*
 * Declares the Retrofit 1 endpoints for task comments: listing, liking and posting.
 * getTaskComments is overloaded on its last parameter, so the same paged GET can feed either a
 * callback receiving a List of Comment or a DataLoader.
 */
package com.loopeer.android.apps.bangtuike4android.api.service;

import com.laputapp.http.DataLoader;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Comment;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CommentService {

    @GET("/api/v1/task/comments")
    void getTaskComments(@Query("task_id") String taskId, @Query("page") String page, @Query("page_size") String pageSize, BaseHttpCallback<List<Comment>> listBaseHttpCallback);

    @GET("/api/v1/task/comments")
    void getTaskComments(@Query("task_id") String taskId, @Query("page") String page, @Query("page_size") String pageSize, DataLoader<Comment> dataLoader);

    @FormUrlEncoded
    @POST("/api/v1/comment/like")
    void doCommentLike(@Field("comment_id") String commentId, @Field("operator") String operator, BaseHttpCallback callback);

    /**
     * A null parentId is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/api/v1/comment/submit")
    void submitComment(@Field("task_id") String taskId, @Field("parent_id") String parentId,
                       @Field("content") String content, BaseHttpCallback callback);
}
