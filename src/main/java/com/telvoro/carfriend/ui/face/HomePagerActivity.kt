/*
 * Shows a face entity's profile page: avatar, nickname, like and fan counts, and a grid of the
 * entity's photos. On setup, initData reads the two intent extras and picks one of two routes. A
 * non-empty entityId fetches the entity with a GET request, and otherwise a non-empty imageUrl
 * creates one with a POST request. Both routes end in showEntity, which overwrites entityId and
 * imageUrl with the server's values and fills the views. Those two fields are shared state read
 * later by the claim action, the share popup and shareToFriendsAndGroups. Any of these actions
 * taken before a response arrives uses the intent values instead.
 */
package com.telvoro.carfriend.ui.face

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.adapter.ImageAdapter
import com.base.BaseActivity
import com.base.Presenter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.EaseImageView
import com.luck.picture.lib.entity.LocalMedia
import com.util.GlideUtils
import com.util.ImageWatcherHelper
import com.util.XToastHelper
import com.telvoro.carfriend.R
import com.telvoro.carfriend.entity.friend.FriendBean
import com.telvoro.carfriend.entity.group.GroupInfoBean
import com.telvoro.carfriend.entity.home.EntityInfoBean
import com.telvoro.carfriend.ui.ScanClaimActivity
import com.telvoro.carfriend.ui.dialog.ShareHomePagePopup
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity
import com.telvoro.carfriend.ui.friend.select.SelectGroupsActivity

import com.zhouyou.http.EasyHttp

import java.util.LinkedHashMap

import org.greenrobot.eventbus.EventBus

import rx_activity_result2.RxActivityResult

import unnamed.ApiException
import unnamed.ChatHelper
import unnamed.ClickGuard
import unnamed.HttpCallback

/**
 * 魅力面孔个人主页
 * 显示用户头像、昵称、获赞和粉丝数量、天使面孔、以及相关操作
 *
 * entityId：天使面孔的ID，如果不为空则读取该面孔
 * imageUrl：天使面孔的图片，entityId 为空时根据该图片创建面孔
 */
class HomePagerActivity : BaseActivity<Presenter?>() {
    /**
     * Starts from the "entityId" extra and is replaced by the response's entity_id in showEntity.
     * An empty string means no entity was given.
     */
    private var entityId: String = ""
    private var imageUrl: String = ""

    // 显示天使面孔
    private val mediaList = mutableListOf<LocalMedia>()

    /**
     * Lazy, so it is built on first use from the live activity. The same instance is handed to the
     * adapter and consulted in onBackPressed.
     */
    private val iwHelper by lazy { ImageWatcherHelper.showImageWatcher(this) }
    /**
     * Configured as read-only with four columns, matching the GridLayoutManager set in initData.
     * Its max count stays 0 until showEntity raises it to the number of photos received.
     */
    private val adapter by lazy {
        ImageAdapter.create(mContext as Activity).apply {
            setDeletable(false)
            setMaxCount(0)
            setColumnCount(4)
            setWatcher(iwHelper)
            build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_pager)
    }

    override fun initPresenter(): Presenter? = null

    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    override fun initData() {
        // A missing extra becomes "", so the later isNullOrEmpty checks only ever see an empty
        // string, never null.
        entityId = intent.getStringExtra("entityId") ?: ""
        imageUrl = intent.getStringExtra("imageUrl") ?: ""

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext, 4)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // entityId wins when both extras are present. When both are empty no request is made and
        // the views keep their layout defaults.
        if (!entityId.isNullOrEmpty()) {
            // 根据面孔的 entityId 读取面孔数据
            loadEntity()
        } else if (!imageUrl.isNullOrEmpty()) {
            // 根据传入的图片创建魅力面孔数据
            createEntity()
        }
    }

    /**
     * 加载指定ID的天使面孔
     */
    private fun loadEntity() {
        // Each of the two callbacks below dismisses this dialog before doing anything else.
        showLoadingDialog("")
        addDisposable(EasyHttp.get("face/v1/entity/info")
            .params("entity_id", entityId)
            .execute(object : HttpCallback<EntityInfoBean>() {
                override fun onError(e: ApiException) {
                    dismissLoadingDialog()
                    XToastHelper.showError(mContext as Activity, e.message)
                }

                override fun onSuccess(t: EntityInfoBean) {
                    dismissLoadingDialog()
                    showEntity(this@HomePagerActivity, t)
                }
            }))
    }

    /**
     * 传入的照片创建天使面孔
     */
    private fun createEntity() {
        showLoadingDialog("")
        // Returns the same EntityInfoBean shape as the load request, so both routes share
        // showEntity.
        addDisposable(EasyHttp.post("face/v1/entity/create")
            .params("image_url", imageUrl)
            .execute(object : HttpCallback<EntityInfoBean>() {
                override fun onError(e: ApiException) {
                    dismissLoadingDialog()
                    XToastHelper.showError(mContext as Activity, e.message)
                }

                override fun onSuccess(t: EntityInfoBean) {
                    dismissLoadingDialog()
                    showEntity(this@HomePagerActivity, t)
                }
            }))
    }

    /**
     * 显示天使面孔数据
     */
    private fun showEntity(activity: HomePagerActivity, bean: EntityInfoBean) {
        // Both callers pass this activity itself, so run only scopes the property and view lookups
        // to the same instance.
        activity.run {
            // Later claim and share actions use these server values rather than the original
            // intent extras.
            entityId = bean.entity_id
            imageUrl = bean.avatar_url
            GlideUtils.loadThumbnail(
                mContext,
                bean.avatar_url,
                findViewById<EaseImageView>(R.id.iv_user_head)
            )
            findViewById<TextView>(R.id.tv_user_name).text = bean.receive_nickname
            findViewById<TextView>(R.id.tv_like_num).text = bean.like_num.toString()
            findViewById<TextView>(R.id.tv_fans_num).text = bean.fans_num.toString()

            // When face_list is null, the photo count text and the grid are left unchanged.
            bean.face_list?.let {
                findViewById<TextView>(R.id.tv_photo_num).text = it.size.toString()

                // Cleared first so a second call replaces the photos instead of appending to them.
                mediaList.clear()
                for (i in 0 until it.size) {
                    val media = LocalMedia()
                    media.path = it[i].image_url
                    mediaList.add(media)
                }
                // The limit is raised to the list size before setting the media, so that every
                // photo is accepted. For example, six faces give a max count of 6.
                adapter.setMaxCount(mediaList.size)
                adapter.setMedias(mediaList)
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.ll_me_claim, R.id.ll_invite_claim, R.id.iv_more)
    fun onClick(v: View) {
        // A false result from ClickGuard.check drops the click entirely.
        if (!ClickGuard.check()) return
        when (v.id) {
            R.id.iv_back -> finish()
            // Passes the current entityId and imageUrl, which are still the intent values if no
            // response has arrived yet.
            R.id.ll_me_claim -> ScanClaimActivity.launch(mContext, entityId, imageUrl)
            R.id.ll_invite_claim -> {
                val listener: ShareHomePagePopup.OnShareListener =
                    object : ShareHomePagePopup.OnShareListener {
                        override fun onShareToUser() {
                            // The picker's result reaches the subscriber, and only RESULT_OK leads
                            // to sharing. A cancelled picker shares nothing.
                            addDisposable(RxActivityResult.on(mContext as Activity?)
                                .startIntent(
                                    SelectFriendsActivity.createSingleSelectIntent(
                                        mContext, 7, false
                                    )
                                )
                                .subscribe { resultResultData ->
                                    if (resultResultData.resultCode() == RESULT_OK) {
                                        // The "selectedFriends" extra is cast to a mutable list of
                                        // FriendBean without a check.
                                        val list: List<FriendBean> =
                                            resultResultData.data()
                                                .getSerializableExtra("selectedFriends") as MutableList<FriendBean>

                                        // The friend route passes null for groups, so only the
                                        // friend loop runs.
                                        shareToFriendsAndGroups(list, null)
                                    }
                                })
                        }

                        override fun onShareToGroup() {
                            addDisposable(RxActivityResult.on(mContext as Activity?)
                                .startIntent(SelectGroupsActivity.createIntent(mContext))
                                .subscribe { resultResultData ->
                                    if (resultResultData.resultCode() == RESULT_OK) {
                                        val list: List<GroupInfoBean> =
                                            resultResultData.data()
                                                .getSerializableExtra("selectedGroups") as MutableList<GroupInfoBean>

                                        // The group route passes null for friends, so only the
                                        // group loop runs.
                                        shareToFriendsAndGroups(null, list)
                                    }
                                })
                        }
                    }

                ShareHomePagePopup(mContext, entityId, imageUrl, listener).show()
            }
        }
    }

    /**
     * 分享给好友或群组
     *
     * @param friendList 选择的好友列表
     * @param groupList  选择的群组列表
     */
    private fun shareToFriendsAndGroups(friendList: List<FriendBean>?, groupList: List<GroupInfoBean>?) {
        // One map is built once and reused for every recipient, so all messages carry identical
        // fields.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["entity_id"] = entityId
        params["image_url"] = imageUrl
        // Marks the message as a face share, alongside the "HomePager" message type passed to each
        // send.
        params["HomePager"] = "1" // 声明这是一条天使面孔分享消息

        // 分享给选中的好友
        if (friendList != null) for (bean in friendList) {
            // Friends are addressed by friend_member_id as one-to-one chats.
            ChatHelper.getInstance().sendCustomMessage(
                "HomePager",
                params,
                bean.friend_member_id,
                EMMessage.ChatType.Chat
            )
        }
        // 分享给选中的群组
        if (groupList != null) for (bean in groupList) {
            // Groups are addressed by groupid as group chats.
            ChatHelper.getInstance().sendCustomMessage(
                "HomePager",
                params,
                bean.groupid,
                EMMessage.ChatType.GroupChat
            )
        }
        // Shown once after both loops have issued their sends, including when the selected list is
        // empty.
        XToastHelper.showSuccess(mContext as Activity?, "分享成功")
        // Posts the plain string "ReceiveImMessage" on the default EventBus, so subscribers to
        // String events for that value can react to the new messages.
        EventBus.getDefault().post("ReceiveImMessage")
    }

    override fun onBackPressed() {
        // 图片查看器未处理返回键时才关闭页面
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, entityId: String, imageUrl: String) {
            val intent = Intent(context, HomePagerActivity::class.java)
            intent.putExtra("entityId", entityId)
            intent.putExtra("imageUrl", imageUrl)
            context.startActivity(intent)
        }
    }
}
