/*
 * Shows who shared a task and the task's share and exposure counts. onCreate shows a loading
 * indicator and reads the Task from the intent. init then requests the avatars of the users who
 * shared it and at once builds the counts line from the task itself. When the avatar response
 * arrives, it fills the avatar view and dismisses the indicator.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.ShareUserAvatar;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.AvatarView;

import java.util.List;

public class HelpSharePartnerActivity extends BangTuiKeBaseActivity {

    private Task mTask;

    @Bind(R.id.share_user_avatar)        AvatarView mShareUserAvatar;
    @Bind(R.id.tv_share_and_expose)      TextView   mTvShareAndExpose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_share_partner);
        setHomeAsFinish(true);
        showProgressLoading("");
        parseIntent();
        init();
    }


    /**
     * Expects a Task serialized under "extra_object"; init reads mTask.id right away, so
     * parseIntent must run first.
     */
    private void parseIntent() {
        mTask = (Task) getIntent().getSerializableExtra("extra_object");
    }



    private void init(){
        // The request is asynchronous; the counts text below is set immediately and does not wait
        // for it.
        ServiceFactory.getTaskService().getTashShareUser(mTask.id, "50", new BaseHttpCallback<List<ShareUserAvatar>>() {
            @Override
            public void onRequestComplete(Response<List<ShareUserAvatar>> response) {
                super.onRequestComplete(response);
                setShareUserAvatar(response.mData);
            }
        });

        // Joins the share count, a label, the exposure count and a second label, and gives only
        // the two numbers the colored span across their full length. For example, a shareCount of
        // 12 and an exposureCount of 300 show 12 and 300 colored, with plain labels.
        SpannableStringBuilder ss3 = new SpannableStringBuilder(" 次曝光");
        SpannableStringBuilder ss2 = new SpannableStringBuilder(String.valueOf(mTask.exposureCount));
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ss1 = new SpannableStringBuilder(" 人推 ");
        SpannableStringBuilder ss = new SpannableStringBuilder(String.valueOf(mTask.shareCount));
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text too long for the view is cut at the end with an ellipsis.
        mTvShareAndExpose.setEllipsize(TextUtils.TruncateAt.END);
        mTvShareAndExpose.setText(ss.append(ss1).append(ss2).append(ss3));
    }


    /**
     * The loading indicator shown in onCreate is dismissed here, once the avatars arrive.
     */
    private void setShareUserAvatar(List<ShareUserAvatar> shareUserAvatars){
        mShareUserAvatar.setAvatarList(shareUserAvatars);
        dismissProgressLoading();
    }

}
