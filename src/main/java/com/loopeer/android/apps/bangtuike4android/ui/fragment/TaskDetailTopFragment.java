/*
 * Shows the top part of a task detail screen: the task's web content, the author or public-account
 * header, share and exposure counts, category and tag chips, a notice popup, recent comments and
 * related tasks. onViewCreated creates the services, sets up the toolbar and the scroll behaviour,
 * and starts the comment and related-task requests. It then binds the task data, which ends by
 * loading the web page. The request callbacks check isVisible before touching views.
 * onScrollChanged and onTouch share the toolbar's translation and the mTotalDy/mLastDy fields: the
 * toolbar slides with scrolling and snaps open or shut on finger release, while the tag bar slides
 * in and out sideways. mTask is inherited from the base fragment.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.db.BangTuiKeDbAdapter;
import com.loopeer.android.apps.bangtuike4android.model.AccountOtherPerson;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.ui.view.CommentListView;
import com.loopeer.android.apps.bangtuike4android.ui.view.ScrollListenerScrollView;
import com.loopeer.android.apps.bangtuike4android.ui.view.TaskListView;
import com.loopeer.android.apps.bangtuike4android.ui.widget.NoticePopupView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class TaskDetailTopFragment extends TaskDetailBaseFragment implements ScrollListenerScrollView.OnScrollChangedListener, View.OnTouchListener {

    /**
     * These fields are assigned by the generated binder, so they must stay non-private and keep
     * the types the binder casts to.
     */
    @Bind(R.id.content)
    WebView mContent;
    @Bind(R.id.more_web)
    TextView mMoreWeb;
    @Bind(R.id.view_gradient)
    View gradient;
    @Bind(R.id.h5)
    FrameLayout h5OverImage;
    @Bind(R.id.more_comment)
    TextView mMoreComment;
    @Bind(R.id.comment_list_view)
    CommentListView mCommentListView;
    @Bind(R.id.task_title_container)
    LinearLayout mTaskTitleContainer;
    @Bind(R.id.task_list_view)
    TaskListView mTaskListView;
    @Bind(R.id.comment_empty_placeholder)
    TextView noCommentPlaceHolder;
    @Bind(R.id.view_scroll)
    ScrollListenerScrollView mScrollListenerScrollView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tag_container)
    RelativeLayout mTagContainer;
    @Bind(R.id.public_account_container)
    LinearLayout mPublicAccountContainer;
    @Bind(R.id.img_avatar)
    SimpleDraweeView mImgAvatar;
    @Bind(R.id.person_info_container)
    LinearLayout mPersonInfoContainer;
    @Bind(R.id.layout_taskdetail_top)
    FrameLayout mLayoutTaskdetailTop;
    @Bind(R.id.task_tag_container)
    LinearLayout mTaskTagContainer;
    @Bind(R.id.img_public_account_avatar)
    SimpleDraweeView mImgPublicAccountAvatar;
    @Bind(R.id.img_public_account_follow_avatar)
    SimpleDraweeView mImgPublicAccountFollowAvatar;
    @Bind(R.id.public_account_follow_contianer)
    LinearLayout mPublicAccountFollowContianer;
    @Bind(R.id.im_avatar_or_public_icon)
    SimpleDraweeView mImgAvatarOrPublicIcon;
    @Bind(R.id.tv_public_account_name)
    TextView mTvPublicAccountName;
    @Bind(R.id.tv_public_account_id)
    TextView mTvPublicAccountId;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_public_account_follow_name)
    TextView mTvPublicAccountFollowName;
    @Bind(R.id.ib_share_count)
    ImageButton mIbShareCount;
    @Bind(R.id.tv_share_and_expose)
    TextView mTvShareAndExpose;
    @Bind(R.id.ll_scroll)
    LinearLayout mLlScroll;
    @Bind(R.id.ib_public_account_follow)
    ImageButton mIbFollow;
    @Bind(R.id.ib_notice)
    ImageButton mIbNotice;

    /**
     * The services are set in init, which onViewCreated runs before any request is made.
     */
    private CommentService mCommentService;
    private TaskService mTaskService;
    private AccountService mAccountService;
    /**
     * Profile of the task's author, set only when the author operates a public account and the
     * profile request returns data; the follow button reads and flips its isFollowed.
     */
    private AccountOtherPerson mPersonInfo;
    /**
     * Set by setupWebview for H5 pages, which are shown at a fixed height with a tappable overlay
     * instead of the expand toggle.
     */
    private boolean isH5 = false;
    /**
     * mTotalDy holds the negated scroll offset and mLastDy the most recent scroll delta; onTouch
     * reads both on finger release to decide which way to snap the toolbar.
     */
    private int mTotalDy = 0;
    private int mLastDy = 0;
    /**
     * Record whether the last scroll step left the toolbar fully hidden or fully shown.
     */
    private boolean statusIsAlreadyHide = false;
    private boolean statusIsAlreadyShow = false;
    /**
     * The snap animation started by the last finger release, kept so a new drag can cancel it.
     */
    private ObjectAnimator mAnimator = null;
    /**
     * Set at the start of each tag-bar animation so that repeated scroll events do not restart it.
     */
    private boolean tagIsShow = false;
    private BangTuiKeDbAdapter mDBAdapter;
    /**
     * Read from the database in bindData; it decides whether opening the notice still needs to
     * mark it read.
     */
    private boolean alreadyShowNotice;
    /**
     * Created on the first notice tap and reused afterwards.
     */
    private NoticePopupView noticePopupView;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_task_detail_top;
    }

    /**
     * Order matters: init must run before getComments, getRelatedTasks and bindData, which all use
     * the services or the database adapter it creates.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        setToolBar();
        setTagAndActionBar();
        getComments();
        getRelatedTasks();
        bindData();
    }

    /**
     * Casts the host activity to AppCompatActivity, so the fragment must be hosted by one; the
     * toolbar becomes its action bar with an up arrow.
     */
    private void setToolBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The scroll-hiding toolbar is enabled only when the task is not the viewer's own and was not
     * taken with shareResult "1" or null. Example: a taken task with shareResult "1" takes the
     * else branch and hides both bars.
     */
    private void setTagAndActionBar() {
        if (!mTask.isMyTask() && !(mTask.isTakeTask() && ("1".equals(mTask.shareResult) || mTask.shareResult == null))) {
            mScrollListenerScrollView.setOnScrollListener(this);
            mScrollListenerScrollView.setOnTouchListener(this);
        } else {
            mToolbar.setVisibility(View.GONE);
            mTagContainer.setVisibility(View.GONE);
            // The scroll content's padding is zeroed together with hiding the toolbar and the tag
            // bar.
            mLlScroll.setPadding(0, 0, 0, 0);
        }
    }

    private void init() {
        mCommentService = ServiceFactory.getCommentService();
        mTaskService = ServiceFactory.getTaskService();
        mAccountService = ServiceFactory.getAccountService();
        mDBAdapter = BangTuiKeDbAdapter.getInstance(getActivity());
    }

    /**
     * wechatPublicAccountOperator 0 fills the personal header from the task itself, and 1 fetches
     * the author's profile for the public-account header; any other value leaves the header
     * visibility as the layout sets it.
     */
    private void bindData() {
        if (mTask.wechatPublicAccountOperator == 0) {
            mPersonInfoContainer.setVisibility(View.VISIBLE);
            mPublicAccountContainer.setVisibility(View.GONE);
            mPublicAccountFollowContianer.setVisibility(View.GONE);
            ImageDisplayUtils.displayImage(mImgAvatar, mTask.avatar);
            ImageDisplayUtils.displayImage(mImgAvatarOrPublicIcon, mTask.avatar);
            mTvUsername.setText(mTask.nickname);
        } else if (mTask.wechatPublicAccountOperator == 1) {
            mAccountService.getOtherPersonDetail(mTask.userId, new BaseHttpCallback<AccountOtherPerson>() {
                @Override
                public void onRequestComplete(Response<AccountOtherPerson> response) {
                    super.onRequestComplete(response);
                    // The response may arrive after the fragment has gone, so views are only
                    // touched while it is visible.
                    if (!isVisible()) {
                        return;
                    }
                    if (response.mData != null) {
                        mPersonInfo = response.mData;
                        mPersonInfoContainer.setVisibility(View.GONE);
                        mPublicAccountContainer.setVisibility(View.VISIBLE);
                        mPublicAccountFollowContianer.setVisibility(View.VISIBLE);
                        ImageDisplayUtils.displayImage(mImgAvatar, response.mData.avatar);
                        ImageDisplayUtils.displayImage(mImgAvatarOrPublicIcon, response.mData.avatar);
                        ImageDisplayUtils.displayImage(mImgPublicAccountAvatar, response.mData.avatar);
                        ImageDisplayUtils.displayImage(mImgPublicAccountFollowAvatar, response.mData.avatar);
                        mTvPublicAccountName.setText(response.mData.nickname);
                        mTvPublicAccountFollowName.setText(response.mData.nickname);
                        // Builds the label from the localized prefix, a space, the official
                        // account id and a trailing space.
                        mTvPublicAccountId.setText(getString(R.string.account_wechat_account_operate).concat(" ").concat(response.mData.officialAccount).concat(" "));
                        // Only the followed state changes the icon; otherwise the button keeps its
                        // layout background.
                        if (1 == response.mData.isFollowed) {
                            mIbFollow.setBackgroundResource(R.drawable.ic_followed);
                        }
                    }
                }
            });
        }
        // With shares, the text is count + share suffix + exposures + exposure suffix, with both
        // numbers highlighted. Example: shareCount 5 and exposureCount 120 give "5", then the
        // share suffix, then "120", then the exposure suffix. With zero shares it shows the plain
        // browse count and its suffix, and the share button is hidden.
        if (mTask.shareCount != 0) {
            mIbShareCount.setVisibility(View.VISIBLE);
            SpannableStringBuilder exposeCount = new SpannableStringBuilder(" 次曝光");
            SpannableStringBuilder exposeCountNumber = new SpannableStringBuilder(String.valueOf(mTask.exposureCount));
            exposeCountNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")), 0, exposeCountNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder shareCount = new SpannableStringBuilder(" 人推 ");
            SpannableStringBuilder shareCountNumber = new SpannableStringBuilder(String.valueOf(mTask.shareCount));
            shareCountNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")), 0, shareCountNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvShareAndExpose.setText(shareCountNumber.append(shareCount).append(exposeCountNumber).append(exposeCount));
        } else {
            mIbShareCount.setVisibility(View.GONE);
            SpannableStringBuilder exposeCount = new SpannableStringBuilder(" 次浏览");
            SpannableStringBuilder exposeCountNumber = new SpannableStringBuilder(String.valueOf(mTask.browseCount));
            mTvShareAndExpose.setText(exposeCountNumber.append(exposeCount));
        }

        // The category chip is added first with default layout params, so it has no left margin.
        TextView topicView = new TextView(getActivity());
        topicView.setText(mTask.categoryName);
        topicView.setBackgroundResource(R.drawable.shape_task_topic_tag);
        topicView.setTextColor(Color.BLACK);
        mTaskTagContainer.addView(topicView);

        // One LayoutParams with a 4dp left margin is shared by every tag chip; a null or empty
        // tags list adds no chips.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtils.dip2px(getActivity(), 4), 0, 0, 0);
        if (mTask.tags != null && !mTask.tags.isEmpty()) {
            for (int i = 0; i < mTask.tags.size(); i++) {
                TextView textView = new TextView(getActivity());
                textView.setTextColor(Color.BLACK);
                textView.setBackgroundResource(R.drawable.shape_task_topic_tag);
                textView.setText(StringUtils.handleTagsWithOutSizeLimit(mTask.tags.get(i).name));
                textView.setLayoutParams(lp);
                mTaskTagContainer.addView(textView);
            }
        }

        if (TextUtils.isEmpty(mTask.note)) {
            mIbNotice.setVisibility(View.GONE);
        } else {
            // mTask is cast to Task to read its id; the database read state then chooses the read
            // or unread notice background.
            alreadyShowNotice = mDBAdapter.isReadNoticeTask(((Task) mTask).id);
            if (alreadyShowNotice) {
                mIbNotice.setBackgroundResource(R.drawable.bg_task_notice_read);
            } else {
                mIbNotice.setBackgroundResource(R.drawable.bg_task_notice_not_read);
            }
        }
        setupWebview();
    }

    /**
     * Returning true from shouldOverrideUrlLoading tells the WebView the app handles the URL;
     * since nothing else is done, tapped links inside the page go nowhere.
     */
    private void setupWebview() {
        mContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // The URL is matched against a fixed page and several host substrings, or the task reports
        // itself as H5. A match fixes the height to task_detail_webview_min_height and hides the
        // gradient. mTask.url must be non-null here.
        if ("http://h5-book.example/v2/manage/book/sample/?from=groupmessage&isappinstalled=0#page/page_sample".equals(mTask.url) || mTask.url.contains("http://eqxiu.com/") || mTask.url.contains("chuye") || mTask.url.contains("ishareh5") || mTask.url.contains("epub360") || mTask.url.contains("maka") || mTask.isH5()) {
            isH5 = true;
            gradient.setVisibility(View.INVISIBLE);
            mContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.task_detail_webview_min_height)));
        }
        mContent.getSettings().setJavaScriptEnabled(true);
        mContent.loadUrl(mTask.url);
        // H5 pages get an overlay whose tap opens a popup web view. Other pages are measured after
        // layout to decide whether the expand toggle is needed.
        if (isH5) {
            mMoreWeb.setVisibility(View.GONE);
            h5OverImage.setVisibility(View.VISIBLE);
        } else {
            addViewTreeObserver();
        }
    }

    /**
     * Shows a progress indicator and waits for a pre-draw pass in which the web view is taller
     * than default_padding. If the page is also taller than the minimum height, the toggle is
     * shown, expanded for tasks the viewer neither took nor owns and collapsed otherwise. The
     * listener then removes itself.
     */
    private void addViewTreeObserver() {
        showProgressLoading("");
        final ViewTreeObserver observer = mContent.getViewTreeObserver();
        final ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    int webViewMeasuredHeight = mContent.getMeasuredHeight();
                    if (webViewMeasuredHeight > getResources().getDimensionPixelSize(R.dimen.default_padding)) {
                        if (webViewMeasuredHeight > getResources().getDimensionPixelSize(R.dimen.task_detail_webview_min_height)) {
                            mMoreWeb.setVisibility(View.VISIBLE);
                            if (!mTask.isTakeTask() && !mTask.isMyTask()) {
                                toggleMoreWeb(true);
                            } else {
                                toggleMoreWeb(false);
                            }
                        }
                        mContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        dismissProgressLoading();
                    }
                } catch (Exception e) {

                }
                return false;
            }
        };
        observer.addOnPreDrawListener(listener);
        // Fallback: after 5000 ms the listener is removed and the progress indicator dismissed,
        // even if the page never grew past default_padding.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mContent.getViewTreeObserver().removeOnPreDrawListener(listener);
                dismissProgressLoading();
            }
        }, 5000);
    }

    /**
     * One handler serves every click id wired by the binder; the click is passed to VdsAgent
     * before it is handled.
     */
    @OnClick({R.id.img_avatar, R.id.tv_username, R.id.img_public_account_follow_avatar, R.id.img_public_account_avatar, R.id.share_count_contianer, R.id.overimage_h5, R.id.more_web, R.id.ib_public_account_follow, R.id.more_comment, R.id.tag_container, R.id.ib_notice_container, R.id.ib_notice})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.img_avatar:
            case R.id.tv_username:
            case R.id.img_public_account_follow_avatar:
            case R.id.img_public_account_avatar:
                // All four author views open the profile of the task's userId.
                Navigator.startPersonInfoActivity(getActivity(), mTask.userId);
                break;
            case R.id.share_count_contianer:
                // Taps on the share area do nothing when nobody has shared the task.
                if (mTask.shareCount != 0) {
                    Navigator.startHelpSharePartnerActivity(getActivity(), mTask);
                }
                break;
            case R.id.overimage_h5:
                Navigator.startPopupWebview(getContext(), mTask.url);
                break;
            case R.id.more_web:
                toggleMoreWeb();
                break;
            case R.id.ib_public_account_follow:
                // checkLogin runs onLoginDo once the user is logged in. isFollowed 0 sends a
                // follow request and 1 an unfollow; on completion the icon is cross-faded and the
                // local flag is flipped so the next tap does the reverse.
                AccountUtils.checkLogin(getActivity(), new AccountUtils.onLoginListener() {
                    @Override
                    public void onLoginDo() {
                        if (mPersonInfo.isFollowed == 0) {
                            mAccountService.followUser(mTask.userId, new BaseHttpCallback<String>() {
                                @Override
                                public void onRequestComplete(Response<String> response) {
                                    super.onRequestComplete(response);
                                    fadeInAnimation(mIbFollow, R.drawable.ic_followed);
                                    BangTuiKeApp.showToast(R.string.follow_success);
                                    mPersonInfo.isFollowed = 1;
                                }
                            });
                        } else if (1 == mPersonInfo.isFollowed) {
                            mAccountService.unFollowUser(mTask.userId, new BaseHttpCallback<String>() {
                                @Override
                                public void onRequestComplete(Response<String> response) {
                                    super.onRequestComplete(response);
                                    fadeInAnimation(mIbFollow, R.drawable.ic_follow);
                                    BangTuiKeApp.showToast(R.string.unfollow);
                                    mPersonInfo.isFollowed = 0;
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.more_comment:
                Navigator.startCommentActivity(getActivity(), ((Task) mTask).id);
                break;
            case R.id.tag_container:
                // Tapping the tag bar scrolls the content back to the top.
                mScrollListenerScrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.ib_notice_container:
            case R.id.ib_notice: {
                View decorView = getActivity().getWindow().getDecorView();
                // Later taps only re-show the existing popup; marking the notice read in the
                // database and swapping the icon happen only when the popup is first created, and
                // only if it was unread.
                if (noticePopupView != null) {
                    if (!(noticePopupView instanceof PopupWindow)) {
                        noticePopupView.showAtLocation(decorView, Gravity.CENTER, 0, 0);
                    } else {
                        VdsAgent.showAtLocation((PopupWindow) noticePopupView, decorView, Gravity.CENTER, 0, 0);
                    }
                } else {
                    noticePopupView = new NoticePopupView(getActivity());
                    noticePopupView.setNotice(mTask.note);
                    if (!(noticePopupView instanceof PopupWindow)) {
                        noticePopupView.showAtLocation(decorView, Gravity.CENTER, 0, 0);
                    } else {
                        VdsAgent.showAtLocation((PopupWindow) noticePopupView, decorView, Gravity.CENTER, 0, 0);
                    }
                    if (!alreadyShowNotice) {
                        mDBAdapter.addNoticeRead(((Task) mTask).id);
                        mIbNotice.setBackgroundResource(R.drawable.bg_task_notice_read);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private boolean mIsOpenMoreWeb;

    /**
     * Flips between the expanded and collapsed state based on mIsOpenMoreWeb.
     */
    private void toggleMoreWeb() {
        if (mIsOpenMoreWeb)
            toggleMoreWeb(false);
        else
            toggleMoreWeb(true);
    }

    /**
     * Expanded lets the web view wrap its content; collapsed pins it to
     * task_detail_webview_min_height. The toggle label and mIsOpenMoreWeb are kept in step with
     * the height.
     */
    private void toggleMoreWeb(boolean isOpen) {
        if (isOpen) {
            mMoreWeb.setText(R.string.hide_more_content);
            mContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mIsOpenMoreWeb = true;
        } else {
            mContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.task_detail_webview_min_height)));
            mMoreWeb.setText(R.string.see_more_content);
            mIsOpenMoreWeb = false;
        }
    }

    /**
     * A null or empty result hides the related-tasks title, but the list view still receives
     * response.mData, which may be null.
     */
    private void getRelatedTasks() {
        mTaskService.getRelatedTask(((Task) mTask).id, "2", new BaseHttpCallback<List<SimpleTask>>() {
            @Override
            public void onRequestComplete(Response<List<SimpleTask>> response) {
                if (!isVisible()) {
                    return;
                }
                super.onRequestComplete(response);
                if (response.mData == null || response.mData.size() == 0) {
                    mTaskTitleContainer.setVisibility(View.GONE);
                } else {
                    mTaskTitleContainer.setVisibility(View.VISIBLE);
                }
                mTaskListView.setTasks(response.mData);
            }
        });
    }

    /**
     * The "no comments" placeholder shows when the data is null or the total is 0. The "more" link
     * shows only for totals above 3: a total of 3 hides it, and a total of 7 shows it.
     */
    private void getComments() {
        mCommentService.getTaskComments(((Task) mTask).id, "1", "3", new BaseHttpCallback<List<Comment>>() {
            @Override
            public void onRequestComplete(Response<List<Comment>> response) {
                if (!isVisible()) {
                    return;
                }
                super.onRequestComplete(response);
                if (response.mData != null && response.mTotalSize != 0) {
                    noCommentPlaceHolder.setVisibility(View.GONE);
                    if (response.mTotalSize <= 3 && response.mTotalSize > 0) {
                        mMoreComment.setVisibility(View.GONE);
                    } else {
                        mMoreComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    noCommentPlaceHolder.setVisibility(View.VISIBLE);
                    mMoreComment.setVisibility(View.GONE);
                }
                mCommentListView.setComments(response.mData);
                // The send listener is set again on every refresh. A reply passes the id of the
                // comment being answered, a top-level comment passes null, and a successful send
                // reloads the comments through getComments.
                mCommentListView.setOnSendCommentListener(new CommentListView.OnSendCommentListener() {
                    @Override
                    public void sendComment(String content, Comment comment) {
                        mCommentService.submitComment(((Task) mTask).id, comment == null ? null : comment.id, content, new BaseHttpCallback(getActivity()) {
                            @Override
                            public void onRequestComplete(Response response) {
                                super.onRequestComplete(response);
                                BangTuiKeApp.showToast(R.string.comment_success);
                                getComments();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The WebView is stopped and destroyed before the superclass runs; the null check covers a
     * view that was never bound.
     */
    @Override
    public void onDestroy() {
        if (mContent != null) {
            mContent.stopLoading();
            mContent.destroy();
        }
        super.onDestroy();
    }

    /**
     * Toolbar translation moves against dy and is clamped to [-bottom, 0]. Example: bottom 112,
     * translation -20 and dy 30 give -50; dy 200 clamps to -112 and sets statusIsAlreadyHide. Once
     * the toolbar is hidden, any dy above -1 slides the tag bar in instead of moving the toolbar.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, int dy) {
        mTotalDy = -t;  //加这个判定手势是松掉的而否重要判定
        mLastDy = dy;
        float transY = mToolbar.getTranslationY();
        int distance = -mToolbar.getBottom();
        if (statusIsAlreadyHide && dy > -1) {
            if (!tagIsShow) animateTagShow(mTagContainer);
        } else {
            // A dy below -1 hides the tag bar, and stops here if the toolbar was already fully
            // shown.
            if (dy < -1) {
                if (tagIsShow) animateTagHide(mTagContainer);
                if (statusIsAlreadyShow) return;
            }
            float newtransY = transY - dy;
            if (newtransY < distance) newtransY = distance;
            else if (newtransY == distance) {
                return;
            } else if (newtransY > 0) newtransY = 0;
            else if (newtransY == 0) {
                return;
            }
            mToolbar.setTranslationY(newtransY);
            statusIsAlreadyHide = (newtransY == distance);
            statusIsAlreadyShow = (newtransY == 0);
        }
    }

    /**
     * Animates the toolbar from its current offset to fully hidden, which is minus its bottom
     * edge.
     */
    private ObjectAnimator animateStatusHide(View target) {
        int distance = -target.getBottom();
        return animationFromTo(target, "translationY", target.getTranslationY(), distance);
    }

    private ObjectAnimator animateStatusShow(View target) {
        return animationFromTo(target, "translationY", target.getTranslationY(), 0);
    }

    /**
     * Slides the view left by its right edge over 500 ms. tagIsShow is cleared at the start so
     * scroll events do not retrigger the slide, and the view becomes invisible at the end.
     */
    private ObjectAnimator animateTagHide(final View tagView) {
        int translationX = -tagView.getRight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(tagView, "translationX", 0, translationX);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tagIsShow = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tagView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(500);
        animator.start();
        return animator;
    }

    private ObjectAnimator animateTagShow(final View tagView) {
        // Starts one measured width to the left of its place and becomes visible as the slide
        // begins.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tagView, "translationX", -tagView.getMeasuredWidth(), 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tagView.setVisibility(View.VISIBLE);
                tagIsShow = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(500);
        animator.start();
        return animator;
    }


    /**
     * No duration is set, so the animation library's default is used.
     */
    private ObjectAnimator animationFromTo(View target, String propertyName, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, from, to);
        animator.start();
        return animator;
    }

    /**
     * A move cancels a running snap so the finger controls the toolbar. Returning false lets the
     * scroll view still handle the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: //手势滚动
                if (mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.cancel();  //手势滚动中止运行动画
                }
                break;
            case MotionEvent.ACTION_UP: //当前手势完成
                float transY = mToolbar.getTranslationY();
                int distance = -mToolbar.getBottom();
                // A toolbar that is fully shown (0) or fully hidden (-bottom) needs no snap.
                if (transY == 0 || transY == distance)
                    break;//In these two state, we don't need any animation.
                // mTotalDy is minus the scroll offset, so the toolbar is shown when the content
                // has scrolled less than the toolbar's bottom. Example: bottom 112 and scroll 50
                // give -50 > -112, so it is shown. A last delta below -1 always shows it.
                if (mLastDy >= -1) {
                    if (mTotalDy > -mToolbar.getBottom())
                        mAnimator = animateStatusShow(mToolbar);
                    else
                        mAnimator = animateStatusHide(mToolbar);
                } else {
                    mAnimator = animateStatusShow(mToolbar);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fades the view out over 500 ms, swaps its background, then fades it back in over 500 ms. If
     * the fragment is no longer visible when the fade-out ends, the swap and the fade-in are
     * skipped and the view stays at alpha 0.
     */
    public void fadeInAnimation(final View v, final int drawable) {
        final ObjectAnimator outAnimator = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
        final ObjectAnimator inAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        inAnimator.setDuration(500);
        outAnimator.setDuration(500);
        outAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isVisible()) {
                    v.setBackgroundResource(drawable);
                    inAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        outAnimator.start();
    }
}
