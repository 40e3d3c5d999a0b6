/*
 * Compound widget that shows an account-type icon above a text label and switches between a bound
 * and an unbound look. The constructor inflates the item layout into itself, reads the label from
 * the accountText attribute, and then calls setBinded(false), so the icon is chosen only after the
 * label exists. setBinded stores the flag and re-runs setIcon, which picks a selector drawable
 * from the label text and sets the image's activated state.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;

public class AccountBindView extends LinearLayout {

    /**
     * Bound state read by isBinded; changes go through setBinded so the icon is refreshed at the
     * same time.
     */
    private boolean isBinded = false;
    private ImageView mIcAccount;
    private ImageView mIcBind;
    private TextView mIconText;

    public AccountBindView(Context context) {
        this(context, null);
    }

    public AccountBindView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountBindView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public AccountBindView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.account_bind_item, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        mIcAccount = (ImageView) findViewById(R.id.ic_account);
        mIconText = (TextView) findViewById(R.id.ic_text);
        // The label comes only from the accountText attribute; if it is absent, setIcon matches
        // none of its cases.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccountBindView);
        mIconText.setText(array.getText(R.styleable.AccountBindView_accountText));
        array.recycle();
        // Runs after the label is set because setIcon reads the label text to choose the drawable.
        setBinded(false);
    }

    public boolean isBinded() {
        return isBinded;
    }

    public void setBinded(boolean binded) {
        isBinded = binded;
        setIcon();
    }

    private void setIconText() {
        if (isBinded) {
            mIconText.setText(new StringBuilder(mIconText.getText().toString()).append("(已绑定)"));
        } else mIconText.setText(mIconText.getText().toString().substring(0, 2));
        invalidate();
    }

    private void setBindFlag() {
    }

    //TODO 不同图标，暂时硬编码
    public void setIcon() {
        // The activated state lets the selector drawables show the bound or unbound look.
        mIcAccount.setActivated(isBinded);
        // Exact match on the current label text against four fixed labels; any other text takes
        // the default branch and leaves the image unchanged.
        switch (mIconText.getText().toString()) {
            case "微信":
                mIcAccount.setImageResource(R.drawable.selector_wechat);
                break;
            case "微博":
                mIcAccount.setImageResource(R.drawable.selector_weibo);
                break;
            case "手机":
                mIcAccount.setImageResource(R.drawable.selector_phone);
                break;
            case "邮箱":
                mIcAccount.setImageResource(R.drawable.selector_mail);
                break;
            default:
                break;
        }
    }
}
