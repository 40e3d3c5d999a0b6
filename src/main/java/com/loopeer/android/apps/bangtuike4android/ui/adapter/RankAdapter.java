/*
 * Binds ranking rows for a RecyclerView, picking one of two row layouts from the RankType given at
 * construction: HOT_ARTVILE uses the article row holder, and INFLUENCE and ACTIVITY share the user
 * row holder. onCreateViewHolder and bindView switch on the same fixed mType, so the cast in
 * bindView matches the holder created for that type. Both holders draw the position as a rank
 * badge and fill text through Html-formatted string resources. Their click listeners log an
 * ActionUtils event and then open another screen through Navigator.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Rank;
import com.loopeer.android.apps.bangtuike4android.model.enums.RankType;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

public class RankAdapter extends RecyclerViewAdapter<Rank> {
    /**
     * Named values for the isShowSort constructor argument. Only the influence/activity rows read
     * that flag.
     */
    public static boolean SHOW_SORT = true;
    public static boolean NOT_SHOW_SORT = false;
    private RankType mType;
    /**
     * Fixed for the adapter's life and passed to every influence/activity bind. The article row
     * ignores it.
     */
    private final boolean mShowSort;

    public RankAdapter(Context context, RankType rankType, boolean isShowSort) {
        super(context);
        mType = rankType;
        mShowSort = isShowSort;
    }

    /**
     * Casts the holder according to mType and passes the row position, which both holders turn
     * into the displayed rank i + 1.
     */
    @Override
    public void bindView(Rank rank, int i, RecyclerView.ViewHolder viewHolder) {
        switch (mType) {
            case HOT_ARTVILE:
                RankArtcileVH rankArticle = (RankArtcileVH) viewHolder;
                rankArticle.bind(rank, i);
                break;
            case INFLUENCE:
            case ACTIVITY:
                RankInfluenceAndActivityVH infulenceAndActivity = (RankInfluenceAndActivityVH) viewHolder;
                infulenceAndActivity.bind(rank, i, mShowSort);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewholder = null;
        View view;
        switch (mType) {
            case HOT_ARTVILE:
                view = getLayoutInflater().inflate(R.layout.list_item_rank_hot_article, viewGroup, false);
                viewholder = new RankArtcileVH(view);
                break;
            case INFLUENCE:
            case ACTIVITY:
                view = getLayoutInflater().inflate(R.layout.list_item_rank_influence_and_activity, viewGroup, false);
                // The holder keeps its own copy of the type, so its bind and click handler can
                // pick the influence or activity text and event without reaching back to the
                // adapter.
                viewholder = new RankInfluenceAndActivityVH(view, mType);
                break;
        }
        return viewholder;
    }

    /**
     * Row for the hot-article ranking: rank badge, cover image, title, heat text, and author info
     * with optional badge icons.
     */
    static class RankArtcileVH extends RecyclerView.ViewHolder {

        private final View mView;
        private final FrameLayout mFlNumberContainer;
        private final ImageView mIvNumberTop;
        private final TextView mTvNumberTop;
        private final TextView mTvNumberCircle;
        private final TextView mTvTitle;
        private final SimpleDraweeView task_cover;
        private final TextView mTvRankAmount;
        private final SimpleDraweeView mAvatar;
        private final ImageView mAccountWxOffical;
        private final ColorChangeTextView mName;
        private final ImageView mAvatarInfluence;
        private final LinearLayout mUserInfo;

        public RankArtcileVH(View itemView) {
            super(itemView);
            mView = itemView;
            mFlNumberContainer = (FrameLayout) itemView.findViewById(R.id.fl_number_container);
            mIvNumberTop = (ImageView) itemView.findViewById(R.id.iv_number_top);
            mTvNumberTop = (TextView) itemView.findViewById(R.id.tv_number_top);
            mTvNumberCircle = (TextView) itemView.findViewById(R.id.tv_number_circle);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            task_cover = (SimpleDraweeView) itemView.findViewById(R.id.task_cover);
            mTvRankAmount = (TextView) itemView.findViewById(R.id.tv_rank_amount);
            mAvatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            mAccountWxOffical = (ImageView) itemView.findViewById(R.id.account_wx_offical);
            mName = (ColorChangeTextView) itemView.findViewById(R.id.name);
            mAvatarInfluence = (ImageView) itemView.findViewById(R.id.avatar_influence);
            mUserInfo = (LinearLayout) itemView.findViewById(R.id.user_info);
        }

        /**
         * Positions 0 to 2 show the framed number with a triangle background for that place, and
         * later positions show the circled number instead. Both views get their visibility set on
         * every bind because holders are reused, so a recycled top-three row moved to position 7
         * hides the frame again. Example: i = 1 sets rank_triangle_2 and the text "2", while i = 4
         * hides the frame and shows "5" in the circle.
         */
        public void bind(final Rank data, int i) {
            if (i <= 2) {
                mFlNumberContainer.setVisibility(View.VISIBLE);
                mTvNumberCircle.setVisibility(View.GONE);
                switch (i) {
                    case 0:
                        mIvNumberTop.setBackgroundResource(R.drawable.rank_triangle_1);
                        break;
                    case 1:
                        mIvNumberTop.setBackgroundResource(R.drawable.rank_triangle_2);
                        break;
                    case 2:
                        mIvNumberTop.setBackgroundResource(R.drawable.rank_triangle_3);
                        break;
                }
                mTvNumberTop.setText(String.valueOf(i + 1));
            } else {
                mFlNumberContainer.setVisibility(View.GONE);
                mTvNumberCircle.setVisibility(View.VISIBLE);
                mTvNumberCircle.setText(String.valueOf(i + 1));
            }
            ImageDisplayUtils.displayImage(task_cover, data.image);
            // The rank_artcircle resource is formatted with hot_rank_data and then parsed as HTML,
            // so markup in the resource styles the number.
            mTvRankAmount.setText(Html.fromHtml(mView.getResources()
                    .getString(R.string.rank_artcircle, data.hot_rank_data)));

            ImageDisplayUtils.displayImage(mAvatar, data.avatar);
            mName.setText(data.nickname);
            mTvTitle.setText(data.title);
            // Both flags are compared with 1, so any other value, including 0, hides the icon.
            mAccountWxOffical.setVisibility(data.wechat_public_account_operator == 1 ? View.VISIBLE : View.GONE);
            mAvatarInfluence.setVisibility(data.is_influencer == 1 ? View.VISIBLE : View.GONE);

            // Listeners are replaced on every bind and capture this row's data, so a recycled row
            // opens the item it now shows. Tapping the user area opens the author's profile by
            // user_id.
            mUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActionUtils.action(mView.getContext(), ActionUtils.RANK_HOT_ARTICLES_USER);
                    Navigator.startPersonInfoActivity(mView.getContext(), String.valueOf(data.user_id));
                }
            });
            // Tapping elsewhere on the row opens the task detail for the article's own id.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActionUtils.action(mView.getContext(), ActionUtils.RANK_HOT_ARTICLES_CELL);
                    Navigator.startTaskDetailActivity(mView.getContext(), String.valueOf(data.id));

                }
            });
        }
    }

    /**
     * Row for the influence and activity rankings. mType is set once per holder and picks which
     * figure, title handling and click event each bind uses.
     */
    static class RankInfluenceAndActivityVH extends RecyclerView.ViewHolder {

        private RankType mType;
        private final View mView;
        private final FrameLayout mFlNumberContainer;
        private final ImageView mIvNumberTop;
        private final TextView mTvNumberTop;
        private final TextView mTvNumberCircle;
        private final SimpleDraweeView mAvatar;
        private final ImageView mIvWxPublic;
        private final TextView mTvName;
        private final ImageView mIvInfluence;
        private final TextView mTvTaskTitle;
        private final TextView mTvRankAmount;

        public RankInfluenceAndActivityVH(View itemView, RankType rankType) {
            super(itemView);
            mType = rankType;
            mView = itemView;
            mFlNumberContainer = (FrameLayout) itemView.findViewById(R.id.fl_number_container);
            mIvNumberTop = (ImageView) itemView.findViewById(R.id.iv_number_top);
            mTvNumberTop = (TextView) itemView.findViewById(R.id.tv_number_top);
            mTvNumberCircle = (TextView) itemView.findViewById(R.id.tv_number_circle);
            mAvatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            mIvWxPublic = (ImageView) itemView.findViewById(R.id.iv_wx_public);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvInfluence = (ImageView) itemView.findViewById(R.id.iv_influence);
            mTvTaskTitle = (TextView) itemView.findViewById(R.id.tv_task_title);
            mTvRankAmount = (TextView) itemView.findViewById(R.id.tv_rank_amount);
        }

        /**
         * With isShowSort false, both rank views are hidden and no number shows. Otherwise the
         * same rule as the article row applies: a triangle badge for the top three, a circled
         * number after that.
         */
        public void bind(final Rank data, int i, boolean isShowSort) {
            if (isShowSort) {
                if (i <= 2) {
                    mFlNumberContainer.setVisibility(View.VISIBLE);
                    mTvNumberCircle.setVisibility(View.GONE);
                    switch (i) {
                        case 0:
                            mIvNumberTop.setBackgroundResource(R.drawable.rank_triangle_1);
                            break;
                        case 1:
                            mIvNumberTop.setBackgroundResource(R.drawable.rank_triangle_2);
                            break;
                        case 2:
                            mIvNumberTop.setBackgroundResource(R.drawable.rank_triangle_3);
                            break;
                    }
                    mTvNumberTop.setText(String.valueOf(i + 1));
                } else {
                    mFlNumberContainer.setVisibility(View.GONE);
                    mTvNumberCircle.setVisibility(View.VISIBLE);
                    mTvNumberCircle.setText(String.valueOf(i + 1));
                }
            } else {
                mFlNumberContainer.setVisibility(View.GONE);
                mTvNumberCircle.setVisibility(View.GONE);
            }

            ImageDisplayUtils.displayImage(mAvatar, data.avatar);
            mTvName.setText(data.nickname);
            mIvWxPublic.setVisibility(data.wechat_public_account_operator == 1 ? View.VISIBLE : View.GONE);
            mIvInfluence.setVisibility(data.is_influencer == 1 ? View.VISIBLE : View.GONE);
            // INFLUENCE rows show the statistic's title in 《》 brackets and its max_read_count, so
            // this path dereferences data.statistic. Activity rows show total_get_credit and hide
            // the title view. A holder's mType never changes, so every later bind of that holder
            // takes the same branch and the hidden title is never needed again.
            if (mType == RankType.INFLUENCE) {
                mTvTaskTitle.setText("《" + data.statistic.title + "》");
                mTvRankAmount.setText(Html.fromHtml(mView.getResources()
                        .getString(R.string.rank_influence, data.statistic.max_read_count)));
            } else {
                mTvRankAmount.setText(Html.fromHtml(mView.getResources()
                        .getString(R.string.rank_activity, data.total_get_credit)));
                mTvTaskTitle.setVisibility(View.GONE);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The logged event depends on the ranking type. It is logged before the login
                    // check, so it is recorded even when navigation does not follow.
                    if (mType == RankType.INFLUENCE) {
                        ActionUtils.action(mView.getContext(), ActionUtils.RANK_INFLUENCE_CELL);
                    } else {
                        ActionUtils.action(mView.getContext(), ActionUtils.RANK_ACTIVE_CELL);
                    }
                    // Navigation runs only inside the oKBtn callback handed to
                    // DialogUtils.isLogin. This row opens the profile by data.id, while the
                    // article row uses user_id.
                    DialogUtils.isLogin(mView.getContext(), new DialogUtils.LoginListener() {
                        @Override
                        public void oKBtn() {
                            Navigator.startPersonInfoActivity(mView.getContext(), String.valueOf(data.id));
                        }
                    });
                }
            });
        }
    }
}
