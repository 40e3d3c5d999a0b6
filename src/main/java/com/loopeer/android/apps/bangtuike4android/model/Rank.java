/*
 * Ranking entry: user avatar and nickname, operator and influencer flags as ints, total credit,
 * rank data and a nested statistic.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class Rank extends BaseModel {

    public StatisticEntity statistic;
    public String title;
    public String image;
    public int wechat_public_account_operator;
    public int is_influencer;
    public String avatar;
    public String nickname;
    public String total_get_credit;
    public int hot_rank_data;
    public int user_id;

    /**
     * Holds a title and the maximum read count, which is kept as a String.
     */
    public static class StatisticEntity {

        public String title;
        public String max_read_count;
    }
}
