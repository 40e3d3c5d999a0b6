/*
 * Shows one task summary in a RecyclerView row. The constructor binds the annotated view fields
 * and keeps the item view's Context. bind(SimpleTask) then fills the texts and images, decides
 * visibility from the bonus type, login state and expected credit, sets the row click, and
 * disables the text views when the task is FINISHED. bind stores the task for onClick, so the
 * avatar click depends on bind having run. The two setIsShow methods control containers that bind
 * never touches, so callers can apply them before or after bind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;
import com.loopeer.android.apps.bangtuike4android.model.enums.PlatformType;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatus;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class NormalTaskViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the item view once; used for string resources, image loading targets and starting
     * activities.
     */
    private Context mContext;
    @Bind(R.id.layout_normal_task_holder)
    ForegroundLinearLayout mLayoutNormalTaskHolder;
    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.platform)
    ImageView mPlatform;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.score_container)
    LinearLayout mScoreContainer;
    @Bind(R.id.bonus_container)
    LinearLayout mBonusContainer;
    @Bind(R.id.text_total_bonus)
    TextView mTextTotalBonus;
    @Bind(R.id.text_remain_bonus)
    TextView mTextRemainBonus;
    @Bind(R.id.text_extra_bonus)
    TextView mTextExtraBonus;

    @Bind(R.id.bonus)
    TextView mBonus;
    @Bind(R.id.remaind_day)
    TextView mRemaindDay;

    @Bind(R.id.avatar_container)
    ForegroundRelativeLayout mAvatarContainer;
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.name)
    TextView mName;

    @Bind(R.id.category)
    TextView mCategory;
    @Bind(R.id.exposure_count)
    TextView mExposureCount;
    @Bind(R.id.reward)
    TextView mReward;
    @Bind(R.id.time)
    TextView mTime;

    @Bind(R.id.text_share_conunt)
    TextView mTextShareConunt;
    @Bind(R.id.text_read_count)
    TextView mTextReadCount;
    @Bind(R.id.current_count_container)
    LinearLayout mCurrentCountContainer;

    /**
     * Last task passed to bind; null until the first bind. onClick reads its userId.
     */
    private SimpleTask mTask;

    public NormalTaskViewHolder(View itemView) {
        super(itemView);
        // Fills every @Bind field and attaches the avatar click. This must come before any method
        // touches a field.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    /**
     * The score container and the image are mutually exclusive: true shows scores and hides the
     * image, false does the opposite.
     */
    public void setIsShowScoreContainer(boolean isShowScoreContainer) {
        if (isShowScoreContainer) {
            mScoreContainer.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.GONE);
        } else {
            mScoreContainer.setVisibility(View.GONE);
            mImage.setVisibility(View.VISIBLE);
        }
    }

    public void setIsShowCurrentCountContainer(boolean isShowCurrentCountContainer) {
        if (isShowCurrentCountContainer) {
            mCurrentCountContainer.setVisibility(View.VISIBLE);
        } else {
            mCurrentCountContainer.setVisibility(View.GONE);
        }
    }

    public void bind(SimpleTask task) {
        mTask = task;

        // Label text and formatted amount are concatenated, so the label resource must carry its
        // own separator.
        mTextTotalBonus.setText(mContext.getString(R.string.total_bonus) + StringUtils.formatDouble(task.creditLimit));
        mTextRemainBonus.setText(mContext.getString(R.string.remain_bonus) + StringUtils.formatDouble(task.creditRemain));

        // The following check sets visibility again, so this step does not decide the final state.
        // For ZERO or null the view ends GONE, and otherwise it ends VISIBLE.
        if (task.bonus == BonusType.ZERO) {
            mTextExtraBonus.setVisibility(View.INVISIBLE);
        } else {
            mTextExtraBonus.setVisibility(View.VISIBLE);
        }

        if(task.bonus == null || task.bonus == BonusType.ZERO) {
            mTextExtraBonus.setVisibility(View.GONE);
        }
        else {
            mTextExtraBonus.setVisibility(View.VISIBLE);
            if(task.bonus == BonusType.ZERO) {
                mTextExtraBonus.setText(R.string.empty_extra_bonus);
            }
            else {
                // Text is the extra_bonus label followed by the bonus type's display name.
                mTextExtraBonus.setText(mContext.getString(R.string.extra_bonus)+task.bonus.getName());

            }
        }

        ImageDisplayUtils.displayImage(mImage, task.image);
        mTitle.setText(task.title);

        // The expected-credit line appears only for a logged-in user with a positive creditExpect.
        // For example, creditExpect 0 or a logged-out user hides it.
        if (AccountUtils.isLoggedIn() && task.creditExpect > 0) {
            mBonus.setVisibility(View.VISIBLE);
            mBonus.setText(mContext.getString(R.string.share_get_bonus, StringUtils.formatDouble(task.creditExpect)));
        } else {
            mBonus.setVisibility(View.GONE);
        }
        mRemaindDay.setText(task.remainDay);

        ImageDisplayUtils.displayImage(mAvatar, task.avatar);

        mCategory.setText(task.categoryName);
        mExposureCount.setText(String.valueOf(task.exposureCount));
        // Only ZERO hides mReward. A null bonus leaves it visible, unlike mTextExtraBonus above.
        if (task.bonus == BonusType.ZERO) {
            mReward.setVisibility(View.GONE);
        } else {
            mReward.setVisibility(View.VISIBLE);
        }
        mTime.setText(TimeUtils.formatDefault02(task.createdAt));
        // Only WECHAT and WEB set an icon. Any other platform, including null, clears the icon.
        if (task.platform == PlatformType.WECHAT) {
            mPlatform.setImageResource(R.drawable.ic_platform_wechat);
        } else if (task.platform == PlatformType.WEB) {
            mPlatform.setImageResource(R.drawable.ic_platform_web);
        } else {
            mPlatform.setImageDrawable(null);
        }
        mName.setText(task.nickname);
        // A new listener replaces the previous one on every bind. A recycled row therefore opens
        // the detail of the task it now shows, because the lambda captures this call's task.
        itemView.setOnClickListener(view -> {
            Navigator.startTaskDetailActivity(mContext, task.id);
        });
        // Share and read counts are passed as format arguments to their string resources rather
        // than concatenated.
        mTextShareConunt.setText(mContext.getResources().getString(R.string.current_share_count, task.shareCount));
        mTextReadCount.setText(mContext.getResources().getString(R.string.read_count, task.readCount));
        // Any status other than FINISHED keeps the text views enabled, including a null status.
        setTextColor(mTask.status != TaskStatus.FINISHED);
    }

    /**
     * Logs the avatar action, plus a second action with SIGNUP appended when the user is logged
     * in. It then opens the profile of the bound task's author.
     */
    @OnClick(R.id.avatar_container)
    void onClick(View view) {
        ActionUtils.action(mContext, ActionUtils.TASKLIST_AVATAR);
        if (AccountUtils.isLoggedIn()) {
            ActionUtils.action(mContext, ActionUtils.TASKLIST_AVATAR.concat(ActionUtils.SIGNUP));
        }
        Navigator.startPersonInfoActivity(mContext, mTask.userId);
    }


    /**
     * Despite the name, this only toggles the enabled state of the text views. Image and container
     * views are left as they are.
     */
    private void setTextColor(boolean isEnabled) {
        mTitle.setEnabled(isEnabled);
        mBonus.setEnabled(isEnabled);
        mRemaindDay.setEnabled(isEnabled);
        mTextShareConunt.setEnabled(isEnabled);
        mTextReadCount.setEnabled(isEnabled);
        mCategory.setEnabled(isEnabled);
        mExposureCount.setEnabled(isEnabled);
        mReward.setEnabled(isEnabled);
        mName.setEnabled(isEnabled);
        mTime.setEnabled(isEnabled);

        mTextTotalBonus.setEnabled(isEnabled);
        mTextExtraBonus.setEnabled(isEnabled);
        mTextRemainBonus.setEnabled(isEnabled);
    }
}
