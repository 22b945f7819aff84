/*
 * A menu screen with three entries that open the friend-circle dynamics list, the square dynamics
 * screen and the party list. It has no presenter, and initData does nothing. The title is set
 * after the content view is inflated. ClickGuard can drop a tap before any of the three routes is
 * taken.
 */
package com.telvoro.carfriend.ui.mine.userinfo

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.base.BaseActivity
import com.base.Presenter
import com.telvoro.carfriend.R
import com.telvoro.carfriend.ui.discover.circle.CircleDynamicListActivity
import com.telvoro.carfriend.ui.home.party.MyPartyActivity

import unnamed.ClickGuard

class MineDynamicActivity :BaseActivity<Presenter>() {
    override fun initPresenter(): Presenter? {
        return null
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_dynamic)
        title="我的动态"
    }

    @OnClick(
        R.id.chwl_friendpicture,
        R.id.chwl_groundpicture,
        R.id.chwl_myparty
    )
    fun onClick(v: View) {
        // When ClickGuard refuses the click, the tap is ignored and no screen opens.
        if (!ClickGuard.canClick()) return
        when (v.id) {
            R.id.chwl_friendpicture -> {
                readyGo(CircleDynamicListActivity::class.java)
            }
            R.id.chwl_groundpicture -> {
                readyGo(SquareDynamicActivity::class.java)
            }
            R.id.chwl_myparty -> {
                readyGo(MyPartyActivity::class.java)
            }
        }
    }
}
