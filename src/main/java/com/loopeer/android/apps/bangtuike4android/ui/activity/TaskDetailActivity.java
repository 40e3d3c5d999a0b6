/*
 * Shows one task's detail screen and drives sharing, uploading proof images, favouriting, and the
 * owner's edit, pause, resume and delete actions. onCreate binds views, sets up services and
 * preferences, then reads the task id and any tips popup from the intent. onPostCreate then
 * fetches the task; its response sets mTask and drives the options menu, the bottom bar, the
 * content fragment, the share tooltips and, when logged in, an off-screen share picture. Later
 * actions work on the shared mTask and mTaskId, and status changes call initBottomBarView again to
 * repaint the bottom bar. Sticky EventBus events can finish the screen, refetch the account and
 * task, or rebuild the share picture.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.model.TipsEntity;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.model.TakeTaskBase;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.TaskEvent;
import com.loopeer.android.apps.bangtuike4android.model.TaskShareToGroupUrl;
import com.loopeer.android.apps.bangtuike4android.model.TaskShareToMoment;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailBaseFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailChartPagerFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailTopFragment;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.DetailBarViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.QrCodeUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.tooltip.Tooltip;

import retrofit.RetrofitError;

/**
 * Fields annotated with Bind are filled by TaskDetailActivity$$ViewBinder during ButterKnife.bind
 * in onCreate, so they are null before that call.
 */
public class TaskDetailActivity extends BangTuiKeBaseActivity {

    /**
     * Null until the detail request started in onPostCreate completes. initBottomBarView,
     * setupAdapter, the menus and the click handlers all read it, so they assume the response has
     * arrived.
     */
    private Task mTask;
    private static final String SHOWCASE_ID = "share";

    /**
     * postShare compares these against the server's taskShareMethod: 1 opens the classic or
     * contacts share screen, 2 opens the smart share screen, and any other value opens nothing.
     */
    private static int OLDSHARE_CODE = 1;

    private static int NEWSHARE_CODE = 2;

    /**
     * Of the three bottom containers, shared offers the image upload, not_share offers the share
     * button, and mytask_share holds the owner's button; initBottomBarView makes the matching one
     * visible.
     */
    @Bind(R.id.layout_detail_bar_container)
    RelativeLayout mLayoutDetailBarContainerShared;

    @Bind(R.id.layout_bottom_container_shared)
    LinearLayout mLayoutBottomContainerShared;

    @Bind(R.id.layout_bottom_container_not_share)
    LinearLayout mLayoutBottomContainerNotShare;

    @Bind(R.id.layout_bottom_container_mytask_share)
    LinearLayout mLayoutBottomContainerMytaskShare;

    @Bind(R.id.detail_bar_not_share)
    RelativeLayout mLayoutDetailBarContainerNotShare;

    @Bind(R.id.detail_bar_mytask)
    RelativeLayout mLayoutDetailBarContainerMytask;

    @Bind(R.id.container)
    FrameLayout mContainer;

    @Bind(R.id.text_share_get_bonus)
    TextView mTextShareGetBonus;

    @Bind(R.id.text_upload_image)
    TextView mTextUploadImage;

    /**
     * Row holding the expected-bonus text; tapping it opens the credit explanation dialog wired in
     * init.
     */
    @Bind(R.id.text_share_question)
    LinearLayout textShareQuestion;

    /**
     * mDetailBarViewHolder and notShareDetailBar wrap the two detail bars shown for other users'
     * tasks, and myTaskDetailBar wraps the owner's bar. Each initBottomBarView call that reaches
     * the matching branch replaces them with new holders.
     */
    private DetailBarViewHolder mDetailBarViewHolder;

    private DetailBarViewHolder myTaskDetailBar;

    private DetailBarViewHolder notShareDetailBar;

    //点赞
    @Bind(R.id.like)
    TextView like;

    //评论
    @Bind(R.id.text_comment)
    TextView textComment;

    //举报
    @Bind(R.id.report)
    TextView report;

    private TaskService mTaskService;

    private AccountService mAccountService;

    /**
     * Created only when showToolTips decides to show that tooltip, so either may stay null;
     * onClick removes whichever one exists.
     */
    private Tooltip.TooltipView mTooltipViewLogin;

    private Tooltip.TooltipView mTooltipViewNoLogin;

    private TaskDetailTopFragment mTaskDetailTopFragment;

    private TaskDetailChartPagerFragment mTaskDetailChartPagerFragment;

    /**
     * Off-screen view inflated by setUpShareImage and rendered to a bitmap by
     * initShareImageQrCode. It stays null until setUpShareImage runs, and the other pic fields are
     * its children.
     */
    private View sharePicView;

    private ImageView picCover;

    private TextView picTitle;

    private TextView picName;

    private SimpleDraweeView picAvatar;

    private TextView picIntroduce;

    private SimpleDraweeView picQrCode;

    /**
     * Owner status row, shown when the task is deleted, expired or suspended.
     */
    @Bind(R.id.tv_task_status)
    TextView mTvTaskStatus;

    @Bind(R.id.mytask_status_container)
    LinearLayout mMytaskStatusContainer;

    @Bind(R.id.view_divider)
    FrameLayout viewDivider;

    /**
     * Credit warning row, shown together with viewDivider when either the account credit or the
     * task's remaining credit is below 5.
     */
    @Bind(R.id.mytask_status_credit_container)
    LinearLayout mMyTaskStatusCreditContainer;

    @Bind(R.id.mytask_status_credit)
    TextView tvMyTaskStausCredit;

    /**
     * Anchor for the logged-out tooltip.
     */
    @Bind(R.id.view)
    View mView;

    /**
     * Taken from the extra_id extra or, failing that, from the id query parameter of the intent's
     * data URI. It stays null when neither is present.
     */
    private String mTaskId;

    private SharedPreferences mSharedPreference;


    private String TASK_SHARE_SHOW_TOOLTIPS = "tash_share_show_tooltips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the bound ids would not be
        // found.
        setContentView(R.layout.activity_task_detail);
        showProgressLoading("");
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        // init attaches a listener to textShareQuestion, so it has to run after bind.
        init();
        // parseIntent may open the tips dialog at once, before the task has loaded.
        parseIntent();
        // registerSticky delivers the latest sticky event of each subscribed type right away, so
        // the onEvent methods can run before onCreate returns.
        EventBus.getDefault().registerSticky(this);
    }


    /**
     * Shows at most one share tooltip, and only for a task the user does not own and has not both
     * taken and shared. Logged-out users get the no-login tooltip. Logged-in users get the login
     * tooltip only when remainDay is not the value initBottomBarView treats as expired and the
     * account's shareCount parses below zero. Integer.parseInt throws on a non-numeric shareCount.
     */
    private void showToolTips() {
        if (mTask == null) return;
        if (mTask.isMyTask()) return;

        // Both flags are compared as the string "1"; a null value counts as not set.
        if ("1".equals(mTask.isTake) && "1".equals(mTask.shareResult)) return;

        mSharedPreference.getBoolean(TASK_SHARE_SHOW_TOOLTIPS, true);

        // Both flags default to true, meaning the tooltip has not yet been dismissed. The tooltip
        // callbacks and onClick write false, so each tooltip shows until it is dismissed once.
        boolean taskShareTooltipsNotLoginNewShown = mSharedPreference.getBoolean("task_share_tooltips_not_login_shown", true);

        boolean taskShareTooltipsloginNewShown = mSharedPreference.getBoolean("task_share_tooltips_login_shown", true);

        if (!AccountUtils.isLoggedIn()) {
            if (taskShareTooltipsNotLoginNewShown) {
                toolTipsNoLogin();
                if (mTooltipViewNoLogin != null) {
                    mTooltipViewNoLogin.show();
                }
            }
        } else {
            if (AccountUtils.isLoggedIn() && !"已结束".equals(mTask.remainDay)) {
                if (Integer.parseInt(AccountUtils.getCurrentAccount().shareCount) < 0) {
                    if (taskShareTooltipsloginNewShown) {
                        toolTipsLogin();
                        if (mTooltipViewLogin != null) {
                            mTooltipViewLogin.show();
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the tooltip anchored above text_share but does not show it; showToolTips shows it.
     * Closing it or tapping its fork saves task_share_tooltips_login_shown as false, and
     * showToolTips then stops offering it.
     */
    private void toolTipsLogin() {
        mTooltipViewLogin = Tooltip.make(this,
                new Tooltip.Builder()
                        .anchor(findViewById(R.id.text_share), Tooltip.Gravity.TOP)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(false, true)
                                .outsidePolicy(false, false), 0)
                        .text("分享任务<br>测测你的影响力")
                        .withArrow(true)
                        .withCustomView(R.layout.tooltip_bottom)
                        .withOverlay(false)
                        .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                        .withCallback(new Tooltip.Callback() {
                            @Override
                            public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean fromUser, boolean containsTouch) {
                                // commit writes synchronously, so the flag is saved before the
                                // callback returns, even if the screen closes right after.
                                mSharedPreference.edit().putBoolean("task_share_tooltips_login_shown", false).commit();
                            }

                            @Override
                            public void onTooltipFailed(Tooltip.TooltipView tooltipView) {

                            }

                            @Override
                            public void onTooltipShown(Tooltip.TooltipView tooltipView) {

                            }

                            @Override
                            public void onTooltipHidden(Tooltip.TooltipView tooltipView) {

                            }

                            @Override
                            public void onForkClick(Tooltip.TooltipView tooltipView) {
                                mSharedPreference.edit().putBoolean("task_share_tooltips_login_shown", false).commit();
                            }
                        })
                        .build()
        );
    }


    /**
     * Built like toolTipsLogin, but anchored above the view with id view and using the
     * right-aligned layout. Four specific channel values from the app info swap in the alternative
     * wording. Closing it or tapping its fork clears task_share_tooltips_not_login_shown.
     */
    private void toolTipsNoLogin() {
        String appChannel = BangTuiKeApp.getAppInfo().channel;
        String text = "分享任务<br>测测你的影响力";
        if ("develop".equals(appChannel) || "zj".equals(appChannel) || "douguo".equals(appChannel) || "quduo".equals(appChannel)) {
            text = "分享喜欢的<br>文章就能赚钱啦!";
        }
        mTooltipViewNoLogin = Tooltip.make(this,
                new Tooltip.Builder()
                        .anchor(findViewById(R.id.view), Tooltip.Gravity.TOP)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(false, true)
                                .outsidePolicy(false, false), 0)
                        .text(text)
                        .withArrow(true)
                        .withCustomView(R.layout.tooltip_bottom_right)
                        .withOverlay(false)
                        .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                        .withCallback(new Tooltip.Callback() {
                            @Override
                            public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean fromUser, boolean containsTouch) {
                                mSharedPreference.edit().putBoolean("task_share_tooltips_not_login_shown", false).commit();
                            }

                            @Override
                            public void onTooltipFailed(Tooltip.TooltipView tooltipView) {

                            }

                            @Override
                            public void onTooltipShown(Tooltip.TooltipView tooltipView) {

                            }

                            @Override
                            public void onTooltipHidden(Tooltip.TooltipView tooltipView) {

                            }

                            @Override
                            public void onForkClick(Tooltip.TooltipView tooltipView) {
                                mSharedPreference.edit().putBoolean("task_share_tooltips_not_login_shown", false).commit();
                            }
                        })
                        .build()
        );
    }


    /**
     * An explicit extra_id wins over the URI's id parameter, so a link only supplies the id when
     * no extra is set. A tips entity in extra_tips opens the popup right away. Any exception while
     * building the popup is printed and swallowed, so the screen still opens.
     */
    private void parseIntent() {
        mTaskId = getIntent().getStringExtra("extra_id");
        Uri tempUri = getIntent().getData();
        if (mTaskId == null && tempUri != null) {
            String idTemp = tempUri.getQueryParameter("id");
            mTaskId = idTemp;
        }
        mTips = (TipsEntity) getIntent().getSerializableExtra("extra_tips");
        try {
            if (mTips != null){
                showPopUp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State for the tips dialog. Every showPopUp call rebuilds it, and each button handler sets
     * dialog to null after dismissing it.
     */
    private AlertDialog.Builder builder;

    private Dialog dialog;
    private View view;
    private TextView title;
    private LinearLayout topBackgroud;
    private SimpleDraweeView ic_trueorfalse;
    private TextView desc;
    private SimpleDraweeView ic_info;
    private TextView tv_change;
    private LinearLayout task_ll;
    private SimpleDraweeView task_image;
    private TextView task_name;
    private TextView option_text;
    private TextView action1;
    private TextView action2;
    private LinearLayout action2Containt;
    private TextView action3;
    /**
     * Set from the launching intent or from the upload screen's result; showPopUp reads all of its
     * content from here.
     */
    private TipsEntity mTips;

    /**
     * Builds a dialog from mTips that cannot be cancelled. Each optional text or image is hidden
     * when its field is null, type picks the header background, and up to three buttons are wired
     * from mTips.actions. The first action is read without a size check, so actions must hold at
     * least one entry.
     */
    private void showPopUp() {

        builder = new AlertDialog.Builder(this);

        // Inflated with no parent; builder.setView below attaches it to the dialog.
        view = View.inflate(getApplicationContext(), R.layout.dialog_popup_view, null);

        title = (TextView) view.findViewById(R.id.title);
        topBackgroud = (LinearLayout) view.findViewById(R.id.ll_top_backgroud);
        ic_trueorfalse = (SimpleDraweeView) view.findViewById(R.id.ic_trueorfalse);
        desc = (TextView) view.findViewById(R.id.tv_desc);
        ic_info = (SimpleDraweeView) view.findViewById(R.id.ic_info);
        tv_change = (TextView) view.findViewById(R.id.tv_change);
        task_ll = (LinearLayout) view.findViewById(R.id.ll_task);
        task_image = (SimpleDraweeView) view.findViewById(R.id.task_image);
        task_name = (TextView) view.findViewById(R.id.task_name);
        option_text = (TextView) view.findViewById(R.id.option_text);
        action1 = (TextView) view.findViewById(R.id.action1);
        action2 = (TextView) view.findViewById(R.id.action2);
        action2Containt = (LinearLayout) view.findViewById(R.id.action2_containt);
        action3 = (TextView) view.findViewById(R.id.action3);

        // html_text is a formatted string resource that wraps the field, and Html.fromHtml lets
        // server text carry markup.
        title.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.title)));

        ImageDisplayUtils.displayImage(ic_trueorfalse, mTips.image);

        // A type of 0 selects the failed-style header; any other value selects the normal one.
        if (mTips.type == 0) {
            topBackgroud.setBackgroundResource(R.drawable.bg_title_top_failed);
        } else {
            topBackgroud.setBackgroundResource(R.drawable.bg_title_top);
        }

        if (mTips.desc == null) {
            // INVISIBLE keeps the description's space in the layout, unlike the GONE used for the
            // fields below.
            desc.setVisibility(View.INVISIBLE);
        } else {
            desc.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.desc)));
        }

        if (mTips.changeImage == null) {
            ic_info.setVisibility(View.GONE);
        } else {
            ImageDisplayUtils.displayImage(ic_info, mTips.changeImage);
        }

        if (mTips.change == null) {
            tv_change.setVisibility(View.GONE);
        } else {
            tv_change.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.change)));
        }

        if (mTips.detail == null) {
            task_ll.setVisibility(View.GONE);
        } else {
            if (mTips.detail.image == null) {
                task_image.setVisibility(View.GONE);
            } else {
                ImageDisplayUtils.displayImage(task_image, mTips.detail.image);
            }
            if (mTips.detail.text == null) {
                task_name.setVisibility(View.GONE);
            } else {
                task_name.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.detail.text)));
            }
        }

        option_text.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.options)));

        //默认有一个按钮
        action1.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(0).label)));

        // The raw path picks the destination by substring, and the parsed Uri supplies its query
        // parameters inside the click handler.
        final Uri uri = Uri.parse(mTips.actions.get(0).path);
        final String path = mTips.actions.get(0).path;

        action1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                dialog.dismiss();
                dialog = null;

                // Keys are matched by substring in this order, so a path containing several keys
                // goes to the first match. For example, a path containing taskDetail with id=42
                // opens task 42. A path matching none of them, or meChat, navigates nowhere but is
                // still reported below.
                if (path.contains("taskDetail")) {
                    Navigator.startTaskDetailActivityNewTask(BangTuiKeApp.getAppContext(), uri.getQueryParameter("id"));
                } else if (path.contains("taskList")) {
                    Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(), 1, false);
                } else if (path.contains("home")) {
                    Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(), 0, false);
                } else if (path.contains("push")) {
                    Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(), 0, true);
                } else if (path.contains("howToUploadPic")) {
                    // A type of 1 in the query opens the share upload guide; any other value,
                    // including a missing type, opens the friend-count guide.
                    Navigator.startHowToUploadActivityNewTask(BangTuiKeApp.getAppContext(), "1".equals(uri.getQueryParameter("type")) ? UploadImageType.SHARE : UploadImageType.FRIEND_NUM);
                } else if (path.contains("myShare")) {
                    Navigator.startMyTaskListActivityNewTask(BangTuiKeApp.getAppContext(), MyTaskType.SHARE);
                } else if (path.contains("meChat")) {

                }
                // Reports the pressed button to the server by position, 1 here, and logs the
                // action's type.
                ServiceFactory.getCommonService().doTip(mTips.slug, 1, new BaseHttpCallback<>());
                ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(), ActionUtils.POPUP_ACTION, ActionUtils.TITLE, mTips.actions.get(0).type);
            }

        });

        //动态配置按钮.1,2,3;
        if (mTips.actions.size() == 2) {

            action2.setVisibility(View.GONE);

            action2Containt.setVisibility(View.GONE);

            action3.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(1).label)));

            action3.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    dialog.dismiss();
                    dialog = null;

                    // actions.size() is 2 on this path, so this reports button 2.
                    ServiceFactory.getCommonService().doTip(mTips.slug, mTips.actions.size(), new BaseHttpCallback<>());
                    ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(), ActionUtils.POPUP_ACTION, ActionUtils.TITLE, mTips.actions.get(1).type);
                    // Also finishes a PublishTaskActivity that is still open, through its static
                    // activity reference.
                    if (PublishTaskActivity.activity != null) {
                        PublishTaskActivity.activity.finish();
                    }
                }
            });

        } else if (mTips.actions.size() == 3) {

            action2.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(1).label)));

            action2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    dialog.dismiss();
                    dialog = null;

                    ServiceFactory.getCommonService().doTip(mTips.slug, 2, new BaseHttpCallback<>());
                    ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(), ActionUtils.POPUP_ACTION, ActionUtils.TITLE, mTips.actions.get(1).type);
                }
            });

            action3.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(2).label)));

            action3.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // actions.size() is 3 on this path, so this reports button 3.
                    ServiceFactory.getCommonService().doTip(mTips.slug, mTips.actions.size(), new BaseHttpCallback<>());
                    if (PublishTaskActivity.activity != null) {
                        PublishTaskActivity.activity.finish();
                    }
                    // A current account with no area opens the profile completion screen before
                    // the dialog closes.
                    if (AccountUtils.getCurrentAccount().area == null){
                        Navigator.startPersonInfoEditComplemented(getApplicationContext());
                    }
                    dialog.dismiss();
                    dialog = null;
                }
            });
        }

        builder.setView(view);
        // Not cancelable, so the back key and outside taps cannot close it; only the wired buttons
        // dismiss it.
        builder.setCancelable(false);

        dialog = builder.create();
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // dialog is always a Dialog here, so it is shown through VdsAgent.showDialog.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * The task request starts here, after onCreate has bound the views and read mTaskId, which the
     * request needs.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        requestAndSetData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent page tracking for this screen; the start and end calls are paired across
        // onResume and onPause.
        MobclickAgent.onPageStart(ActionUtils.TASK_DETAIL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.TASK_DETAIL);
    }

    /**
     * Loads the task. invalidateOptionsMenu makes onCreateOptionsMenu run again now that mTask is
     * known, so it can choose the edit menu or the favourite menu. The steps that read mTask run
     * only after it is set.
     */
    private void requestAndSetData() {
        mTaskService.getTaskDetail(mTaskId, new BaseHttpCallback<Task>() {
            @Override
            public void onRequestComplete(Response<Task> response) {
                // The finishing check comes before super, so nothing runs for a screen that is
                // closing.
                if (isFinishing()) return;
                super.onRequestComplete(response);
                mTask = response.mData;
                invalidateOptionsMenu();
                initBottomBarView();
                setupAdapter();
                showToolTips();
                if (AccountUtils.isLoggedIn()) {
                    // The share picture needs the current account's avatar, name and words, so it
                    // is only built when logged in.
                    setUpShareImage();
                }
            }
        });
    }

    /**
     * Inflates share_pic without attaching it and fills in the cover, title, avatar, name and
     * introduction. The view is kept for initShareImageQrCode, which adds the QR code and renders
     * it. When the current name equals the fixed name string below, the avatar, name and
     * introduction are hidden.
     */
    private void setUpShareImage() {

        String avatar = AccountUtils.getCurrentAccount().avatar;

        // Passing mContainer with attach set to false gives the root layout params from its XML.
        // loadBitmapFromView sizes its bitmap from those params, so they must be fixed pixel sizes
        // rather than MATCH_PARENT or WRAP_CONTENT.
        sharePicView = LayoutInflater.from(this).inflate(R.layout.share_pic, mContainer, false);

        sharePicView.setDrawingCacheEnabled(true);

        picCover = (ImageView) sharePicView.findViewById(R.id.cover);
        // Picasso loads the cover asynchronously, so the cover appears in the rendered bitmap only
        // if it has arrived before initShareImageQrCode draws the view.
        Picasso.with(this).load(mTask.image).into(picCover);

        picTitle = (TextView) sharePicView.findViewById(R.id.title);

        picName = (TextView) sharePicView.findViewById(R.id.name);

        picAvatar = (SimpleDraweeView) sharePicView.findViewById(R.id.avatar);
        ImageDisplayUtils.displayImage(picAvatar, avatar);

        picIntroduce = (TextView) sharePicView.findViewById(R.id.introduce);

        picQrCode = (SimpleDraweeView) sharePicView.findViewById(R.id.qr_code);

        picTitle.setText(mTask.title);

        if ("无名推客".equals(AccountUtils.getCurrentName())) {
            picAvatar.setVisibility(View.GONE);
            picName.setVisibility(View.GONE);
            picIntroduce.setVisibility(View.GONE);
        } else {
            picName.setText(AccountUtils.getCurrentName());
            picIntroduce.setText(AccountUtils.getCurrentAccount().taskImageShare.words);
        }
    }

    /**
     * Puts a QR code for shareUrl into the share picture and lays the view out off-screen. It then
     * draws the view and stores the bitmap on the app instance for the share screens.
     * setUpShareImage must have run first, because sharePicView and picQrCode come from it.
     */
    private void initShareImageQrCode(String shareUrl) {

        Bitmap qrImage = QrCodeUtil.createQRImage(this, shareUrl);

        picQrCode.setImageBitmap(qrImage);

        sharePicView.setDrawingCacheEnabled(true);

        // UNSPECIFIED specs let the parentless view measure at its natural size.
        sharePicView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        sharePicView.layout(0, 0, sharePicView.getMeasuredWidth(), sharePicView.getMeasuredHeight());

        sharePicView.buildDrawingCache(true);

        BangTuiKeApp.getInstance().setShareImage(Bitmap.createBitmap(loadBitmapFromView(sharePicView)));

        sharePicView.setDrawingCacheEnabled(false);
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap sized by its layout params, after laying the view
     * out to exactly that size. For example, params of 720 by 1280 give a 720×1280 bitmap,
     * whatever size was measured earlier.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }


    /**
     * Chooses the bottom bar from mTask and the login state. Owners see a status row for deleted,
     * expired or suspended tasks. Otherwise they see their share bar, whose button offers restart,
     * getting credit, editing the limit or asking friends to share. Other users see the share bar
     * unless they are logged in and have both taken and shared the task, which shows the upload
     * bar instead.
     */
    private void initBottomBarView() {
        boolean isMyTask = mTask.isMyTask();
        if (isMyTask) {
            /**
             *已结束、暂停、删除、  显示此 layout
             *正常 显示下面
             */
            if (mTask.status == TaskStatus.DELETE) {
                mMytaskStatusContainer.setVisibility(View.VISIBLE);
                mTvTaskStatus.setText(getString(R.string.task_status_delete));
            } else if ("已结束".equals(mTask.remainDay)) {
                mMytaskStatusContainer.setVisibility(View.VISIBLE);
                mTvTaskStatus.setText(getString(R.string.task_status_expire));
            } else if (mTask.status == TaskStatus.SUSPEND) {
                mMytaskStatusContainer.setVisibility(View.VISIBLE);
                mTvTaskStatus.setText(getString(R.string.task_status_supend));
            } else {
                myTaskDetailBar = new DetailBarViewHolder(mLayoutDetailBarContainerMytask, mTask);
                myTaskDetailBar.bindGoneReport(mTask);
                mLayoutBottomContainerMytaskShare.setVisibility(View.VISIBLE);
                if (mTask.status == TaskStatus.PAUSED) {
                    mTvMytaskShareOrRestart.setText(R.string.label_repeat_task_start);
                } else {
                    // Account credit is checked before the task's remaining credit. For example,
                    // an account credit of 3.0 shows the get-credit prompt even when creditRemain
                    // is 100. onClick uses the same order, so each action matches its label.
                    if (Float.valueOf(AccountUtils.getCurrentAccountCredit()) < 5) {
                        mMyTaskStatusCreditContainer.setVisibility(View.VISIBLE);
                        mTvMytaskShareOrRestart.setText(R.string.task_bottom_credit_get);
                        viewDivider.setVisibility(View.VISIBLE);
                        tvMyTaskStausCredit.setText(R.string.task_status_person_cerdit_insufficient);
                    } else if (mTask.creditRemain < 5) {
                        mMyTaskStatusCreditContainer.setVisibility(View.VISIBLE);
                        viewDivider.setVisibility(View.VISIBLE);
                        mTvMytaskShareOrRestart.setText(R.string.task_bottom_credit_limit_edit);
                    } else {
                        // Only NORMAL sets the text here; any other status keeps the text from the
                        // layout or from an earlier call.
                        if (mTask.status == TaskStatus.NORMAL) {
                            mMyTaskStatusCreditContainer.setVisibility(View.GONE);
                            viewDivider.setVisibility(View.GONE);
                            mTvMytaskShareOrRestart.setText(R.string.label_call_friend_help_share);
                        }
                    }
                }
            }
        } else {
            mDetailBarViewHolder = new DetailBarViewHolder(mLayoutDetailBarContainerShared, mTask);
            mDetailBarViewHolder.bindGoneReport(mTask);

            notShareDetailBar = new DetailBarViewHolder(mLayoutDetailBarContainerNotShare, mTask);
            notShareDetailBar.bindGoneReport(mTask);
            // creditExpect is formatted into the bonus line, which is shown as HTML when
            // creditIsShow is set.
            String creditExpectInfo = getString(R.string.bottom_bar_will_get_info, mTask.creditExpect);

            if (!AccountUtils.isLoggedIn()) {
                mLayoutBottomContainerNotShare.setVisibility(View.VISIBLE);
                // creditIsShow chooses between the plain detail bar and the expected-bonus line
                // with its help row.
                if (!mTask.creditIsShow) {
                    mLayoutDetailBarContainerNotShare.setVisibility(View.VISIBLE);
                    textShareQuestion.setVisibility(View.GONE);
                } else {
                    textShareQuestion.setVisibility(View.VISIBLE);
                    mLayoutDetailBarContainerNotShare.setVisibility(View.GONE);
                    mTextShareGetBonus.setText(Html.fromHtml(creditExpectInfo));
                }
                // The global credit-show preference swaps the text share button for the icon one.
                if (PrefUtils.getGlobalCreditShow(this)) {
                    mTvNotShare.setVisibility(View.GONE);
                    mTvNotShareIcon.setVisibility(View.VISIBLE);
                } else {
                    mTvNotShare.setVisibility(View.VISIBLE);
                    mTvNotShare.setText(R.string.share);
                    mTvNotShareIcon.setVisibility(View.GONE);
                }
            } else {
                // The user can still share when the task is not yet taken, or taken with
                // shareResult other than "1".
                if (!mTask.isTakeTask() || !"1".equals(mTask.shareResult)) {
                    mLayoutBottomContainerNotShare.setVisibility(View.VISIBLE);
                    // A creditExpect of zero or below means a free share: the bonus row is hidden
                    // and the button is relabelled.
                    if (mTask.creditExpect > 0) {
                        if (PrefUtils.getGlobalCreditShow(this)) {
                            mTvNotShare.setVisibility(View.GONE);
                            mTvNotShareIcon.setVisibility(View.VISIBLE);
                        } else {
                            mTvNotShare.setVisibility(View.VISIBLE);
                            mTvNotShare.setText(R.string.share);
                            mTvNotShareIcon.setVisibility(View.GONE);
                        }
                        if (!mTask.creditIsShow) {
                            mLayoutDetailBarContainerNotShare.setVisibility(View.VISIBLE);
                            textShareQuestion.setVisibility(View.GONE);
                        } else {
                            mLayoutDetailBarContainerNotShare.setVisibility(View.GONE);
                            mTextShareGetBonus.setText(Html.fromHtml(creditExpectInfo));
                            textShareQuestion.setVisibility(View.VISIBLE);

                        }
                    } else {
                        textShareQuestion.setVisibility(View.GONE);
                        mTvNotShare.setText(getString(R.string.label_task_free_share));
                    }
                } else {
                    mLayoutBottomContainerShared.setVisibility(View.VISIBLE);
                    bottomShowWhatUpload();
                }
            }
        }
    }

    /**
     * An imageUploaded of 0 means no proof image yet; any other value offers a re-upload.
     */
    private void bottomShowWhatUpload() {
        if (mTask.imageUploaded == 0) {
            mTextUploadImage.setText(R.string.label_upload_image);
        } else {
            mTextUploadImage.setText(R.string.label_repeat_upload_image);
        }
    }

    /**
     * Owners, and users who took the task with shareResult "1" or no shareResult at all, get the
     * chart pager; everyone else gets the top fragment.
     */
    private void setupAdapter() {
        if (mTask.isMyTask() || (mTask.isTakeTask() && ("1".equals(mTask.shareResult) || mTask.shareResult == null))) {
            mTaskDetailChartPagerFragment = new TaskDetailChartPagerFragment();
            addFragment(mTaskDetailChartPagerFragment);
        } else {
            addFragment(new TaskDetailTopFragment());
        }
    }

    /**
     * Passes mTask as arg_task and replaces whatever is in container. commitAllowingStateLoss lets
     * the commit go through even when the network response arrives after the state has been saved,
     * though the change is then not kept in that saved state.
     */
    private void addFragment(TaskDetailBaseFragment fragment) {
        Bundle b = new Bundle();
        b.putSerializable("arg_task", mTask);
        fragment.setArguments(b);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commitAllowingStateLoss();
    }


    /**
     * Per-account preference key. init resets it to 0 each time the screen is created, and onClick
     * treats a value of 1 as a verification awaiting review.
     */
    private String spName;

    private void init() {
        mTaskService = ServiceFactory.getTaskService();
        mAccountService = ServiceFactory.getAccountService();
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = mSharedPreference.edit();
        // For example, account id 57 gives the key first_check57.
        spName = "first_check" + AccountUtils.getCurrentAccountId();
        editor.putInt(spName, 0);
        editor.commit();
        // Logs the tap, plus a signed-up variant when logged in, and explains credit in a dialog
        // whose only button just closes it.
        textShareQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActionUtils.action(TaskDetailActivity.this, ActionUtils.TASK_DETAIL_CREADIT_EXPLAIN);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(TaskDetailActivity.this, (ActionUtils.TASK_DETAIL_CREADIT_EXPLAIN).concat(ActionUtils.SIGNUP));
                }
                new android.support.v7.app.AlertDialog.Builder(TaskDetailActivity.this)
                        .setMessage(R.string.dialog_credit_question)
                        .setTitle(R.string.dialog_title_default)
                        .setPositiveButton(R.string.dialog_ikonw, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Until the task loads no menu is inflated. requestAndSetData's invalidateOptionsMenu later
     * brings this method back with mTask set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mTask != null) {
            if (mTask.isMyTask()) {
                setupEditMenu(menu);
            } else {
                setupFavouriteMenu(menu);
            }
        }
        return true;
    }

    private void setupEditMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_detail_edit, menu);
    }

    /**
     * The first item's icon shows whether the task is a favourite.
     */
    private void setupFavouriteMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_detail, menu);

        if (isFavourite()) {
            menu.getItem(0).setIcon(R.drawable.ic_favourite);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_un_favourite);
        }
    }

    /**
     * The flag is stored as the string "1" or "0"; null counts as not a favourite.
     */
    private boolean isFavourite() {
        return "1".equals(mTask.isFavourite);
    }

    /**
     * Every item is also passed to super, so the base class still handles items such as home. The
     * result is reported to VdsAgent before it is returned.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_favourite:
                ActionUtils.action(TaskDetailActivity.this, ActionUtils.TASK_DETIAL_FAVORITE);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(TaskDetailActivity.this, (ActionUtils.TASK_DETIAL_FAVORITE).concat(ActionUtils.SIGNUP));
                }
                doFavourite();
                break;
            case R.id.action_edit:
                ActionUtils.action(TaskDetailActivity.this, ActionUtils.TASK_DETAIL_EDIT);
                showEditPopup();
                break;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Shows a focusable popup at the top right of mContainer, 15 px in from the right and 65 dp
     * down, holding edit, pause or resume, and delete. Each entry starts its action and then
     * dismisses the popup.
     */
    private void showEditPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_task_edit_popup, null);
        TextView mTextTaskEdit = ButterKnife.findById(view, R.id.text_task_edit);
        TextView mTextTaskPause = ButterKnife.findById(view, R.id.text_task_pause);
        TextView mTextTaskDelete = ButterKnife.findById(view, R.id.text_task_delete);
        updatePauseView(mTextTaskPause);

        final PopupWindow editPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside touches dismiss the popup; on older
        // platforms setOutsideTouchable has no effect without one.
        editPopup.setOutsideTouchable(true);
        editPopup.setBackgroundDrawable(new BitmapDrawable());
        int offsetY = DisplayUtils.dip2px(this, 65);
        // editPopup is always a PopupWindow here, so it is shown through VdsAgent.showAtLocation.
        if (!(editPopup instanceof PopupWindow)) {
            editPopup.showAtLocation(mContainer, Gravity.RIGHT | Gravity.TOP, 15, offsetY);
        } else {
            VdsAgent.showAtLocation(editPopup, mContainer, Gravity.RIGHT | Gravity.TOP, 15, offsetY);
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        view.startAnimation(animation);

        mTextTaskEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startPublishTaskActivity(TaskDetailActivity.this, mTask);
                editPopup.dismiss();
            }
        });
        mTextTaskPause.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Acts as a toggle: PAUSED restarts the task and any other status pauses it,
                // matching the label updatePauseView set when the popup opened.
                if (mTask.status == TaskStatus.PAUSED) {
                    restartTask();
                } else {
                    pauseTask();
                }
                editPopup.dismiss();
            }
        });
        mTextTaskDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                deleteTask();
                editPopup.dismiss();
            }
        });
    }

    private void updatePauseView(TextView mTextTaskPause) {
        if (mTask.status == TaskStatus.PAUSED) {
            mTextTaskPause.setText(R.string.label_repeat_task_start);
        } else {
            mTextTaskPause.setText(R.string.label_pause_task);
        }
    }

    /**
     * Sets mTask to PAUSED locally without refetching, repaints the bottom bar and shows the
     * server's message.
     */
    private void pauseTask() {
        mTaskService.pauseTask(mTaskId, new BaseHttpCallback(this) {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                mTask.status = TaskStatus.PAUSED;
                initBottomBarView();
                showToast(response.mMsg);
            }
        });
    }

    /**
     * Shows the loading indicator before asking for confirmation. On confirm it stops the task,
     * marks mTask as DELETE, repaints the bar, shows the message and posts a TaskEvent with the
     * returned task for other subscribers.
     */
    private void deleteTask() {
        showProgressLoading("");
        DialogUtils.checkConfirmDialog(this,
                R.string.sure_delete_task, R.string.tag_dialog_cancel,
                R.string.tag_dialog_ok, new DialogUtils.DialogListener() {
                    @Override
                    public void oKBtn() {
                        mTaskService.stopTask(mTaskId, new BaseHttpCallback<Task>(TaskDetailActivity.this) {
                            @Override
                            public void onRequestComplete(Response<Task> response) {
                                super.onRequestComplete(response);
                                mTask.status = TaskStatus.DELETE;

                                initBottomBarView();
                                showToast(response.mMsg);
                                EventBus.getDefault().post(new TaskEvent(response.mData));
                            }
                        });
                    }
                });
    }

    /**
     * Sends the opposite of the current state, "0" to unfavourite and "1" to favourite. The local
     * flag is flipped only after the request completes, and the menu is then rebuilt so the icon
     * updates.
     */
    private void doFavourite() {
        mTaskService.doTaskFavourite(mTask.id,
                isFavourite() ? "0" : "1", new BaseHttpCallback(this) {
                    @Override
                    public void onRequestComplete(Response response) {
                        super.onRequestComplete(response);
                        if (isFavourite()) {
                            mTask.isFavourite = "0";
                        } else {
                            mTask.isFavourite = "1";
                        }
                        invalidateOptionsMenu();
                    }
                });
    }

    @Bind(R.id.tv_not_share)
    TextView mTvNotShare;

    @Bind(R.id.tv_not_share_icon)
    ImageView mTvNotShareIcon;

    @Bind(R.id.tv_mytask_share_or_restart)
    TextView mTvMytaskShareOrRestart;

    /**
     * The three share ids first remove any tooltip and mark it dismissed. Then a logged-out user
     * is sent to phone login, and an account with imgUploaded other than 0 takes the task and
     * shares. A pending-verification flag shows a toast, and anything else offers the friend-count
     * screen in a dialog.
     */
    @OnClick({R.id.text_share, R.id.tv_not_share, R.id.tv_not_share_icon, R.id.text_upload_image, R.id.tv_mytask_share_or_restart, R.id.layout_bottom_container_mytask_share})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.text_share:
            case R.id.tv_not_share:
            case R.id.tv_not_share_icon:
                if (mTooltipViewNoLogin != null) {
                    mTooltipViewNoLogin.remove();
                    mSharedPreference.edit().putBoolean("task_share_tooltips_not_login_shown", false).commit();
                }
                if (mTooltipViewLogin != null) {
                    mTooltipViewLogin.remove();
                    mSharedPreference.edit().putBoolean("task_share_tooltips_login_shown", false).commit();
                }

                ActionUtils.action(TaskDetailActivity.this, ActionUtils.TASK_DETIAL_SHARE);
                if (!AccountUtils.isLoggedIn()) {
                    Navigator.startPhoneLoginActivity(this, 1);//加入来源
                } else if (AccountUtils.isLoggedIn() && AccountUtils.getCurrentAccount().imgUploaded != 0) {
                    ActionUtils.action(TaskDetailActivity.this, (ActionUtils.TASK_DETIAL_SHARE).concat(ActionUtils.SIGNUP));
                    // Uses the UnBack progress variant; postShare, or the failure callbacks in
                    // takeTask, close it.
                    showUnBackProgressLoading("");
                    takeTask();
                } else if (mSharedPreference.getInt(spName, 0) == 1) {
                    // 已提交认证，等待审核
                    Toast toast = Toast.makeText(this, "您已经认证过，正在审核中", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } else {
                    DialogUtils.checkConfirmDialog(this, R.string.dialog_no_auth, 0, R.string.dialog_yes, new DialogUtils.DialogListener() {

                        @Override
                        public void oKBtn() {
                            Navigator.startFriendNumber(TaskDetailActivity.this);
                        }
                    });
                }
                break;
            case R.id.text_upload_image:
                // The result comes back through onActivityResult as
                // REQUEST_CODE_TASK_UPLOAD_IMAGE.
                Navigator.startUploadTaskImageActivityForResult(this, ((Task) mTask).id);

                break;
            // Branches in the same order as initBottomBarView, so the action matches the label.
            // Paused restarts the task, low account credit opens the main activity, low task
            // credit opens the editor for a result, and otherwise the group share link is fetched.
            case R.id.tv_mytask_share_or_restart:
                if (mTask.status == TaskStatus.PAUSED) {
                    ActionUtils.action(this,ActionUtils.TASK_DETAIL_MYTASK_RESUME);
                    restartTask();
                } else {
                    if (Float.valueOf(AccountUtils.getCurrentAccountCredit()) < 5) {
                        ActionUtils.action(this,ActionUtils.TASK_DETAIL_FOOTER_GET_CREDIT);
                        Navigator.startMainActivity(this, 1);
                    } else if (mTask.creditRemain < 5) {
                        ActionUtils.action(this,ActionUtils.TASK_DETAIL_FOOTER_EDIT_LIMIT_CREDIT);
                        Navigator.startPublishTaskActivityForResult(this, mTask);
                    } else {
                        ActionUtils.action(this,ActionUtils.TASK_DETAIL_MYTASK_SHARE_TO_GROUP);
                        showProgressLoading("");
                        takeMyTask();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Most recent group share URL fetched by takeMyTask.
     */
    private String shareToWxLink;

    /**
     * Owner path: fetches a share URL and drops the result when the screen is finishing or the
     * data or URL is missing. Otherwise it passes the URL to postShare as a contacts share.
     */
    private void takeMyTask() {
        mTaskService.getShareTaskUrl(mTaskId, new BaseHttpCallback<TaskShareToGroupUrl>(this) {
            @Override
            public void onRequestComplete(Response<TaskShareToGroupUrl> response) {
                super.onRequestComplete(response);
                if (isFinishing()) return;
                if (response.mData == null) return;
                shareToWxLink = response.mData.url;
                if (shareToWxLink == null || mTask == null) return;

                postShare(shareToWxLink, true, response.mData.taskShareMethod, response.mData.androidTaskShare);
            }
        });
    }

    /**
     * Non-owner path: takes the task on the server and shares the returned URL. Both failure
     * callbacks close both progress indicators, since postShare, which normally does it, is not
     * reached.
     */
    private void takeTask() {
        mTaskService.takeTask(mTaskId,
                new BaseHttpCallback<TaskShareToMoment>() {
                    @Override
                    public void onRequestComplete(Response<TaskShareToMoment> response) {
                        super.onRequestComplete(response);
                         if (response != null && !isFinishing()) {
                            postShare(response.mData.shareUrl, false, response.mData.taskShareMethod, response.mData.androidTaskShare);

                        }
                    }

                    @Override
                    public void onRequestFailure(Response<TaskShareToMoment> response) {
                        super.onRequestFailure(response);
                        dismissProgressLoading();
                        dismissUnBackProgressLoading();
                    }

                    @Override
                    public void onRequestFailure(RetrofitError error) {
                        super.onRequestFailure(error);
                        dismissProgressLoading();
                        dismissUnBackProgressLoading();
                    }
                });
    }

    private void restartTask() {
        mTaskService.resumeTask(mTaskId, new BaseHttpCallback(this) {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                mTask.status = TaskStatus.NORMAL;
                initBottomBarView();
                showToast(response.mMsg);
            }
        });
    }

    /**
     * Renders the share picture with its QR code and hands the window's root view to the blur
     * observable. It builds the ShareContent from mTask and opens the share screen chosen by
     * shareMethod. The share picture views must already exist from setUpShareImage.
     */
    private void postShare(String shareUrl, boolean isWXContacts, int shareMethod, TakeTaskBase.AndroidTaskShareEntity andriodTaskShareEntity) {
        initShareImageQrCode(shareUrl);
        BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(getWindow().getDecorView().getRootView());
        ShareContent shareContent = new ShareContent();
        shareContent.link = shareUrl;
        shareContent.title = mTask.title;
        shareContent.content = mTask.desc;
        shareContent.imgUrl = mTask.image;
        shareContent.taskId = mTask.id;
        dismissUnBackProgressLoading();
        // With method 1, isWXContacts picks the contacts screen over the classic one; method 2
        // always opens the smart screen, and any other value opens nothing.
        if (OLDSHARE_CODE == shareMethod) {
            if (isWXContacts) Navigator.startShareWXContactsActivity(this, shareContent);
            else Navigator.startShareActivity(this, shareContent, 1, null);
        } else if (NEWSHARE_CODE == shareMethod) {
            Navigator.startSmartShareActivity(this, shareContent, andriodTaskShareEntity, isWXContacts);
        }

        dismissProgressLoading();
    }

    /**
     * After a successful upload, the task is marked as waiting for verification and any returned
     * tips are shown. After a successful edit, creditRemain is recomputed as the new limit minus
     * the credit already used; for example, a limit of 100.0 with 30.0 used leaves 70.0, which
     * clears the under-5 warning.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Navigator.REQUEST_CODE_TASK_UPLOAD_IMAGE && resultCode == RESULT_OK) {
            mTask.shareStatus = ShareStatus.WAIT_VERIFY;
            if (data != null) {
                // Without data, mTips keeps its earlier value, so tips from the launching intent
                // are shown again.
                mTips = (TipsEntity) data.getSerializableExtra("extra_tips");
            }
            if (mTips != null){
                showPopUp();
            }
            initBottomBarView();
        }

        if (requestCode == Navigator.REQUEST_CODE_PUBLISH_TASK && resultCode == RESULT_OK) {
            Double taskLimit = (Double) data.getSerializableExtra(PublishTaskActivity.TASK_LIMIT_CREDIT);
            mTask.creditRemain = taskLimit - mTask.creditUsed;
            initBottomBarView();
        }
    }

    /**
     * Unregisters before super so that no EventBus delivery reaches the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A true Boolean event closes this screen; false is ignored.
     */
    public void onEvent(Boolean result) {
        if (result)
            finish();
    }

    /**
     * Any Account event triggers a fresh account fetch, which saves the account and reloads the
     * task so the bottom bar reflects it.
     */
    public void onEvent(Account result) {
        getAccountData();
    }

    /**
     * A Carousel event rebuilds the share picture from the current account and task.
     */
    public void onEvent(Carousel carousel) {
        setUpShareImage();
    }

    private void getAccountData() {
        mAccountService.getAccountDetail("", new com.laputapp.http.BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (response.mData != null) {
                    saveAccount(response.mData);
                    refreshTask();
                }
            }
        });
    }

    /**
     * Like requestAndSetData, but it only repaints the bottom bar; the menu, fragment and share
     * picture stay as they were.
     */
    private void refreshTask() {
        mTaskService.getTaskDetail(mTaskId, new BaseHttpCallback<Task>() {
            @Override
            public void onRequestComplete(Response<Task> response) {
                if (isFinishing()) return;
                super.onRequestComplete(response);
                mTask = response.mData;
                initBottomBarView();
            }
        });
    }

    /**
     * The account is set in memory first and then persisted.
     */
    private void saveAccount(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
    }

    /**
     * Offers the upload screen. context must be an Activity, because it is cast to start that
     * screen for a result.
     */
    public void showUnloadImageDialog(final Context context) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(R.string.share_get_point)
                .setTitle(R.string.dialog_title_default)
                .setPositiveButton(R.string.label_upload_image, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Navigator.startUploadTaskImageActivityForResult((Activity) context, ((Task) mTask).id);
                    }
                })
                .show();
    }
}
