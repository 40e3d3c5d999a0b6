/*
 * Base for request forms that decide whether their submit button is enabled; subclasses supply the
 * check.
 */
package com.loopeer.android.apps.bangtuike4android.api.params;

import com.laputapp.http.RequestParams;

public abstract class BaseBtnRequestParams extends RequestParams {
    BaseBtnRequestParams() {
    }
    public boolean isBtnEnable(){
        return checkEnable();
    }
    protected abstract boolean checkEnable();
}
