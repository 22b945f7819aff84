/*
 * Runs the complaint screen that reports a member, group or post. It reads the target id and
 * report type from the launching intent, loads the reasons for that type, and pre-selects the
 * first reason. It also sets up a grid of up to nine pictures whose list `picItems` normally ends
 * with an "add" tile. The confirm button only becomes enabled once text is typed. On confirm it
 * validates the input, uploads any pictures, then posts a JSON report to an endpoint chosen by the
 * type and finishes with RESULT_OK.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.ImageWatcherHelper;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.home.NineGridAdapter;
import com.telvoro.carfriend.entity.circle.CirclePicItem;
import com.telvoro.carfriend.entity.common.ReportTypeBean;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickGuard;
import unnamed.ImageUploader;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.UploadCallback;

public class ComplaintActivity extends BaseActivity {
    @BindView(R.id.report_reasons)
    TextView reportReasons;
    @BindView(R.id.report_reasons_ll)
    RelativeLayout reportReasonsLl;
    @BindView(R.id.input)
    LimitCountEditTextView input;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.confirm)
    TextView tvConfirm;
    private List<ReportTypeBean> reasonList = new ArrayList<>();
    private ReportTypeBean selectedReason;
    private SingleSelectionPopup reasonPopup;
    private String reportTargetId;//需要举报的id
    private int reportType = 0; //举报的类型。1 成员 2 群组 3 动态 4 广场动态

    private List<CirclePicItem> picItems = new ArrayList<>();
    private int maxPicCount = 9;
    private NineGridAdapter picAdapter;

    /**
     * The extra keys "reportId" and "reportType" are the same ones initData reads back, so the two
     * must stay in step.
     */
    public static Intent createIntent(Context context, String id, int reportType) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("reportId", id);
        intent.putExtra("reportType", reportType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setTitle(R.string.group_complaint);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Falls back to type 1 when no "reportType" extra was supplied, so such a screen is
        // handled as a member report.
        reportTargetId = getIntent().getStringExtra("reportId");
        reportType = getIntent().getIntExtra("reportType", 1);

        // The grid is seeded before the reason request starts, so the picture count and add tile
        // are ready even while reasons are still loading.
        setupPicGrid();

        setupInputWatcher();

        loadReasons();
    }

    /**
     * Only afterTextChanged does work: it swaps the confirm button between a yellow enabled look
     * and a grey disabled look.
     */
    private void setupInputWatcher() {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable drawablePub;
                // The text is trimmed first, so input made only of spaces still counts as empty
                // and keeps confirm disabled.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    drawablePub = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 4))
                            .setSolidColor(0xFFFFDB06)
                            .build();
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(0xFF363636);
                } else {
                    drawablePub = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 4))
                            .setSolidColor(0xFFD3D3D3)
                            .build();
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(0xFF707070);
                }
                tvConfirm.setBackground(drawablePub);
            }
        });
    }

    /**
     * Resets the list to a single add tile. The grid has three columns and vertical scrolling
     * turned off, so it grows with its content instead of scrolling inside the page.
     */
    private void setupPicGrid() {
        picItems.clear();
        // itemType 0 为添加图片的占位项
        picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        picAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, 50);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener((adapter, view, position) -> onPicItemClick(adapter, view, position));
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> onPicItemRemoved(adapter, view, position));
    }

    /**
     * The add tile opens the picker for the free slots; any picture opens a preview of all
     * pictures at the tapped position.
     */
    private void onPicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (picItems.get(position).itemType == CirclePicItem.ITEM_ADD) {
            // When the list ends with the add tile, that tile is not counted. For example, 3
            // pictures plus the tile (size 4) gives 9 - 3 = 6 slots.
            choosePictures(picItems.get(picItems.size() - 1).itemType == CirclePicItem.ITEM_ADD
                    ? maxPicCount - (picItems.size() - 1) : maxPicCount - picItems.size());
        } else {
            List<Uri> mList = new ArrayList<>();
            for (CirclePicItem picItem : picItems) {
                if (picItem.itemType == CirclePicItem.ITEM_PIC) {
                    mList.add(Uri.parse(picItem.localPath));
                }
            }
            // Pictures always come before the add tile, so the adapter position also indexes
            // `mList` correctly.
            ImageWatcherHelper.showImageWatcher(mContext).show(mList, position);
        }
    }

    /**
     * Removes the picture whose child view was tapped, then makes sure the grid again ends with an
     * add tile.
     */
    private void onPicItemRemoved(BaseQuickAdapter adapter, View view, int position) {
        picAdapter.notifyItemRemoved(position);

        picAdapter.getData().remove(position);
        // The tile is missing when the grid was full: with 9 pictures there is no tile, so after a
        // removal one is appended and 8 pictures plus the tile remain.
        if (picItems.isEmpty() || picItems.get(picItems.size() - 1).itemType != CirclePicItem.ITEM_ADD) {
            picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
            picAdapter.notifyItemInserted(picItems.size() - 1);
        }
        updatePicCount();
    }

    /**
     * Picked images replace the trailing add tile. A null or empty result returns early and leaves
     * the list unchanged.
     */
    private void choosePictures(final int maxChooseCount) {
        PictureHelper.openImageGalleryWithListener(this, maxChooseCount, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                // Drops the last item, which is the add tile that opened the picker.
                picItems.remove(picItems.size() - 1);
                for (LocalMedia localMedia : result) {
                    picItems.add(new CirclePicItem(CirclePicItem.ITEM_PIC, localMedia.getPath()));
                }

                // Only re-adds the tile while under nine items. For example, 2 pictures plus 3
                // picked gives 5, then the tile is added (size 6, shown as 5/9).
                if (picItems.size() < 9) {
                    picItems.add(new CirclePicItem(CirclePicItem.ITEM_ADD, null));
                }

                updatePicCount();
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows how many pictures are attached out of nine, never counting the add tile.
     */
    private void updatePicCount() {
        // A size of 0 or 1 means at most the lone add tile, hence 0.
        if (picItems.size() <= 1) {
            number.setText("（0/9）");
        } else {
            // For example, 4 pictures plus the tile gives size 5, shown as 4/9, while 9 pictures
            // with no tile show 9/9.
            if (picItems.get(picItems.size() - 1).itemType == CirclePicItem.ITEM_ADD) {
                number.setText("（" + (picItems.size() - 1) + "/9）");
            } else {
                number.setText("（" + (picItems.size()) + "/9）");
            }
        }
    }

    private void loadReasons() {
        showLoadingDialog("");
        // Type 4 asks for classification "3", so both kinds of post share one reason list. The
        // cache key includes reportType so each type's reasons are cached apart.
        addDisposable(EasyHttp.get("report/v1/reason/list")
                .params("classification_id", reportType == 4 ? "3" : reportType + "")
                .cacheKey("report/v1/reason/list" + reportType)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<ReportTypeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<ReportTypeBean> results) {
                        dismissLoadingDialog();
                        // Each success clears and refills the list and resets the selection to the
                        // first reason, so a later delivery replaces earlier results instead of
                        // adding to them.
                        reasonList.clear();
                        reasonList.addAll(results);
                        // With no reasons, selectedReason stays null and submitComplaint stops
                        // with the "choose a reason" warning.
                        if (!reasonList.isEmpty()) {
                            selectedReason = reasonList.get(0);
                            reportReasons.setText(selectedReason.getName());
                        }
                    }
                }));

    }

    /**
     * Does nothing until reasons have loaded. The popup is built once and reused on later taps.
     */
    private void showReasonPopup() {
        if (reasonList == null || reasonList.isEmpty()) {
            return;
        }
        if (reasonPopup != null) {
            reasonPopup.showPopup();
        } else {
            reasonPopup = new SingleSelectionPopup<>(mContext);
            reasonPopup.setTitle("请选择投诉原因");
            reasonPopup.setItems(reasonList, new SingleSelectionPopup.ItemCallback<ReportTypeBean>() {
                @Override
                public void bindItemView(TextView tv, ReportTypeBean item) {
                    tv.setText(item.getName());
                }

                @Override
                public void onItemChosen(ReportTypeBean item, int position) {
                    // Reads from `reasonList` by position, relying on the popup showing the items
                    // in the same order as that list.
                    selectedReason = reasonList.get(position);
                    reportReasons.setText(selectedReason.getName());
                }
            });
            reasonPopup.showPopup();
        }
    }
    @OnClick({R.id.report_reasons_ll, R.id.confirm})
    public void onViewClicked(View view) {
        // A tap that ClickGuard refuses is dropped, so rapid taps do not open the popup or submit
        // twice.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.report_reasons_ll:
                showReasonPopup();
                break;
            case R.id.confirm:
                submitComplaint();
                break;
        }
    }

    /**
     * Checks run in order (reason, then text, then evidence pictures), and the first failure shows
     * a warning and stops.
     */
    private void submitComplaint() {
        if (selectedReason == null) {
            XToastHelper.showWarning(mContext, "请选择投诉原因");
            return;
        }
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            XToastHelper.showWarning(mContext, "请输入具体投诉内容");
            return;
        }
        List<LocalMedia> imgList = new ArrayList<>();
        // Only real pictures are collected; the add tile has no path and is skipped.
        for (CirclePicItem picItem : picItems) {
            if (picItem.itemType == CirclePicItem.ITEM_PIC) {
                LocalMedia img = new LocalMedia();
                img.setPath(picItem.localPath);
                imgList.add(img);
            }
        }

        // Evidence pictures are required for member and group reports (types 1 and 2) and optional
        // for types 3 and 4. For example, type 1 with no pictures warns, while type 3 goes on.
        if (imgList.isEmpty() && reportType != 3 && reportType != 4) {
            XToastHelper.showWarning(mContext, "请上传相关证据");
            return;
        }
        showLoadingDialog("正在提交...");
        // With no pictures the upload step is skipped and an empty list is sent, so
        // `image_url_arr` is serialized as an empty JSON array.
        if (imgList.isEmpty()) {
            submitReport(new ArrayList<>());
        } else {
            ImageUploader.upload(mContext, imgList, new UploadCallback() {
                @Override
                public void onSuccess(String url, List<String> uploadedUrls) {
                    // Only the list of uploaded addresses is forwarded; the loading dialog stays
                    // open until submitReport's request finishes.
                    submitReport(uploadedUrls);
                }

                @Override
                public void onError(String errMsg) {
                    dismissLoadingDialog();
                    XToastHelper.showError(errMsg);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Builds the shared fields, then picks the endpoint and the key for the target id by type.
     * Types 1 and 2 share one endpoint and differ only by key.
     */
    private void submitReport(List<String> uploadedUrls) {
        String url;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("desc", input.getText().toString().trim());
        map.put("report_reason_id", selectedReason.getId());
        map.put("image_url_arr", uploadedUrls);
        map.put("report_type", reportType);
        if (reportType == 1) {
            url = "report/v1/report";
            map.put("report_member_id", reportTargetId);
        } else if (reportType == 2) {
            url = "report/v1/report";
            map.put("report_group_id", reportTargetId);
        } else if (reportType == 3) {
            url = "report/v1/report_dynamic";
            map.put("report_dynamic_id", reportTargetId);
        } else {
            url = "square/v1/report_dynamic";
            map.put("id", reportTargetId);
        }

        // The map is sent as a JSON body via Gson rather than as form parameters.
        addDisposable(EasyHttp.post(url)
                .upJson(new Gson().toJson(map))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object results) {
                        dismissLoadingDialog();
                        // Returns the launching intent with RESULT_OK so the caller can tell that
                        // a report was filed.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }));
    }
}
