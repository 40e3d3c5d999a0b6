/*
 * Builds and shows a pop-up dialog from server tips carried on EventBus events. A Response event
 * carrying tips inflates a fresh layout, fills it from those tips, wires one to three action
 * buttons and creates a non-cancelable dialog without showing it. A later Product event displays
 * that dialog if the activity captured at build time is still alive. Every button dismisses the
 * dialog, clears the field, reports the chosen 1-based position through doTip and may open another
 * screen. The service is registered on EventBus in onCreate and unregistered in onDestroy.
 */
package com.loopeer.android.apps.bangtuike4android.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;

import de.greenrobot.event.EventBus;

public class PopupService extends Service {
    private Activity otherActivity;
    private View view;
    private WindowManager windowManager;
    private LinearLayout topBackgroud;
    private TextView title;
    private SimpleDraweeView ic_trueorfalse;
    private TextView desc;
    private SimpleDraweeView ic_info;
    private TextView tv_change;
    private LinearLayout task_ll;
    private SimpleDraweeView task_image;
    private TextView task_name;
    /**
     * Click handlers read this field when they run, not when they were wired, so a newer response
     * that replaces it also changes what an older dialog's buttons report.
     */
    private TipsEntity mTips;
    /**
     * Non-null from creation until a button dismisses it. Responses are ignored only while it is
     * showing, so a built but unshown dialog is replaced by the next response.
     */
    private Dialog dialog;
    private TextView option_text;
    private TextView action1;
    private TextView action2;
    private LinearLayout action2Containt;
    private TextView action3;
    private LinearLayout action1Containt;
    private ActivityManager.RunningAppProcessInfo runningAppProcessInfo;
    private WindowManager.LayoutParams layoutParams;
    /**
     * The activity that was current at build time; onEvent(Product) shows the dialog only while
     * this activity is not finishing.
     */
    private Activity activity;
    private AlertDialog.Builder builder;

    @Nullable
    @Override
    public IBinder onBind(Intent i) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration must happen before any Response or Product event is posted, or that event
        // is missed.
        EventBus.getDefault().register(this);
    }

    /**
     * Called again for every response, so each dialog gets a fresh inflated view and no visibility
     * or listener carries over from the previous one.
     */
    private void initView() {
        activity = BangTuiKeApp.getInstance().getCurrentActivity();
        // The builder is tied to the current activity; the layout itself is inflated with the
        // application context.
        builder = new AlertDialog.Builder(activity);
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
    }

    /**
     * Any exception thrown while building is caught and ignored, so that response leaves no new
     * dialog; the dialog field keeps its previous value.
     */
    public void onEvent(Response response) {
        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (response != null && response.mTips != null) {
                initView();
                mTips = response.mTips;
                // Every text goes through the html_text string template and is then parsed as
                // HTML, so tags in server text are rendered.
                title.setText(Html.fromHtml(getResources().getString(R.string.html_text,mTips.title)));
                ImageDisplayUtils.displayImage(ic_trueorfalse, mTips.image);
                // Type 0 selects the failure header background; every other value selects the
                // normal one.
                if (mTips.type == 0) {
                    topBackgroud.setBackgroundResource(R.drawable.bg_title_top_failed);
                } else {
                    topBackgroud.setBackgroundResource(R.drawable.bg_title_top);
                }
                if (mTips.desc == null) {
                    // INVISIBLE keeps the description's space in the layout, while the other
                    // missing parts use GONE and collapse.
                    desc.setVisibility(View.INVISIBLE);
                } else {
                    desc.setText(Html.fromHtml(getResources().getString(R.string.html_text,mTips.desc)));
                }
                if (mTips.changeImage == null) {
                    ic_info.setVisibility(View.GONE);
                } else {
                    ImageDisplayUtils.displayImage(ic_info, mTips.changeImage);
                }
                if (mTips.change == null) {
                    tv_change.setVisibility(View.GONE);
                } else {
                    // Reads the second action whenever a change text is present, so such tips need
                    // at least two actions; with fewer the index exception lands in the outer
                    // catch and no dialog is built.
                    if (TextUtils.equals(mTips.actions.get(1).type,"dissmiss")){
                        tv_change.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // The plain float overload sets 14 in scaled pixels.
                    tv_change.setTextSize(14);
                    tv_change.setText(Html.fromHtml(getResources().getString(R.string.html_text,mTips.change)));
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
                        task_name.setText(Html.fromHtml(getResources().getString(R.string.html_text,mTips.detail.text)));
                    }
                }
                // Options and the first action label are used without null checks, so every tip
                // must carry an actions list with at least one entry.
                option_text.setText(Html.fromHtml(getResources().getString(R.string.html_text,mTips.options)));
                action1.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(0).label)));
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The dialog is dismissed and cleared before navigating, so a new Response
                        // can build the next dialog right away.
                        dialog.dismiss();
                        dialog = null;
                        String path = mTips.actions.get(0).path;
                        if(!TextUtils.isEmpty(path)){
                            Uri uri= Uri.parse(path);
                            if(path.contains("taskDetail")){
                                Navigator.startTaskDetailActivityNewTask(BangTuiKeApp.getAppContext(),uri.getQueryParameter("id"));
                            }else if(path.contains("taskList")){
                                Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(),1,false);
                            }else if(path.contains("home")){
                                Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(),0,false);
                            }else if(path.contains("push")){
                                Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(),0,true);
                            }else if(path.contains("howToUploadPic")){
                                // A type query parameter of "1" opens the SHARE guide; any other
                                // value, or none, opens FRIEND_NUM.
                                Navigator.startHowToUploadActivityNewTask(BangTuiKeApp.getAppContext(),
                                        "1".equals(uri.getQueryParameter("type")) ?
                                                UploadImageType.SHARE : UploadImageType.FRIEND_NUM);
                            }else if(path.contains("myShare")){
                                Navigator.startMyTaskListActivityNewTask(BangTuiKeApp.getAppContext(),
                                        MyTaskType.SHARE);
                            }else if(path.contains("meChat")){
                                openMechat();
                            }
                        }
                        // Position 1 is reported to the server with the tip's slug.
                        ServiceFactory.getCommonService().doTip(mTips.slug,1,new BaseHttpCallback<>());
                        ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(),ActionUtils.POPUP_ACTION,ActionUtils.TITLE,mTips.actions.get(0).type);
                    }
                });
                // With two actions the middle button is hidden and the second action goes to
                // action3, so action3 always carries the last action; other counts leave only
                // action1 wired.
                if (mTips.actions.size() == 2) {
                    action2Containt.setVisibility(View.GONE);
                    // Captured once at build time, unlike mTips, which the handler reads at click
                    // time.
                    final String path = mTips.actions.get(1).path;
                    action3.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(1).label)));
                    action3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            dialog.dismiss();
                            dialog = null;
                            // actions.size() is 2 here, so position 2 is reported.
                            ServiceFactory.getCommonService().doTip(mTips.slug,mTips.actions.size(),new BaseHttpCallback<>());
                            ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(),ActionUtils.POPUP_ACTION,ActionUtils.TITLE,mTips.actions.get(1).type);
                            // A path containing "faq" opens the FAQ screen and other paths do
                            // nothing more, while a missing path closes the publish task screen if
                            // one is open.
                            if(path!=null){
                                if(path.contains("faq")){
                                    Navigator.startFAQNewTask(BangTuiKeApp.getAppContext());
                                }
                            }else{
                                if(PublishTaskActivity.activity!=null){
                                    PublishTaskActivity.activity.finish();
                                }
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
                            // The middle of three actions always opens the MeiQia chat, whatever
                            // its path is.
                            openMechat();
                            ServiceFactory.getCommonService().doTip(mTips.slug,2,new BaseHttpCallback<>());
                            ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(),ActionUtils.POPUP_ACTION,ActionUtils.TITLE,mTips.actions.get(1).type);
                        }
                    });
                    action3.setText(Html.fromHtml(getResources().getString(R.string.html_text,mTips.actions.get(2).label)));
                    action3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // actions.size() is 3 here, so position 3 is reported.
                            ServiceFactory.getCommonService().doTip(mTips.slug,mTips.actions.size(),new BaseHttpCallback<>());
                            if(PublishTaskActivity.activity!=null){
                                PublishTaskActivity.activity.finish();
                            }
                            // Asks the user to complete profile details only when the dialog sits
                            // over task detail and the account has no area set.
                            if(BangTuiKeApp.getInstance().getCurrentActivity() instanceof TaskDetailActivity
                                    && AccountUtils.getCurrentAccount().area==null){
                                Navigator.startPersonInfoEditComplemented(getApplicationContext());
                            }
                            // Unlike the other buttons, this one dismisses last, after its
                            // navigation work.
                            dialog.dismiss();
                            dialog = null;
                        }
                    });
                }
                builder.setView(view);
                builder.setCancelable(false);
                // Creates the dialog but does not show it; displaying it waits for a Product
                // event.
                dialog = builder.create();
                // The transparent window background lets the layout's own background and shape
                // show.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }catch (Exception c){

        }
    }

    public void onEvent(Product event){
        // The Product's content is not read; the event only triggers display. This handler is the
        // only place in this class that displays the dialog, and it is skipped once the capturing
        // activity is finishing.
        if(dialog!=null && activity!=null && !activity.isFinishing()){
            VdsAgent.showDialog(dialog);
        }
    }

    private void openMechat(){
        // Opens the MeiQia chat for the current account with the client id stored in preferences.
        MeiQiaUtils.getMeiQiaUtilsInstance(this).openMeiQia(AccountUtils.getCurrentAccount(),PrefUtils.getMeiQiaClienId(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed service.
        EventBus.getDefault().unregister(this);
    }
}
