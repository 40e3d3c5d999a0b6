package com.loopeer.android.apps.bangtuike4android.util;

public class SchemeUtils {
    public static final String DAILIES = "BTK://dailies";
    public static final String CHECKIN = "BTK://checkIn";
    public static final String MYTASKLISTFRAGMENT = "BTK://myTask";
    public static final String MYSHARELISTFRAGMENT = "BTK://myShare";
    public static final String MINEFRAGMENT = "BTK://mine";
    public static final String NEWCOMEIMAGEACTIVITY = "BTK://noviceSchool";
    public static final String AUTHWECHATOFFICALACCOUNT = "BTK://authWechatOfficalAccount";
    public static final String OPENWECHAT = "BTK://openWechat";
    public static final String RECOMMENDCARGOACTIVITY = "BTK://dryGood";
    public static final String SCOREMALLACTIVITY = "BTK://creditMall";
    public static final String TASKLIST = "BTK://taskList";
    public  static final String RANKACTIVITY = "BTK://ranking";
}
