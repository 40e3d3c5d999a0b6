/*
 * Builds a full-width popup from the notice layout; its text is set through setNotice, and it
 * closes itself when its close view is clicked. It is focusable, has a transparent background and
 * uses the notice_popup_anim animation style.
 */
package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;

public class NoticePopupView extends PopupWindow {

    private Context mContext;
    private View view;
    private View btn_cancel;
    private TextView tv_notice;

    public NoticePopupView(Context context) {
        // The layout is inflated with no parent, so its root layout params are ignored, and the
        // width and height set below decide the popup's size instead.
        view = LayoutInflater.from(context).inflate(R.layout.popupview_task_notice, null);
        btn_cancel = view.findViewById(R.id.close);
        tv_notice =  (TextView) view.findViewById(R.id.notice_text);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // The literal is octal zero, which is a fully transparent color. The popup still gets a
        // background drawable, but nothing is drawn behind the content.
        ColorDrawable dw = new ColorDrawable(0000000000);
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.notice_popup_anim);
    }

    /**
     * The text can be changed before or after the popup is shown, since it is written straight
     * into the inflated TextView.
     */
    public void setNotice(String notice){
        tv_notice.setText(notice);
    }

}
