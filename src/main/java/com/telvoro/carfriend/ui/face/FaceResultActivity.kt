/*
 * Shows the outcome of a face search. The image path from the launching intent is displayed and
 * uploaded, and the resulting URL is sent to the face/v1/entity/search endpoint. If the top match
 * scores at least 90, it is featured in a header and the remaining matches fill the list;
 * otherwise the no-match panel shows and every result goes into the list. resultList is shared
 * between the request callback and the adapter, so it is refilled in place and the adapter is then
 * notified. Taps on a result or on the header route by receive_member_id.
 */
package com.telvoro.carfriend.ui.face

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.base.BaseActivity
import com.base.Presenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.util.GlideUtils
import com.util.NumberUtils
import com.util.XToastHelper
import com.telvoro.carfriend.R
import com.telvoro.carfriend.entity.home.FaceResultBean
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.SimpleCallBack
import unnamed.ApiException
import unnamed.ClickGuard
import unnamed.ImageUploader
import unnamed.ChatUiHelper
import unnamed.UploadCallback

class FaceResultActivity : BaseActivity<Presenter?>() {

    /**
     * The backing list is handed to FaceResultAdapter by reference, so it is mutated in place
     * rather than replaced, and the adapter keeps seeing it.
     */
    private val resultList: MutableList<FaceResultBean> = ArrayList()
    /**
     * This is assigned only when the search returns at least one result, and the ll_enter_home
     * click reads it.
     */
    private lateinit var firstFaceResult: FaceResultBean
    /**
     * Holds the uploaded image URL once the upload succeeds; stays empty if the upload fails or
     * returns a null URL, and ll_create_home then passes an empty string.
     */
    private var createdEntityId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_result)
    }

    override fun showToolBarType() = NO_TITLE

    override fun initData() {
        val faceImagePath = intent.getStringExtra("data")

        // Without a path nothing is uploaded or searched, so the screen keeps its layout defaults
        // and the list stays empty.
        if (!faceImagePath.isNullOrEmpty()) {
            // 更新自己的头像
            GlideUtils.loadImage(mContext, faceImagePath, findViewById(R.id.iv_face))
            GlideUtils.loadThumbnail(mContext, faceImagePath, findViewById(R.id.iv_user_head))

            // 直接上传图片
            uploadFaceImage(faceImagePath)
        }

        // 初始化列表适配器
        val adapter = FaceResultAdapter(R.layout.item_similarity_face_layout, resultList)
        // A receive_member_id other than "0" opens that member's friend profile; "0" opens the
        // entity's home page instead, the same routing as the ll_enter_home click.
        adapter.setOnItemClickListener { _, _, position ->
            val item = resultList[position]
            item?.let {
                if ("0" != it.receive_member_id) {
                    ChatUiHelper.openFriendInfo(mContext, it.receive_member_id)
                } else {
                    HomePagerActivity.start(mContext, it.entity_id, "")
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * 上传人脸图片
     */
    private fun uploadFaceImage(path: String) {
        // The loading dialog opened in onStart stays up through the search request and is
        // dismissed by whichever ends the chain: an upload error, a search error or a search
        // success.
        ImageUploader.uploadImage(this, path, object : UploadCallback {
            override fun onStart() {
                showLoadingDialog("")
            }

            override fun onSuccess(url: String?, keys: List<String>?) {
                // A null URL is still forwarded to the search request, and createdEntityId is left
                // unchanged.
                url?.let { createdEntityId = it }
                // 上传成功后请求查找相似面孔
                requestSimilarFaces(url)
            }

            override fun onError(msg: String?) {
                dismissLoadingDialog()
                XToastHelper.showError(msg)
            }
        })
    }

    /**
     * 请求查找相似面孔
     *
     * @param imageUrl 人脸图片URL
     */
    private fun requestSimilarFaces(imageUrl: String?) {
        addDisposable(
            EasyHttp.get("face/v1/entity/search")
                .params("image_url", imageUrl)
                .execute(
                    object : SimpleCallBack<List<FaceResultBean>>() {
                        override fun onError(e: ApiException) {
                            dismissLoadingDialog()
                            XToastHelper.showError(e.message)
                        }

                        override fun onSuccess(t: List<FaceResultBean>) {
                            dismissLoadingDialog()

                            // Each response replaces the previous list contents instead of
                            // appending to them.
                            resultList.clear()
                            if (t.isNotEmpty()) {
                                // 第一条数据单独显示
                                firstFaceResult = t[0]
                                // The threshold test and the label both use the truncated Int: if
                                // roundScore yielded 89.6, toInt gives 89 and the no-match branch
                                // is taken.
                                val score = NumberUtils.roundScore(firstFaceResult.score).toInt()
                                if (score >= 90) {
                                    // 相似度不低于90%，显示相似度界面
                                    findViewById<TextView>(R.id.tv_similarity).text = score.toString() + "%"
                                    findViewById<LinearLayout>(R.id.ll_has_face).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_no_face).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_user_name).text = firstFaceResult.receive_nickname
                                    GlideUtils.loadThumbnail(
                                        mContext,
                                        firstFaceResult.avatar_url,
                                        findViewById(R.id.iv_user_head)
                                    )
                                    // 剩余的数据放到列表中（从索引1开始，跳过第一条）
                                    resultList.addAll(t.subList(1, t.size))
                                } else {
                                    // 相似度低于90%，显示无相似人脸
                                    findViewById<LinearLayout>(R.id.ll_has_face).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.ll_no_face).visibility = View.VISIBLE
                                    // 所有数据都放到列表中
                                    resultList.addAll(t)
                                }
                                (findViewById<RecyclerView>(R.id.recyclerView).adapter)?.notifyDataSetChanged()
                            }
                        }
                    })
        )
    }

    /**
     * A click rejected by ClickGuard.isAllowed(300L) is ignored for all three views.
     */
    @OnClick(R.id.iv_back, R.id.ll_enter_home, R.id.ll_create_home)
    fun onClick(v: View) {
        if (!ClickGuard.isAllowed(300L)) return
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.ll_enter_home -> {
                // 进入主页
                firstFaceResult?.let {
                    if ("0" != it.receive_member_id) {
                        ChatUiHelper.openFriendInfo(mContext, it.receive_member_id)
                    } else {
                        HomePagerActivity.start(mContext, it.entity_id, "")
                    }
                }
            }

            R.id.ll_create_home -> {
                // 创建主页，传入上传后的人脸图片
                HomePagerActivity.start(mContext, "", createdEntityId)
            }
        }
    }

    /**
     * 相似面孔列表适配器
     */
    private class FaceResultAdapter(layoutResId: Int, data: List<FaceResultBean>) :
        BaseQuickAdapter<FaceResultBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Each row shows the avatar, nickname, score description and a percentage label built like
         * the header's, by truncating roundScore to an Int.
         */
        override fun convert(helper: BaseViewHolder?, item: FaceResultBean?) {
            val avatarImageView = helper!!.getView<ImageView>(R.id.iv_car_home_image)

            item?.let {
                GlideUtils.loadThumbnail(mContext, it.avatar_url, avatarImageView)
                helper.setText(R.id.tv_user_name, it.receive_nickname)
                helper.setText(R.id.tv_similarity_desc, it.score_desc)
                helper.setText(
                    R.id.tv_similarity,
                    NumberUtils.roundScore(it.score).toInt().toString() + "%"
                )
            }
        }
    }

    /**
     * No presenter is used; the upload and search requests are issued from the activity itself.
     */
    override fun initPresenter(): Presenter? {
        return null
    }

    companion object {
        /**
         * 启动人脸识别结果页面
         *
         * @param context 上下文
         * @param data    人脸图片
         */
        @JvmStatic
        fun start(context: Context, data: String) {
            // The face image path travels under the "data" extra, which initData reads back.
            val intent = Intent(context, FaceResultActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}
