/*
 * Fills one task row of a RecyclerView list from a SimpleTask, in two modes. bind(task) serves the
 * general list, where a row turns grey once read and the bonus label depends on login, ownership
 * and share state. bind(task, type) serves the user's own shared tasks, where the labels show
 * settlement state and read count. Both modes store the task in mTask before calling setTag, and
 * the binder-wired onClick reads mTask later, so a click acts on the task bound last.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.db.BangTuiKeDbAdapter;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareStatus;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class NormalTaskViewNewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.ll_top_and_hot)
    LinearLayout llTopAndHot;
    @Bind(R.id.rl_top_extra_hot)
    RelativeLayout rlTopExtraHot;
    @Bind(R.id.category)
    TextView mCategory;
    @Bind(R.id.exposure_count)
    TextView mExposureCount;
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.name)
    ColorChangeTextView mName;
    @Bind(R.id.time)
    ColorChangeTextView mTime;
    @Bind(R.id.avatar_container)
    ForegroundRelativeLayout mAvatarContainer;
    @Bind(R.id.tv_reward)
    TextView mReward;
    @Bind(R.id.tv_bouns)
    TextView mBonus;
    @Bind(R.id.iv_top)
    ImageView mTop;
    @Bind(R.id.iv_expose)
    ImageView mExpose;
    @Bind(R.id.iv_hot)
    ImageView mHot;
    @Bind(R.id.account_wx_offical)
    ImageView mIVAccountWxOffical;

    @Bind(R.id.avatar_influence)
    ImageView mAvatarInfluence;

    /**
     * mTask is assigned at the start of each bind and read by setTag and onClick; tagsEntity holds
     * the first tag of the last bound task and is read when the category label is clicked.
     */
    private Context mContext;
    private SimpleTask.TagsEntity tagsEntity;
    private SimpleTask mTask;
    private final BangTuiKeDbAdapter mDBAdapter;

    /**
     * Bind checks the stored read ids, so reads made through any holder are seen.
     */
    public NormalTaskViewNewHolder(View itemView) {
        super(itemView);
        // Must run before anything else touches the views: it fills every @Bind field and attaches
        // the avatar and bonus click handlers, and all later methods dereference those fields.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mDBAdapter = BangTuiKeDbAdapter.getInstance(mContext);

    }

    /**
     * The pin and hot markers and the read colors are reset on each call because the holder is
     * recycled and would otherwise keep the previous task's state; a marker shows only when its
     * flag is exactly 1.
     */
    public void bind(final SimpleTask task) {
        mTask = task;
        ImageDisplayUtils.displayImage(mImage, task.image);
        mTop.setVisibility(View.GONE);
        if (1 == task.isTop) {
            mTop.setVisibility(View.VISIBLE);
        }
        mHot.setVisibility(View.GONE);
        if (1 == task.isHot) {
            mHot.setVisibility(View.VISIBLE);
        }
        // A task whose id is in the stored read list gets the tertiary text color and the read tag
        // shape; any other task gets black text and the normal tag shape.
        if (mDBAdapter.getReadTaskList().contains(task.id)) {
            mTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_tertiary));
            mCategory.setBackgroundResource(R.drawable.shape_task_topic_tag_read);
            mCategory.setTextColor(mContext.getResources().getColor(R.color.text_color_tertiary));
        } else {
            mTitle.setTextColor(Color.BLACK);
            mCategory.setBackgroundResource(R.drawable.shape_task_topic_tag);
            mCategory.setTextColor(Color.BLACK);
        }
        mTitle.setText(task.title);
        mTime.setText(TimeUtils.getInstance().fromToday(task.createdAt));

        // When the global credit-show preference returns true, both the bonus and reward labels
        // are hidden and none of the credit logic below runs.
        if (PrefUtils.getGlobalCreditShow(mContext)) {
            mBonus.setVisibility(View.GONE);
            mReward.setVisibility(View.GONE);
        } else {
            if (AccountUtils.isLoggedIn()) {
                // For the task's owner with creditExpect above 0, a creditRemain under 5 (e.g. 3)
                // shows the insufficient-credit label in orange, while 5 or more shows the
                // expected credit. A creditExpect of 0 or below shows the grey sold-out label.
                if (1 == task.isOwner) {
                    if (task.creditExpect > 0) {
                        if (task.creditRemain < 5) {
                            mBonus.setVisibility(View.VISIBLE);
                            mBonus.setText(R.string.credit_insufficient);
                            mBonus.setTextColor(Color.WHITE);
                            mBonus.setBackgroundResource(R.drawable.shape_rectangle_orange);
                        } else {
                            mBonus.setVisibility(View.VISIBLE);
                            mBonus.setText(mContext.getString(R.string.bonus, StringUtils.formatDouble(task.creditExpect)));
                            mBonus.setTextColor(Color.WHITE);
                            mBonus.setBackgroundResource(R.drawable.shape_rectangle_primary);
                        }
                    } else {
                        mBonus.setText(R.string.sell_out);
                        mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                        mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                    }
                } else if (task.shareStatus != ShareStatus.NO_SHARE &&
                        "1".equals(task.shareResult)) {
                    // Reached only when the user is not the owner, has shared the task and
                    // shareResult is the string "1". Sub-status 11 is shown as settled and takes
                    // precedence over shareStatus.
                    if (11 == task.shareSubStatus) {
                        mTime.setText(mContext.getString(R.string.settle_ed));
                        mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                        mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                    } else {
                        // If shareStatus is null the switch throws NullPointerException, which is
                        // logged; time and bonus then keep what was set before.
                        try {
                            switch (task.shareStatus) {
                                case WAIT_VERIFY:
                                    mBonus.setTextColor(Color.WHITE);
                                    mTime.setText(mContext.getString(R.string.settle_ing));
                                    mBonus.setBackgroundResource(R.drawable.shape_rectangle_blue);
                                    break;
                                case VERIFY_SUCCESS:
                                    mBonus.setVisibility(View.VISIBLE);
                                    mTime.setText(mContext.getString(R.string.credit_arrive));
                                    mBonus.setTextColor(Color.WHITE);
                                    mBonus.setBackgroundResource(R.drawable.shape_rectangle_logo_half);
                                    break;
                                case VERIFY_FAIL:
                                    mTime.setText(mContext.getString(R.string.settle_ed));
                                    mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                                    mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Replaces the bonus text set by any branch above with the share's read count;
                    // only colors and background from those branches remain.
                    setReadCount(task.shareReadCount);
                } else {
                    // The credit offer is possible only when creditExpect is at least 2 or the
                    // current account's wechatCount is 0. For example, creditExpect 1.5 with
                    // wechatCount 3 goes to the else branch. In every branch without an offer,
                    // shareCount above 0 picks sold-out and otherwise missed.
                    if (task.creditExpect >= 2 || AccountUtils.getCurrentAccount().wechatCount == 0) {
                        if (task.creditExpect <= 0) {
                            if (task.shareCount > 0) {
                                mBonus.setText(R.string.sell_out);
                                mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                                mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                            } else {
                                mBonus.setText(R.string.task_missed);
                                mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                                mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                            }
                        } else {
                            mBonus.setVisibility(View.VISIBLE);
                            mBonus.setText(mContext.getString(R.string.bonus, StringUtils.formatDouble(task.creditExpect)));
                            mBonus.setTextColor(Color.WHITE);
                            mBonus.setBackgroundResource(R.drawable.shape_rectangle_primary);
                        }
                    } else {
                        if (task.shareCount > 0) {
                            mBonus.setText(R.string.sell_out);
                            mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                            mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                        } else {
                            mBonus.setText(R.string.task_missed);
                            mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                            mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                        }
                    }
                }
            } else {//未登陆状态 显示赚钱1.00
                // The offer needs creditRemain above 0 and a remainDay other than the literal
                // "已结束". Otherwise the missed label needs both a negative shareCount and that
                // literal, and every other case shows sold-out.
                if (task.creditRemain > 0 && !"已结束".equals(task.remainDay)) {
                    mBonus.setText(mContext.getString(R.string.bonus, "1.00"));
                    mBonus.setTextColor(Color.WHITE);
                    mBonus.setBackgroundResource(R.drawable.shape_rectangle_primary);
                } else {
                    if (task.shareCount < 0 && "已结束".equals(task.remainDay)) {
                        mBonus.setText(R.string.task_missed);
                        mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                        mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                    } else {
                        mBonus.setText(R.string.sell_out);
                        mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                        mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                    }
                }
            }
            // The reward label is hidden when bonus equals the name of BonusType.ZERO; otherwise
            // "0%" is appended to bonus, so a bonus of 3 is shown as 30%.
            if (BonusType.ZERO.getName().equals(task.bonus)) {
                mReward.setVisibility(View.GONE);
            } else {
                mReward.setVisibility(View.VISIBLE);
                mReward.setText(mContext.getString(R.string.bonus_add, task.bonus + "0%"));
            }
        }
        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        setTag();

        // Exposure count wins over browse count; when both are 0 or below, the exposure count is
        // still shown as it is, e.g. "0次曝光".
        if (task.exposureCount > 0) {
            String exposureCountWan = "";
            if (task.exposureCount > 10000) {
                // 超过一万时按"x.y万"显示
                int w = task.exposureCount / 10000;
                int q = task.exposureCount % 10000;
                // Keeps only the thousands digit of the remainder, truncating: 123456 gives w = 12
                // and q = 3456 / 1000 = 3, shown as 12.3万. Exactly 10000 is not above the limit
                // and is shown in full.
                q /= 1000;
                exposureCountWan = String.valueOf(w).concat(".").concat(String.valueOf(q).concat("万"));
            } else {
                exposureCountWan = String.valueOf(task.exposureCount);
            }
            mExposureCount.setText(exposureCountWan.concat("次曝光"));

            mExpose.setBackgroundResource(R.drawable.ic_task_expose);
        } else if (task.browseCount > 0) {
            mExposureCount.setText(String.valueOf(task.browseCount).concat("次浏览"));
            mExpose.setBackgroundResource(R.drawable.ic_looking_count);
        } else {
            mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
            mExpose.setBackgroundResource(R.drawable.ic_task_expose);
        }
        mName.setText(task.nickname);
        // The official-account badge shows for any nonzero operator value.
        mIVAccountWxOffical.setVisibility(task.wechatPublicAccountOperator == 0 ?
                View.GONE : View.VISIBLE);
        // Hidden first so a recycled row loses an old badge; the new-arrival badge takes
        // precedence over the influencer badge.
        mAvatarInfluence.setVisibility(View.GONE);
        if (task.isNewFreash) {
            mAvatarInfluence.setBackgroundResource(R.drawable.ic_task_list_new_come);
            mAvatarInfluence.setVisibility(View.VISIBLE);
        } else if (task.isInfluencer == 1) {
            mAvatarInfluence.setBackgroundResource(R.drawable.ic_account_influence_1);
            mAvatarInfluence.setVisibility(View.VISIBLE);
        }

        // Greys the row at once, before the detail screen opens, so it looks read without waiting
        // for the next bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_tertiary));
                mCategory.setTextColor(mContext.getResources().getColor(R.color.text_color_tertiary));
                mCategory.setBackgroundResource(R.drawable.shape_task_topic_tag_read);
                // Persisted so later binds in any holder show this id as read.
                mDBAdapter.addTaskRead(task.id);

                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
    }

    /**
     * Second mode, for the user's own tasks. mTime starts as remainDay and later steps may
     * overwrite it, so the last rule that applies wins. An ended task with failed or waiting
     * verification shows the missed text, otherwise mySharedTaskSet runs, and sub-status 11
     * finally forces the settled text.
     */
    public void bind(final SimpleTask task, MyTaskType mType) {
        mTask = task;
        mTop.setVisibility(View.GONE);
        if (1 == task.isTop) {
            mTop.setVisibility(View.VISIBLE);
        }
        mHot.setVisibility(View.GONE);
        if (1 == task.isHot) {
            mHot.setVisibility(View.VISIBLE);
        }
        ImageDisplayUtils.displayImage(mImage, task.image);
        mTitle.setText(task.title);

        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mName.setText(task.nickname);
        mTime.setText(task.remainDay);

        // task.colorStatus is dereferenced, so it must not be null; its color string green, grey
        // or blue picks the bonus background.
        if ("green".equals(task.colorStatus.color)) {
            mBonus.setBackgroundResource(R.drawable.shape_rectangle_primary);
        } else if ("grey".equals(task.colorStatus.color)) {
            mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
        } else if ("blue".equals(task.colorStatus.color)) {
            mBonus.setBackgroundResource(R.drawable.shape_rectangle_blue);
        }

        if ("已结束".equals(task.remainDay)) {
            if (task.shareStatus == ShareStatus.VERIFY_FAIL || task.shareStatus == ShareStatus.WAIT_VERIFY) {
                mTime.setText("已错过");
            } else {
                mySharedTaskSet(task);
            }
        } else {
            mySharedTaskSet(task);
        }

        if (11 == task.shareSubStatus) {
            mTime.setText(mContext.getString(R.string.settle_ed));
        }
        // In this mode the bonus text is only ever the read count; no credit offer is shown.
        setReadCount(task.shareReadCount);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
        mIVAccountWxOffical.setVisibility(task.wechatPublicAccountOperator == 0 ?
                View.GONE : View.VISIBLE);
        mAvatarInfluence.setVisibility(View.GONE);
        if (task.isNewFreash) {
            mAvatarInfluence.setBackgroundResource(R.drawable.ic_task_list_new_come);
            mAvatarInfluence.setVisibility(View.VISIBLE);
        } else if (task.isInfluencer == 1) {
            mAvatarInfluence.setBackgroundResource(R.drawable.ic_account_influence_1);
            mAvatarInfluence.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
        // setTag reads mTask, which was assigned at the top of this method.
        setTag();

        // Unlike the list mode, the count is shown raw, with no browse fallback and no 万
        // formatting.
        mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
    }

    /**
     * A null or empty count formats 0 into the read_count string. A count longer than three
     * characters, e.g. "1200", goes on its own line under the chart_read_count label. Shorter
     * counts, e.g. "250", are formatted into read_count.
     */
    private void setReadCount(String readCount) {
        if (TextUtils.isEmpty(readCount)) {
            mBonus.setText(mContext.getString(R.string.read_count, 0));
        } else if (readCount.length() > 3) {
            mBonus.setText(mContext.getString(R.string.chart_read_count) + "\n" + readCount);
        } else {
            mBonus.setText(mContext.getString(R.string.read_count, readCount));
        }
    }

    /**
     * Uses only the first tag: its processed name becomes the category text, and a click opens the
     * subject task list for that tag. Without tags the category name is shown and the listener is
     * cleared, so a recycled row does not keep an old tag's click.
     */
    private void setTag() {
        if (mTask.tags != null && !mTask.tags.isEmpty()) {
            tagsEntity = mTask.tags.get(0);
            mCategory.setText(StringUtils.handleTags(tagsEntity.name));
            mCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Navigator.startSubjectTaskActivity(mContext, tagsEntity.id, tagsEntity.name);
                }
            });
        } else {
            mCategory.setText(mTask.categoryName);
            mCategory.setOnClickListener(null);
        }
    }

    /**
     * Receives clicks from the avatar container and the bonus label, wired by the generated
     * binder, and acts on mTask, the task bound last.
     */
    @OnClick({R.id.avatar_container, R.id.tv_bouns})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.avatar_container:

                // 任务列表页埋点
                ActionUtils.action(mContext, ActionUtils.TASKLIST_AVATAR);
                // A logged-in user logs a second event, the avatar event name with the signup
                // suffix, in addition to the plain one.
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(mContext, ActionUtils.TASKLIST_AVATAR.concat(ActionUtils.SIGNUP));
                }

                Navigator.startPersonInfoActivity(mContext, mTask.userId);
                break;

            case R.id.tv_bouns: {
                // Logs the bonus label's current text as the title, so the event records whatever
                // state the row showed, then opens the task detail.
                ActionUtils.actionWithMap(mContext, ActionUtils.TASK_MY_SHARE_STATUS,
                        ActionUtils.TITLE, mBonus.getText().toString()
                        );
                Navigator.startTaskDetailActivity(mContext, mTask.id);
                break;
            }

        }
    }

    /**
     * Only WAIT_VERIFY and VERIFY_FAIL change the time text; other statuses leave the caller's
     * text. A null status makes the switch throw, and the exception is ignored.
     */
    public void mySharedTaskSet(SimpleTask task) {
        try {
            switch (task.shareStatus) {
                case WAIT_VERIFY:
                    mTime.setText(mContext.getString(R.string.settle_ing));
                    break;
                case VERIFY_FAIL:
                    mTime.setText(mContext.getText(R.string.settle_ed));
                    break;

            }
        } catch (Exception ignored) {
        }
    }

}
