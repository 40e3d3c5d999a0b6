/*
 * Shows one task in a special-task row. There are two bind variants: bind(task) fills the views,
 * and bind(task, postion) also shows the official-account badge and logs a recommend-list action
 * with the row's order on each row click. Both store the task, fill texts and images, and choose
 * the platform icon through showPlatformIcon. A subclass can switch to white icon variants by
 * overriding isShowWhitePlatformIcon. An avatar click goes through DialogUtils.isLogin and opens
 * the author's profile only from that dialog listener's oKBtn callback.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class SpecialTaskViewHolder extends RecyclerView.ViewHolder {

    /**
     * Context of the item view, used for resources and navigation.
     */
    private Context mContext;
    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.bonus)
    TextView mBonus;
    @Bind(R.id.remaind_day)
    TextView mRemaindDay;
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.task_category)
    TextView mTaskCategory;
    @Bind(R.id.exposure_count)
    TextView mExposureCount;
    @Bind(R.id.score_reward)
    TextView mScoreReward;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.platform)
    ImageView mPlatform;
    @Bind(R.id.account_wx_offical)
    ImageView mIVWechatOffical;

    /**
     * Task from the latest bind; showPlatformIcon and onClick read it, so both need bind to have
     * run first.
     */
    private SimpleTask mTask;

    public SpecialTaskViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public void bind(SimpleTask task) {
        mTask = task;
        ImageDisplayUtils.displayImage(mImage, task.image);
        // A null type sets empty text, so a recycled row does not keep the previous task's type
        // label.
        if (task.type != null) {
            mType.setText(task.type.getName());
        } else {
            mType.setText("");
        }
        mTitle.setText(task.title);
        // The expected-credit line appears only when logged in with creditExpect above zero.
        if (AccountUtils.isLoggedIn() && task.creditExpect > 0) {
            mBonus.setVisibility(View.VISIBLE);
            mBonus.setText(mContext.getResources().getString(R.string.share_get_bonus, StringUtils.formatDouble(task.creditExpect)));
        }
        else{
            mBonus.setVisibility(View.GONE);
        }
        mRemaindDay.setText(task.remainDay);

        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mTaskCategory.setText(task.categoryName);
        mExposureCount.setText(String.valueOf(task.exposureCount));
        // ZERO hides the reward text. Any other bonus fills bonus_add with the bonus type's
        // display name.
        if (task.bonus == BonusType.ZERO) {
            mScoreReward.setVisibility(View.GONE);
        } else {
            mScoreReward.setVisibility(View.VISIBLE);
            mScoreReward.setText(mContext.getString(R.string.bonus_add, task.bonus.getName()));
        }
        mTime.setText(TimeUtils.formatDefault02(task.createdAt));
        showPlatformIcon();
        // Replaced on every bind, so the row opens the detail of the task currently shown.
        itemView.setOnClickListener(view -> {
            Navigator.startTaskDetailActivity(mContext, task.id);
        });
    }

    /**
     * Same steps as bind(task), plus the official-account badge and click logging that uses the
     * list position.
     */
    public void bind(SimpleTask task, int postion) {
        mTask = task;
        ImageDisplayUtils.displayImage(mImage, task.image);
        if (task.type != null) {
            mType.setText(task.type.getName());
        } else {
            mType.setText("");
        }
        mTitle.setText(task.title);
        if (AccountUtils.isLoggedIn() && task.creditExpect > 0) {
            mBonus.setVisibility(View.VISIBLE);
            mBonus.setText(mContext.getResources().getString(R.string.share_get_bonus, StringUtils.formatDouble(task.creditExpect)));
        }
        else{
            mBonus.setVisibility(View.GONE);
        }
        mRemaindDay.setText(task.remainDay);

        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mTaskCategory.setText(task.categoryName);
        mExposureCount.setText(String.valueOf(task.exposureCount));
        if (task.bonus == BonusType.ZERO) {
            mScoreReward.setVisibility(View.GONE);
        } else {
            mScoreReward.setVisibility(View.VISIBLE);
            mScoreReward.setText(mContext.getString(R.string.bonus_add, task.bonus.getName()));
        }
        mTime.setText(TimeUtils.formatDefault02(task.createdAt));
        showPlatformIcon();
        // The badge shows for any nonzero wechatPublicAccountOperator and hides for 0.
        mIVWechatOffical.setVisibility(task.wechatPublicAccountOperator != 0 ? View.VISIBLE:View.GONE);

        itemView.setOnClickListener(v -> {
            Navigator.startTaskDetailActivity(mContext, task.id);
            // The logged order is postion minus 2 as a string. For example, postion 5 logs "3".
            ActionUtils.actionWithMap(mContext, ActionUtils.HOME_RECOMMENDLIST, ActionUtils.ORDER, String.valueOf(postion-2));
        });
    }

    /**
     * Only WECHAT and WEB set an icon. Other platform values leave mPlatform with whatever image
     * it already had.
     */
    private void showPlatformIcon() {
        switch (mTask.platform) {
            case WECHAT:
                mPlatform.setImageResource(isShowWhitePlatformIcon()? R.drawable.ic_platform_wechat_white:R.drawable.ic_platform_wechat);
                break;
            case WEB:
                mPlatform.setImageResource(isShowWhitePlatformIcon()?R.drawable.ic_platform_web_white:R.drawable.ic_platform_web);
                break;
        }
    }

    /**
     * Returns false here, so this class always uses the regular icons. A subclass returns true to
     * pick the white variants.
     */
    protected boolean isShowWhitePlatformIcon() {
        return false;
    }

    /**
     * Gives callers the type label view so they can restyle or adjust it outside bind.
     */
    public TextView getType() {
        return mType;
    }

    /**
     * The profile opens only when the login dialog's listener reports oKBtn. The userId comes from
     * the task stored by the last bind.
     */
    @OnClick(R.id.avatar)
    void onClick(View view) {
        DialogUtils.isLogin(view.getContext(), new DialogUtils.LoginListener() {
            @Override
            public void oKBtn() {
                Navigator.startPersonInfoActivity(mContext, mTask.userId);
            }
        });
    }
}
