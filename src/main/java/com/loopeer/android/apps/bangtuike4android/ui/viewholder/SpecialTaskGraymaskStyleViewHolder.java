/*
 * Renders a task card through two bind overloads that share the same views. Both store the task in
 * mTask and fill the image, title, avatar and counts. Both also hide or show the credit and bonus
 * labels from a global preference and the login state, and make the whole row open the task's
 * detail screen. The two-argument overload also handles tags, view counts and the official-account
 * icon, and it logs the tapped position. The avatar tap, wired through the binder, reads mTask to
 * open the author's profile after a login check.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

public class SpecialTaskGraymaskStyleViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.bonus)
    TextView mBonus;
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.task_category)
    TextView mTaskCategory;
    @Bind(R.id.exposure_count)
    TextView mExposureCount;
    @Bind(R.id.iv_expose)
    ImageView mIvExpose;
    @Bind(R.id.score_reward)
    TextView mScoreReward;
    @Bind(R.id.account_wx_offical)
    ImageView mIVWechatOffical;
    @Bind(R.id.iv_new_come)
    ImageView mIvNewCome;
    private Context mContext;
    /**
     * Captured in the constructor before any bind changes it, so an untagged task can get the
     * layout's original background back after a reused row showed a tag.
     */
    private Drawable mTaskCategoryBackground;
    /**
     * Set by each bind; the avatar click reads userId from it, so that click relies on bind having
     * run first.
     */
    private SimpleTask mTask;

    public SpecialTaskGraymaskStyleViewHolder(View view){
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        mTaskCategoryBackground = mTaskCategory.getBackground();
    }

    public void bind(final SimpleTask task, final int postion){
        mTask = task;
        ImageDisplayUtils.displayImage(mImage, task.image);
        mTitle.setText(task.title);
        if (task.type != null && task.type.getName().equals(mContext.getString(R.string.task_newbie))) {
            mIvNewCome.setVisibility(View.VISIBLE);
        } else {
            mIvNewCome.setVisibility(View.GONE);
        }
        // When the global credit preference is true, both the credit and the bonus labels are
        // hidden, whatever the login state.
        if (PrefUtils.getGlobalCreditShow(mContext)){
            mBonus.setVisibility(View.GONE);
            mScoreReward.setVisibility(View.GONE);
        }else{
            if(AccountUtils.isLoggedIn()){
                mBonus.setVisibility(View.VISIBLE);
                mBonus.setText(mContext.getResources().getString(R.string.bonus, StringUtils.formatDouble(task.creditExpect)));
            } else{
                mBonus.setVisibility(View.VISIBLE);
                // Signed-out users see a fixed 1.0 instead of the task's creditExpect.
                mBonus.setText(mContext.getResources().getString(R.string.bonus, 1.0));
            }
            // Any bonus other than the ZERO name is shown with "0%" appended, e.g. "5" becomes
            // "50%".
            if (BonusType.ZERO.getName().equals(task.bonus)){
                mScoreReward.setVisibility(View.GONE);
            }else{
                mScoreReward.setVisibility(View.VISIBLE);
                mScoreReward.setText(mContext.getString(R.string.bonus_add, task.bonus + "0%"));
            }
        }
      ImageDisplayUtils.displayImage(mAvatar, task.avatar);
      // Uses only the first tag. With tags present, the label gets the tag shape, and a tap opens
      // the subject list for that tag's id and name.
      if (task.tags != null && !task.tags.isEmpty()) {
        final SimpleTask.TagsEntity tagsEntity = task.tags.get(0);
        mTaskCategory.setText(StringUtils.handleTagsWithOutSizeLimit(tagsEntity.name));
        mTaskCategory.setBackgroundResource(R.drawable.shape_task_topic_tag);
        mTaskCategory.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Navigator.startSubjectTaskActivity(mContext,
              tagsEntity.id, tagsEntity.name);
          }
        });
      }else{
        // Without tags, the category name is shown, and the original background and a null
        // listener are restored, undoing what a tagged task left on a reused row.
        mTaskCategory.setText(task.categoryName);
        mTaskCategory.setBackgroundDrawable(mTaskCategoryBackground);
        mTaskCategory.setOnClickListener(null);
      }
        // Picks the first non-zero count: exposures win, then views; if both are zero, the
        // exposure text is shown with 0. E.g. exposureCount 0 and browseCount 12 give "12次浏览" with
        // the read icon.
        if (task.exposureCount > 0) {
            mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
            mIvExpose.setBackgroundResource(R.drawable.ic_special_expore);
        } else if (task.browseCount > 0) {
            mExposureCount.setText(String.valueOf(task.browseCount).concat("次浏览"));
            mIvExpose.setBackgroundResource(R.drawable.ic_special_read);
        }else {
            mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
            mIvExpose.setBackgroundResource(R.drawable.ic_special_expore);
        }
        mIVWechatOffical.setVisibility(task.wechatPublicAccountOperator == 0? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startTaskDetailActivity(mContext, task.id);
                // Logs the tap with an order of position minus 2, e.g. position 5 is logged as
                // "3".
                ActionUtils.actionWithMap(mContext, ActionUtils.HOME_RECOMMENDLIST, ActionUtils.ORDER,String.valueOf(postion - 2));
            }
        });
    }

    /**
     * Unlike the two-argument bind, this one does not touch the category background or listener,
     * the exposure icon or the official-account icon, and it shows exposureCount as a bare number.
     */
    public void bind(final SimpleTask task){
        mTask = task;
        ImageDisplayUtils.displayImage(mImage, task.image);
        // Hidden first, then shown with the newbie or the special drawable when the type name
        // matches one of those strings; any other type, or a null type, leaves it hidden.
        mIvNewCome.setVisibility(View.GONE);
        if (task.type != null) {
            if (task.type.getName().equals(mContext.getString(R.string.task_newbie))) {
                mIvNewCome.setBackgroundResource(R.drawable.ic_newcome_task);
                mIvNewCome.setVisibility(View.VISIBLE);
            } else if (task.type.getName().equals(mContext.getString(R.string.task_special))) {
                mIvNewCome.setBackgroundResource(R.drawable.ic_special_task);
                mIvNewCome.setVisibility(View.VISIBLE);
            }
        }
        mTitle.setText(task.title);
        if (PrefUtils.getGlobalCreditShow(mContext)){
            mBonus.setVisibility(View.GONE);
            mScoreReward.setVisibility(View.GONE);
        }else{
            // The credit label appears only for a signed-in user with a creditExpect above 0;
            // otherwise it is hidden.
            if(AccountUtils.isLoggedIn() && task.creditExpect > 0){
                mBonus.setVisibility(View.VISIBLE);
                mBonus.setText(mContext.getResources().getString(R.string.share_get_bonus, StringUtils.formatDouble(task.creditExpect)));
            } else{
                mBonus.setVisibility(View.GONE);
            }
            if (BonusType.ZERO.getName().equals(task.bonus)){
                mScoreReward.setVisibility(View.GONE);
            }else{
                mScoreReward.setVisibility(View.VISIBLE);
                mScoreReward.setText(mContext.getString(R.string.bonus_add, task.bonus + "0%"));
            }
        }
        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mTaskCategory.setText(task.categoryName);
        mExposureCount.setText(String.valueOf(task.exposureCount));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
    }

    @OnClick(R.id.avatar)
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        DialogUtils.isLogin(view.getContext(), new DialogUtils.LoginListener() {
            @Override
            public void oKBtn() {
                Navigator.startPersonInfoActivity(mContext, mTask.userId);
            }
        });
    }
}
