/*
 * Fills the top card of a task detail screen from a Task model: title, hot mark, category,
 * exposure and helper counts, credits, bonus, badges, owner avatar and name, note and times. The
 * constructor keeps the root view's Context and binds the annotated fields through ButterKnife.
 * bindData stores the task and pushes its values into those views. Most of the conditional views
 * are set to both shown and hidden states, so rebinding with another task updates them. Tapping
 * the avatar or name opens the owner's profile through Navigator, using the stored task.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class TaskDetialTopHolder {
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.tv_title)
    TextView        mTvTitle;
    @Bind(R.id.iv_hot)
    ImageView       mIvHot;
    @Bind(R.id.total_credit)
    ColorChangeTextView mTotalCredit;
    @Bind(R.id.avatar_influence)
    ImageView       mAvatarInfluence;
    @Bind(R.id.last_credit)
    ColorChangeTextView mLastCredit;
    @Bind(R.id.category)
    TextView        mCategory;
    @Bind(R.id.tv_exprose)
    TextView        mTvExprose;
    @Bind(R.id.tv_reward)
    TextView        mTvReward;
    @Bind(R.id.tv_tuifriend)
    TextView        mTvTuifriend;
    @Bind(R.id.avatar_friend1)
    SimpleDraweeView mAvatarFriend1;
    @Bind(R.id.avatar_friend2)
    SimpleDraweeView mAvatarFriend2;
    @Bind(R.id.avatar_friend3)
    SimpleDraweeView mAvatarFriend3;
    @Bind(R.id.iv_friend_add)
    ImageView       ivFriendAdd;
    @Bind(R.id.name)
    ColorChangeTextView mName;
    @Bind(R.id.time)
    ColorChangeTextView mTime;
    @Bind(R.id.avatar_container)
    ForegroundLinearLayout mAvatarContainer;
    @Bind(R.id.layout_taskdetail_top)
    ForegroundLinearLayout mLayoutTaskdetailTop;
    @Bind(R.id.note)
    TextView        mNote;
    @Bind(R.id.time_leave_message)
    TextView        mTimeLeaveMessage;
    @Bind(R.id.time_and_remain)
    LinearLayout    mTimeAndRemain;
    @Bind(R.id.remaind_day)
    TextView        mRemainDay;
    @Bind(R.id.iv_maseter_note)
    ImageView       mMasterNote;
    @Bind(R.id.ll_share_user)
    LinearLayout mShareUser;
    @Bind(R.id.account_wx_offical)
    ImageView       mIVAccountWxOffical;

    /**
     * Context of the root view, used to resolve string resources and to start the profile screen.
     */
    private final Context mContext;
    /**
     * Last task passed to bindData. It stays null until then, and onClick reads its userId.
     */
    private Task mTask;

    public TaskDetialTopHolder(View view) {
        mContext = view.getContext();
        ButterKnife.bind(this, view);
    }

    public void bindData(Task task) {
        mTask = task;
        mTvTitle.setText(task.title);
        // Hidden first, then shown only when isHot is exactly 1, so a rebound holder never keeps a
        // stale hot mark.
        mIvHot.setVisibility(View.GONE);
        if(1 == task.isHot){
            mIvHot.setVisibility(View.VISIBLE);
        }
        mCategory.setText(task.categoryName);
        SpannableStringBuilder sb1;
        SpannableStringBuilder sb2;
        SpannableStringBuilder sb3;
        // The sentence is built from three pieces, and only the middle count piece gets styling.
        // With an exposureCount of 120, the spans cover just the three digits "120": 70 px text in
        // the highlight color.
        sb1 = new SpannableStringBuilder("获得 ");
        sb3 = new SpannableStringBuilder(" 次曝光");
        sb2 = new SpannableStringBuilder(String.valueOf(task.exposureCount));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to the count from inheriting its size
        // and color once the pieces are joined.
        sb2.setSpan(new AbsoluteSizeSpan(70),0, sb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb2.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")),0,sb2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvExprose.setText(sb1.append(sb2).append(sb3));

        mName.setText(task.nickname);
        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mTotalCredit.setText(mContext.getResources().getString(R.string.all_credits_point) + task.creditLimit);
        // The remaining credit is shown only when creditExpect is positive or the task belongs to
        // the current user. Otherwise the label is followed by the " - -" placeholder.
        if (task.creditExpect > 0 || task.isMyTask()) {
            mLastCredit.setText(mContext.getResources().getString(R.string.remain_bonus)+task.creditRemain);
        } else {
            mLastCredit.setText(mContext.getResources().getString(R.string.remain_bonus) + " - -");
        }
        // A ZERO bonus hides the reward line. Any other value fills the bonus_add format with the
        // bonus name.
        if(task.bonus == BonusType.ZERO){
            mTvReward.setVisibility(View.GONE);
        }else{
            mTvReward.setVisibility(View.VISIBLE);
            mTvReward.setText( mContext.getString(R.string.bonus_add,task.bonus.getName()));
        }
        // Any nonzero flag shows its badge; zero hides it.
        mIVAccountWxOffical.setVisibility(task.wechatPublicAccountOperator == 0 ? View.GONE : View.VISIBLE);
        mAvatarInfluence.setVisibility(task.isInfluencer == 0 ? View.GONE : View.VISIBLE);
        // A null list hides the whole helper row. An empty list shows the row with a literal 0 and
        // no avatars. A non-empty list shows shareCount rather than the list's size.
        if (task.share_users == null){
            mShareUser.setVisibility(View.GONE);
        }else if(task.share_users.isEmpty()){
            mShareUser.setVisibility(View.VISIBLE);
            sb1 = new SpannableStringBuilder("已有 ");
            sb3 = new SpannableStringBuilder(" 位小伙伴帮忙推");
            sb2 = new SpannableStringBuilder("0");
            sb2.setSpan(new AbsoluteSizeSpan(70),0, sb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb2.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")),0,sb2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTuifriend.setText(sb1.append(sb2).append(sb3));
            mAvatarFriend1.setVisibility(View.GONE);
            mAvatarFriend2.setVisibility(View.GONE);
            mAvatarFriend3.setVisibility(View.GONE);
            ivFriendAdd.setVisibility(View.GONE);
        }else{
            mShareUser.setVisibility(View.VISIBLE);
            sb1 = new SpannableStringBuilder("已有 ");
            sb3 = new SpannableStringBuilder(" 位小伙伴帮忙推");
            sb2 = new SpannableStringBuilder(String.valueOf(task.shareCount));
            sb2.setSpan(new AbsoluteSizeSpan(70),0, sb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb2.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")),0,sb2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTuifriend.setText(sb1.append(sb2).append(sb3));
            mAvatarFriend1.setVisibility(View.VISIBLE);
            mAvatarFriend2.setVisibility(View.VISIBLE);
            mAvatarFriend3.setVisibility(View.VISIBLE);
            ivFriendAdd.setVisibility(View.GONE);
            // At most the first three users get avatars. With 5 users, avatars 1–3 are filled and
            // the add icon is shown; with 2, the third avatar is hidden; with 1, the second and
            // third are hidden.
            if (task.share_users.size()>2){
                ImageDisplayUtils.displayImage(mAvatarFriend1, task.share_users.get(0).avatar);
                ImageDisplayUtils.displayImage(mAvatarFriend2, task.share_users.get(1).avatar);
                ImageDisplayUtils.displayImage(mAvatarFriend3, task.share_users.get(2).avatar);
                ivFriendAdd.setVisibility(View.VISIBLE);
            }else if (task.share_users.size() > 1){
                ImageDisplayUtils.displayImage(mAvatarFriend1, task.share_users.get(0).avatar);
                ImageDisplayUtils.displayImage(mAvatarFriend2, task.share_users.get(1).avatar);
                mAvatarFriend3.setVisibility(View.GONE);
            }else if (task.share_users.size() > 0){
                ImageDisplayUtils.displayImage(mAvatarFriend1, task.share_users.get(0).avatar);
                mAvatarFriend2.setVisibility(View.GONE);
                mAvatarFriend3.setVisibility(View.GONE);
            }
        }

        // A null or empty note shows only the creation time in mTime. A note instead shows the
        // note, the remaining-day text, the note icon and the creation time in mTimeLeaveMessage.
        if (TextUtils.isEmpty(task.note)) {
            mTime.setVisibility(View.VISIBLE);
            mNote.setVisibility(View.GONE);
            mTimeLeaveMessage.setVisibility(View.GONE);
            mTimeAndRemain.setVisibility(View.GONE);
            mMasterNote.setVisibility(View.GONE);
            mTime.setText(TimeUtils.formatDefault02(task.createdAt));
        } else{
            mTime.setVisibility(View.GONE);
            mNote.setVisibility(View.VISIBLE);
            mTimeLeaveMessage.setVisibility(View.VISIBLE);
            mTimeAndRemain.setVisibility(View.VISIBLE);
            mMasterNote.setVisibility(View.VISIBLE);
            mNote.setText(task.note);
            if("已结束".equals(task.remainDay)){
                mRemainDay.setText(task.remainDay);
            }else{
                mRemainDay.setText(task.remainDay);
            }
            mTimeLeaveMessage.setText(TimeUtils.formatDefault02(task.createdAt));
        }
    }

    /**
     * Handles clicks from both the avatar and the name. bindData must have run first, because
     * mTask supplies the userId passed to the profile screen.
     */
    @OnClick({R.id.avatar, R.id.name})
    public void onClick(View view) {
        Navigator.startPersonInfoActivity(mContext,mTask.userId);
    }
}
