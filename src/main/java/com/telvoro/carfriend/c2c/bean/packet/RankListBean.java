/*
 * Wraps one page of leaderboard rows. The nested row type adds nothing to
 * CashPacketIndexBean.RankingListBean, so the rows here have the same fields as that type.
 */
package com.telvoro.carfriend.c2c.bean.packet;

import java.util.List;

/** The cash-packet subsidy leaderboard (one page). */
public class RankListBean {
    private List<RankingListBean> ranking_list;

    public List<RankingListBean> getRanking_list() {
        return ranking_list;
    }

    public static class RankingListBean extends CashPacketIndexBean.RankingListBean {
    }
}
