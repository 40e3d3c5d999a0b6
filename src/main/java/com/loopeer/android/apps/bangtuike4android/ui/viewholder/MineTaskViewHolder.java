/*
 * Fills one row of the user's own task list from a SimpleTask and wires its clicks. The
 * constructor binds the views through ButterKnife and keeps the category label's original
 * background. setTag restores that background on recycled rows without tags. bind sets the image,
 * the top and hot flags, title, counts and time. It then picks the remain-day text and status
 * background from credit and remain-day, lets the task status override that choice, and finally
 * points the row click at the task detail screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class MineTaskViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.time)
    ColorChangeTextView mTime;
    @Bind(R.id.status)
    TextView mStatus;
    @Bind(R.id.remainDay)
    ColorChangeTextView mRemainDay;
    @Bind(R.id.category)
    TextView mCategory;
    @Bind(R.id.read_count)
    TextView mReadCount;
    @Bind(R.id.layout_normal_task_holder_mine)
    ForegroundLinearLayout mLayoutNormalTaskHolderMine;
    @Bind(R.id.avatar_container)
    ForegroundRelativeLayout mAvatarContainer;
    @Bind(R.id.iv_top)
    ImageView mTop;
    @Bind(R.id.iv_hot)
    ImageView mHot;
    @Bind(R.id.ll_top_and_hot)
    LinearLayout mLlTopAndHot;
    @Bind(R.id.tv_reward)
    TextView mTvReward;
    @Bind(R.id.rl_top_extra_hot)
    RelativeLayout mRlTopExtraHot;

    private final Context mContext;
    /**
     * Captured once, before any bind replaces it with the tag shape, so untagged rows can get the
     * layout's own background back.
     */
    private final Drawable mCategoryBackground;
    /**
     * Set at the start of bind and read by setTag, so setTag is only valid after bind has stored a
     * task.
     */
    private SimpleTask mTask;

    public MineTaskViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // Must follow ButterKnife.bind, because mCategory is null until that call.
        mCategoryBackground = mCategory.getBackground();
    }

    public void bind(final SimpleTask task) {
        mTask = task;

        ImageDisplayUtils.displayImage(mImage, task.image);

        // Each flag is reset to GONE first because a recycled holder may still show it from its
        // previous row. Only the value 1 makes it visible.
        mTop.setVisibility(View.GONE);
        if (1 == task.isTop) {
            mTop.setVisibility(View.VISIBLE);
        }
        mHot.setVisibility(View.GONE);
        if (1 == task.isHot) {
            mHot.setVisibility(View.VISIBLE);
        }

        mTitle.setText(task.title);
        setTag();
        // A readCount of 12 shows "12" directly followed by the read string.
        mReadCount.setText(String.valueOf(task.readCount).concat(mContext.getString(R.string.read)));
        mTime.setText(TimeUtils.getInstance().fromToday(task.createdAt));

        // Counts of 1000 and up put the number and label on separate lines, for example "1000\n"
        // plus the label. A count of 999 stays on one line.
        if (task.shareCount > 999) {
            mStatus.setText(task.shareCount + "\n" + mContext.getString(R.string.mytask_share_count));
        } else {
        mStatus.setText(task.shareCount + mContext.getString(R.string.mytask_share_count));
        }

        // The color is reset on every bind because the SUSPEND case turns it red and the holder is
        // reused.
        mRemainDay.setTextColor(mContext.getResources().getColor(R.color.text_color_secondary));
        // Insufficient credit wins when either the task's remaining credit or the current
        // account's credit, parsed as a double, is below 5. With creditRemain 3 the account credit
        // is never parsed, because || short-circuits.
        if (task.creditRemain < 5 || Double.valueOf(AccountUtils.getCurrentAccount().credit) < 5) {
           mRemainDay.setText(R.string.credit_insufficient);
           mStatus.setBackgroundResource(R.drawable.shape_rectangle_orange);
        }
        // With enough credit, only an exact match with this fixed remain-day string counts as
        // finished. Any other value, including null, takes the "generalize" branch.
        else if ("已结束".equals(task.remainDay)) {
            mRemainDay.setText(R.string.task_finished);
            // A finished task that was read at least once gets the primary background. One with
            // zero reads gets the category shape.
            if (task.readCount > 0){
                mStatus.setBackgroundResource(R.drawable.shape_rectangle_primary);
            } else {
                mStatus.setBackgroundResource(R.drawable.shape_task_categoty);
            }
        } else {
            mRemainDay.setText(R.string.task_generalize);
            mStatus.setBackgroundResource(R.drawable.shape_rectangle_blue);
        }
        // A DELETE, PAUSED or SUSPEND status overwrites the text and background chosen above.
        // Other statuses keep them. A null status makes the enum switch throw
        // NullPointerException, which is caught here, so the credit-based result stands.
        try {
            switch (task.status) {
                case DELETE:
                    mRemainDay.setText(R.string.task_delete);
                    mStatus.setBackgroundResource(R.drawable.shape_task_categoty);
                    break;
                case PAUSED:
                    mRemainDay.setText(R.string.task_pause);
                    mStatus.setBackgroundResource(R.drawable.shape_rectangle_orange);
                    break;
                case SUSPEND:
                    mRemainDay.setText(R.string.task_guaji);
                    mRemainDay.setTextColor(Color.RED);
                    mStatus.setBackgroundResource(R.drawable.shape_rectangle_red);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is replaced on every bind and captures this bind's task, so a recycled row
        // opens the task it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
    }

    /**
     * Only the first tag is shown and linked. Any further tags are ignored.
     */
    private void setTag() {
        if (mTask.tags != null && !mTask.tags.isEmpty()) {
            final SimpleTask.TagsEntity tagsEntity = mTask.tags.get(0);
            mCategory.setText(StringUtils.handleTags(tagsEntity.name));
            mCategory.setBackgroundResource(R.drawable.shape_task_topic_tag);
            // The listener captures the first tag's id and name, and opens that subject's task
            // list.
            mCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startSubjectTaskActivity(mContext, tagsEntity.id, tagsEntity.name);
                }
            });
        } else {
            // A null or empty tag list falls back to the plain category name.
            mCategory.setText(mTask.categoryName);
            mCategory.setBackgroundDrawable(mCategoryBackground);
            mCategory.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when given null, so clickability has
            // to be turned off after clearing the listener left by a tagged row.
            mCategory.setClickable(false);
        }
    }
}
