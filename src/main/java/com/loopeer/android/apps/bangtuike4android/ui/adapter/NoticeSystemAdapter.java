/*
 * Shows system notifications in a RecyclerView and routes a tap to a screen chosen by the item's
 * subType. The adapter inflates list_item_notif_sys and passes each NoticeSystem to a NoticeSysVH.
 * The holder picks a badge drawable from the payload's icon_index and fills title, content and
 * time. It marks the row activated by read state and keeps the item for onClick and getMessageId.
 * Navigation for every subType goes through Navigator, and only subtype "12" reads payload data.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.NoticeSystem;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NoticeViewHolder;

public class NoticeSystemAdapter extends RecyclerViewAdapter<NoticeSystem> {

    public NoticeSystemAdapter(Context context) {
        super(context);
    }

    /**
     * The cast holds because onCreateViewHolder only returns NoticeSysVH.
     */
    @Override
    public void bindView(NoticeSystem item, int position, RecyclerView.ViewHolder holder) {
        NoticeSysVH noticeSysVH = (NoticeSysVH) holder;
        noticeSysVH.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_notif_sys, parent, false);
        return new NoticeSysVH(view);
    }

    /**
     * Its onClick calls the base NoticeViewHolder handler before navigating; getMessageId feeds
     * that base class.
     */
    static class NoticeSysVH extends NoticeViewHolder<NoticeSystem> implements View.OnClickListener {
        @Bind(R.id.image_notif_type)
        ImageView sysNotifTitleTyep;
        @Bind(R.id.item_bg)
        LinearLayout mItem;
        @Bind(R.id.sys_notif_title)
        TextView sysNotifTitle;
        @Bind(R.id.sys_notif_content)
        TextView sysNotifContent;
        @Bind(R.id.sys_notif_time)
        TextView sysNotifTime;
        /**
         * Item from the last bind; onClick reads its subType and payload, and getMessageId reads
         * its id.
         */
        NoticeSystem mNoticeSystem;
        View mItemView;

        public NoticeSysVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mItemView = itemView;
        }

        @Override
        public void bind(NoticeSystem item, int position) {
            mNoticeSystem = item;
            NoticeSystem.PayloadSystem payloadSystem = item.getPayloadSystem();
            // Each icon_index from 0 to 6 maps to one badge drawable.
            switch (payloadSystem.icon_index) {
                case 0:
                    sysNotifTitleTyep.setBackgroundResource(R.drawable.message_system_task);
                    break;
                case 1:
                    sysNotifTitleTyep.setBackgroundResource(R.drawable.message_system_credit);
                    break;
                case 2:
                    sysNotifTitleTyep.setBackgroundResource(R.drawable.message_system_verity);
                    break;
                case 3:
                    sysNotifTitleTyep.setBackgroundResource(R.drawable.message_system_friend);
                    break;
                case 4:
                    sysNotifTitleTyep.setBackgroundResource(R.drawable.message_system_error);
                    break;
                case 5:
                    sysNotifTitleTyep.setBackgroundResource(R.drawable.message_system_warning);
                    break;
                case 6:
                    sysNotifTitleTyep.setBackgroundResource(R.drawable.message_system_more);
                    break;
                // Any other index leaves the badge background as it was.
                default:
                    break;
            }
            sysNotifTitle.setText(item.title);
            sysNotifContent.setText(item.content);
            sysNotifTime.setText(item.createdAt);
            // mItem is activated for every isRead value except "0". For example, "1" activates it
            // and "0" clears it, which resets reused rows. isRead must be non-null for equals to
            // run.
            mItem.setActivated(!item.isRead.equals("0"));
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            super.onClick(v);
            // A switch on a String throws on null, so subType must be set. Values other than "11"
            // to "14" do nothing beyond the base handler.
            switch (mNoticeSystem.subType) {
                case "11":
                    Navigator.startFriendNumber(v.getContext());
                    break;
                case "12":
                    // Reads task_id from the mPayloadSystem field directly, not through
                    // getPayloadSystem as bind does.
                    Navigator.startTaskDetailActivity(v.getContext(), mNoticeSystem.mPayloadSystem.task_id);
                    break;
                case "13":
                    Navigator.startMyCreditsActivity(v.getContext());
                    break;
                case "14":
                    Navigator.startRuleDescriptionActivity(v.getContext());
                    break;
                default:
                    break;
            }
        }

        @Override
        protected String getMessageId() {
            return mNoticeSystem.id;
        }

    }
}
