/*
 * Builds Retrofit service proxies from the shared API service's rest adapter. Each getter asks
 * ServiceUtils for the current API service and creates a new proxy for its interface, so callers
 * never build adapters themselves.
 */
package com.loopeer.android.apps.bangtuike4android.api;

import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;

public class ServiceFactory {
    public static CommonService getCommonService() {
        return ServiceUtils.getApiService().getRestAdapter().create(CommonService.class);
    }

    public static AccountService getAccountService() {
        return ServiceUtils.getApiService().getRestAdapter().create(AccountService.class);
    }

    public static TaskService getTaskService() {
        return ServiceUtils.getApiService().getRestAdapter().create(TaskService.class);
    }

    public static CommentService getCommentService() {
        return ServiceUtils.getApiService().getRestAdapter().create(CommentService.class);
    }

    /**
     * For calls to a given url instead of the default endpoint: an adapter is built for that url,
     * then asked for the caller's interface type.
     */
    public static <T> T getNoEndPointService(Class<T> tClass, String url) {
        return ServiceUtils.getApiService().getNoEndPointRestAdapter(url).create(tClass);
    }
}
