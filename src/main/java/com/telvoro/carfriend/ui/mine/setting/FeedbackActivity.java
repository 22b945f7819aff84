/*
 * Collects a feedback report made of a category, a text description and up to nine pictures, and
 * submits it. A grid backed by picItems shows the chosen pictures plus a trailing add tile.
 * Tapping the add tile opens the gallery, tapping a picture opens a viewer, and a child click
 * removes a picture. The toolbar's submit text checks the description, uploads any pictures
 * through ImageUploader, then posts the category, text and remote URLs as JSON. Success returns
 * RESULT_OK and finishes. The loading dialog stays up from the upload until the post succeeds or
 * either step fails.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.ImageWatcherHelper;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.home.NineGridAdapter;
import com.telvoro.carfriend.entity.circle.CirclePicItem;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.UploadCallback;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_performance_experience)
    ImageView ivPerformance;
    @BindView(R.id.iv_dysfunction)
    ImageView ivDysfunction;
    @BindView(R.id.iv_product_suggest)
    ImageView ivProductSuggest;
    @BindView(R.id.iv_other_feedback)
    ImageView ivOtherFeedback;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Bound with an id from the com.hyphenate.easeui R class, so the layout must use that
     * library's recyclerView id.
     */
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Grid contents: ITEM_PIC entries in selection order, with at most one ITEM_ADD tile kept at
     * the end.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    /**
     * Upper limit on pictures, used to compute how many more the gallery may return.
     */
    private int maxPicCount = 9;
    private NineGridAdapter adapter;
    private List<ImageView> typeIcons;
    /**
     * Category sent as problem_type, from 1 to 4, matching the order of typeIcons.
     */
    private int feedbackType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle("意见反馈");

        // The right-hand toolbar view is a separately inflated text layout whose click runs
        // submit.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView text = rightView.findViewById(R.id.text);
        text.setText("提交");
        text.setOnClickListener((v) -> {
            submit(v);
        });
        toolbar.setRightView(rightView);
    }

    private void submit(View view) {
        if (!ClickGuard.isFastClick()) {
            return;
        }
        // The text is trimmed first, so a whitespace-only description counts as empty and nothing
        // is uploaded.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            XToastHelper.showWarning("请输入您的问题描述");
            return;
        }
        uploadPicsAndSubmit();
    }

    @Override
    protected void initData() {
        initPicGrid();
        typeIcons = new ArrayList<>();
        typeIcons.add(ivPerformance);
        typeIcons.add(ivDysfunction);
        typeIcons.add(ivProductSuggest);
        typeIcons.add(ivOtherFeedback);
        // Category 1 is highlighted initially, matching feedbackType's starting value.
        selectType(1);
    }

    private void initPicGrid() {
        picItems.clear();
        picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
        // Vertical scrolling is turned off for the three-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, 50);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onPicItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            removePicItem(adapter, view, position);
        });
    }

    private void onPicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (picItems.get(position).itemType == CirclePicItem.ITEM_ADD) {
            // The slots left are maxPicCount minus the pictures already chosen. With 3 pictures
            // plus the add tile, size is 4 and the last item is ITEM_ADD, so 9 - (4 - 1) = 6 may
            // be picked.
            openPicSelector((picItems.get(picItems.size() - 1).itemType == CirclePicItem.ITEM_ADD) ? (maxPicCount - (picItems.size() - 1)) : (maxPicCount - picItems.size()));
        } else {
            // 浏览图片
            List<Uri> imgSources = new ArrayList<>();
            for (CirclePicItem picItem : picItems) {
                if (picItem.itemType == CirclePicItem.ITEM_PIC) {
                    imgSources.add(Uri.parse(picItem.localPath));
                }
            }
            // Because the add tile sits after the pictures, a picture's position in picItems
            // equals its index in imgSources.
            ImageWatcherHelper.showImageWatcher(mContext).show(imgSources, position);
        }
    }

    private void removePicItem(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.notifyItemRemoved(position);
        this.adapter.getData().remove(position);
        // If the list is empty or no longer ends with an add tile, one is appended. For example,
        // removing a picture from a full grid of nine leaves eight pictures, so a new ITEM_ADD is
        // added and inserted into the adapter.
        if (picItems.isEmpty() || picItems.get(picItems.size() - 1).itemType != CirclePicItem.ITEM_ADD) {
            picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
            this.adapter.notifyItemInserted(picItems.size() - 1);
        }
    }

    private void openPicSelector(int maxCount) {
        PictureHelper.openImageGalleryWithListener(this, maxCount, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                // Drops the trailing add tile before appending. This relies on the last entry
                // being ITEM_ADD, since the selector opens only from an add-tile click.
                picItems.remove(picItems.size() - 1);
                for (LocalMedia localMedia : result) {
                    picItems.add(new CirclePicItem(CirclePicItem.ITEM_PIC, localMedia.getPath()));
                }
                // The cap here is the literal 9, equal to maxPicCount's value. With 3 pictures and
                // 6 new ones the list reaches 9 and no add tile is appended.
                if (picItems.size() < 9) {
                    picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 上传图片并提交
     */
    private void uploadPicsAndSubmit() {
        showLoadingDialog("");
        List<LocalMedia> selectPics = new ArrayList<>();
        // Only picture entries are uploaded; each local path is wrapped in a new LocalMedia that
        // carries just the path.
        for (CirclePicItem picItem : picItems) {
            if (picItem.itemType == CirclePicItem.ITEM_PIC) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(picItem.localPath);
                selectPics.add(localMedia);
            }
        }
        // With no pictures the upload is skipped and an empty image list is posted;
        // submitFeedback's callbacks close the loading dialog opened above.
        if (selectPics.isEmpty()) {
            submitFeedback(new ArrayList<>());
            return;
        }
        ImageUploader.upload(mContext, selectPics, new UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String s) {
                dismissLoadingDialog();
                XToastHelper.showError(s);
            }

            @Override
            public void onSuccess(String taskKey, List<String> remoteUrls) {
                // The loading dialog stays open here, because submitFeedback's callbacks dismiss
                // it.
                submitFeedback(remoteUrls);
            }
        });
    }

    /**
     * 提交反馈
     *
     * @param pics
     */
    private void submitFeedback(List<String> pics) {
        Map<String, Object> params = new HashMap<>();
        // problem_type is sent as an int from feedbackType, and image as a JSON array of remote
        // URLs.
        params.put("problem_type", feedbackType);
        params.put("desc", etContent.getText().toString().trim());
        params.put("image", pics);
        addDisposable(EasyHttp.post("report/v1/opinion_feedback/save")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        XToastHelper.showSuccess("感谢您的反馈，我们会及时跟进处理！");
                        // The incoming intent is returned as the result data before the page
                        // closes.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }));
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }


    @OnClick({R.id.iv_performance_experience, R.id.iv_dysfunction, R.id.iv_product_suggest, R.id.iv_other_feedback})
    public void onClick(View view) {
        // Same ClickGuard check as submit: the category changes only when it returns true.
        if (!ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_performance_experience:
                selectType(1);
                break;
            case R.id.iv_dysfunction:
                selectType(2);
                break;
            case R.id.iv_product_suggest:
                selectType(3);
                break;
            case R.id.iv_other_feedback:
                selectType(4);
                break;
        }
    }

    private void selectType(int type) {
        feedbackType = type;
        for (int i = 0; i < typeIcons.size(); i++) {
            // Only the icon at index type - 1 is selected; for example, type 3 selects
            // ivProductSuggest and clears the other three.
            if (i == type - 1) {
                typeIcons.get(i).setSelected(true);
            } else {
                typeIcons.get(i).setSelected(false);
            }
        }
    }
}
