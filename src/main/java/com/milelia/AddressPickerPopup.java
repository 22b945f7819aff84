/*
 * Shows a popup where the user picks a province, a city and a district from a three-level area
 * tree loaded over HTTP. initView builds three tabs and one list, then posts requestAreas. Its
 * success callback stores the provinces and, when starting labels were given, walks the tree to
 * preselect the matching entries. Switching tabs refills currentItems, the one list the adapter
 * shows, from provinces or from the chosen node's children. Tapping a row sets that level, clears
 * the deeper levels and moves to the next tab. The sure button runs confirmSelection, which
 * reports the result to the listener registered with setOnSureListener.
 */
package com.milelia;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.bean.AreaBean;
import com.google.android.material.tabs.TabLayout;
import com.util.XToastHelper;
import com.yuan.basemodule.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.YCRefreshView;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class AddressPickerPopup extends BasePopupWindow implements View.OnClickListener {

    private TabLayout tabLayout;
    private AddressAdapter adapter;

    private Context context;

    private TextView sureButton;
    private YCRefreshView listView;// 利用框架中自带的RefreshView来展示List
    private List<AreaBean> provinces;// 全国省市县数据源
    /**
     * This is the adapter's only data source. Every tab switch clears and refills it in place, so
     * each change must be followed by notifyDataSetChanged.
     */
    private List<AreaBean> currentItems;//当前item中的列表

    private AreaBean selectedProvince;//选中的省份
    private AreaBean selectedCity;//选中的城市
    private AreaBean selectedDistrict;// 选中的区县

    private OnAddressSureListener sureListener;
    private String initProvince;
    private String initCity;
    private String initDistrict;
    //属性配置
    private int selectedTextColor = Color.parseColor("#50AA00");//选中的文字颜色
    private int normalTextColor = Color.parseColor("#262626");//正常的文字颜色
    private int hintTextColor = Color.parseColor("#7F7F7F");//提示的文字颜色
    private int disabledTextColor = Color.parseColor("#50AA00");//可确定时的文字颜色
    private int tabCount = 3;//要显示的tab数量
    private String provinceLabel = "省份";//省份的文本
    private String cityLabel = "城市";//城市的文本
    private String districtLabel = "区县";//区县的文本
    /**
     * Row positions used to scroll each tab back to its current choice. Picking a higher level
     * resets the lower indexes to 0.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    public AddressPickerPopup(BaseActivity context) {
        super(context);
        initView(context);
    }

    public AddressPickerPopup(BaseActivity context,String initProvince,String initCity,String initDistrict) {
        super(context);
        initView(context);
        // These fields are set after initView, but the load there goes through listView.post
        // instead of running inline, so they are in place by the time onSuccess reads them.
        this.initProvince = initProvince;
        this.initCity = initCity;
        this.initDistrict = initDistrict;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.address_picker_view);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }


    public interface OnAddressSureListener {
        void onSureClick(String address, AreaBean province, AreaBean city, AreaBean district);
    }

    private void initView(BaseActivity context) {
        this.context = context;
        provinces = new ArrayList<>();
        currentItems = new ArrayList<>();

        findViewById(R.id.close).setOnClickListener(this);
        sureButton = (TextView) findViewById(R.id.tvSure);
        // The sure button starts in the hint colour. It switches to disabledTextColor once a
        // selection is complete enough to be accepted by confirmSelection.
        sureButton.setTextColor(hintTextColor);
        sureButton.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tlTabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(provinceLabel));
        tabLayout.addTab(tabLayout.newTab().setText(cityLabel));
        tabLayout.addTab(tabLayout.newTab().setText(districtLabel));
        // The listener is attached after the tabs are added, so it does not fire for the initial
        // tab-0 selection; onSuccess fills the province list itself.
        tabLayout.addOnTabSelectedListener(tabListener);
        listView = (YCRefreshView) findViewById(R.id.rvList);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddressAdapter();
        // setAdapterWithProgress shows the progress state until onSuccess calls showRecycler or
        // showError swaps in the error view.
        listView.setAdapterWithProgress(adapter);
        listView.post(()->loadProvinces(context));

    }

    private void loadProvinces(BaseActivity context) {
        requestAreas(context);
    }


    /**
     * Shows the loading dialog and registers the request with the activity's disposables. The
     * fetched list feeds provinces, and the children of each bean form the city and district
     * levels.
     */
    private void requestAreas(BaseActivity context) {
        context.showLoadingDialog("");
        context.addDisposable(EasyHttp.get("member/v1/member_address/ajax_area")
                .params("type","1")
                .cacheKey("member/v1/member_address/ajax_area")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<AreaBean>>() {
                    @Override
                    public void onSuccess(List<AreaBean> areaBeans) {
                        context.dismissLoadingDialog();
                        provinces.clear();
                        provinces.addAll(areaBeans);
                        // Preselection matches labels with equals and stops at the first hit on
                        // each level. For example, initProvince "A" found at index 3 sets
                        // provinceIndex 3 and renames tab 0 to "A". A city is searched only inside
                        // that province, and a district only inside that city.
                        if(!TextUtils.isEmpty(initProvince)){//省份不为空，做操作
                            for(int i=0;i<provinces.size();i++){
                                AreaBean areaBean = provinces.get(i);
                                if(areaBean.getLabel().equals(initProvince)){
                                    selectedProvince = provinces.get(i);
                                    provinceIndex = i;
                                    tabLayout.getTabAt(0).setText(initProvince);
                                    // A province with no children is already a full answer for
                                    // confirmSelection, so the sure button is given the
                                    // confirmable colour here.
                                    if(selectedProvince.getList()==null||selectedProvince.getList().size()==0){
                                        sureButton.setTextColor(disabledTextColor);
                                    }
                                    if(!TextUtils.isEmpty(initCity)&&selectedProvince.getList()!=null){
                                        List<AreaBean> list =selectedProvince.getList();
                                        for(int j=0;j<list.size();j++){
                                            if(list.get(j).getLabel().equals(initCity)){
                                                selectedCity = list.get(j);
                                                cityIndex = j;
                                                tabLayout.getTabAt(1).setText(initCity);
                                                if(selectedCity.getList()==null||selectedCity.getList().size()==0){
                                                    sureButton.setTextColor(disabledTextColor);
                                                }
                                                if(!TextUtils.isEmpty(initDistrict)&&selectedCity.getList()!=null){
                                                    List<AreaBean> list2 =selectedCity.getList();
                                                    for(int k=0;k<list2.size();k++){
                                                        if(list2.get(k).getLabel().equals(initDistrict)){
                                                            selectedDistrict = list2.get(k);
                                                            districtIndex = k;
                                                            tabLayout.getTabAt(2).setText(initDistrict);
                                                            sureButton.setTextColor(disabledTextColor);
                                                            break;
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Whether or not preselection matched, the list shows provinces and
                        // scrolls to provinceIndex, which stays 0 when nothing matched.
                        listView.showRecycler();
                        currentItems.clear();
                        currentItems.addAll(provinces);
                        adapter.notifyDataSetChanged();
                        listView.getRecyclerView().smoothScrollToPosition(provinceIndex);

                    }

                    @Override
                    public void onError(ApiException e) {
                        context.dismissLoadingDialog();
                        // The error view appears only when no data has loaded yet. A failed
                        // refresh after a cached result leaves the cached list on screen.
                        if(provinces==null || provinces.size()<=0){
                            showError(context,e.getMessage());
                            return;
                        }
                    }
                }));
    }


    /**
     * Shows a toast and puts the message into the list's error view. Tapping that view runs
     * retryRequest, which shows progress again and repeats the whole request.
     */
    private void showError(BaseActivity context, String message) {
        XToastHelper.showError(context,message);
        listView.showError(R.id.tv_content, message + "\t点击重试!");
        listView.getErrorView().setOnClickListener(v->retryRequest(context,v));
    }



    private void retryRequest(BaseActivity context , View v){
        listView.showProgress();
        requestAreas(context);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvSure) {
            confirmSelection();
        } else if (id == R.id.close) {
            dismissPopup();
        }
    }

    /**
     * Accept rules: a province without children is returned alone, and a city without children is
     * returned with its province. Otherwise a district is required. Labels are joined with spaces,
     * and the three-level form ends with a trailing space, e.g. "A B C ". The listener is
     * optional, and dismissPopup runs on every accepted selection.
     */
    private void confirmSelection() {
        // A province stays null until a row is tapped or preselection matches, so confirming
        // before that only shows the toast.
        if (selectedProvince != null) {
            if (selectedProvince.getList() == null || selectedProvince.getList().size() == 0) {
                if (sureListener != null) {
                    sureListener.onSureClick(selectedProvince.getLabel(), selectedProvince, null, null);
                }
                dismissPopup();
                return;
            }
            // When no city is chosen yet, the check falls through to the district test. That test
            // fails because selectedDistrict is cleared whenever a province is picked.
            if (selectedCity != null && (selectedCity.getList() == null || selectedCity.getList().size() == 0)) {
                if (sureListener != null) {
                    sureListener.onSureClick(selectedProvince.getLabel() + " " + selectedCity.getLabel(), selectedProvince, selectedCity, null);
                }
                dismissPopup();
                return;
            }
            // selectedDistrict is set only after a city was chosen, so selectedCity is non-null
            // inside this branch. Example: a province with cities and a city with districts but no
            // district chosen produces the toast.
            if (selectedDistrict != null) {
                if (sureListener != null) {
                    sureListener.onSureClick(selectedProvince.getLabel() + " " + selectedCity.getLabel() + " " + selectedDistrict.getLabel() + " ", selectedProvince, selectedCity, selectedDistrict);
                }
                dismissPopup();
            } else {
                Toast.makeText(context, "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds currentItems for the chosen level and scrolls to that level's saved index. Without
     * a parent selection the list stays empty from the clear above, a toast asks for the missing
     * level, and the tab still switches.
     */
    TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            currentItems.clear();
            switch (tab.getPosition()) {
                case 0://选择省份
                    currentItems.addAll(provinces);
                    adapter.notifyDataSetChanged();
                    // smoothScrollToPosition uses the index stored for the level, e.g.
                    // provinceIndex 3 brings the fourth province into view.
                    listView.getRecyclerView().smoothScrollToPosition(provinceIndex);
                    break;
                case 1://选择城市
                    if (selectedProvince != null) {
                        currentItems.clear();
                        if (selectedProvince.getList() != null) {
                            currentItems.addAll(selectedProvince.getList());
                        }
                    } else {
                        Toast.makeText(context, "请您先选择省份", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                    listView.getRecyclerView().smoothScrollToPosition(cityIndex);
                    break;
                case 2://选择区县
                    if (selectedProvince != null&&selectedCity!=null) {
                        currentItems.clear();
                        if (selectedCity.getList() != null) {
                            currentItems.addAll(selectedCity.getList());
                        }
                    }else {
                        Toast.makeText(context, "请您先选择省份与城市", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                    listView.getRecyclerView().smoothScrollToPosition(districtIndex);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Rows are drawn from currentItems. Which selection gets highlighted depends on the tab
     * selected at bind time.
     */
    class AddressAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((AddressViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return currentItems.size();
        }


        class AddressViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            AddressViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.itemTvTitle);
            }
        }

        public AddressViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_text, parent, false));
        }

        public void bindItemView(AddressViewHolder holder, int position) {
            // The tab position is read at bind time and captured by the click handler. Every tab
            // change calls notifyDataSetChanged, which rebinds the rows, so the captured value
            // follows the visible level.
            final int selectedTabPosition = tabLayout.getSelectedTabPosition();
            holder.titleView.setText(currentItems.get(position).getLabel());
            holder.titleView.setTextColor(normalTextColor);
            switch (selectedTabPosition) {
                case 0:
                    // The highlight compares getValue, not the label. Rows with an empty value are
                    // never highlighted.
                    if (currentItems.get(position) != null && selectedProvince != null && !TextUtils.isEmpty(currentItems.get(position).getValue()) && currentItems.get(position).getValue().equals(selectedProvince.getValue())) {
                        holder.titleView.setTextColor(selectedTextColor);
                    }
                    break;
                case 1:
                    if (currentItems.get(position) != null && selectedCity != null && !TextUtils.isEmpty(currentItems.get(position).getValue()) && currentItems.get(position).getValue().equals(selectedCity.getValue())) {
                        holder.titleView.setTextColor(selectedTextColor);
                    }
                    break;
                case 2:
                    if (currentItems.get(position) != null && selectedDistrict != null && !TextUtils.isEmpty(currentItems.get(position).getValue()) && currentItems.get(position).getValue().equals(selectedDistrict.getValue())) {
                        holder.titleView.setTextColor(selectedTextColor);
                    }
                    break;
            }

            holder.titleView.setOnClickListener(v->onItemSelected(selectedTabPosition,position,v));
        }

        /**
         * Stores the tapped bean for the level in selectedTabPosition and clears every deeper
         * level. It then moves to the next tab, whose listener refills the list.
         */
        private void onItemSelected(int selectedTabPosition,int position, View v) {
            switch (selectedTabPosition){
                case 0:
                    selectedProvince = currentItems.get(position);
                    selectedCity = null;
                    selectedDistrict = null;
                    cityIndex = 0;
                    districtIndex = 0;
                    // Labels, selections and indexes are updated before select() is called,
                    // because select fires onTabSelected, which reads selectedProvince to load the
                    // cities and scrolls to cityIndex, already 0.
                    tabLayout.getTabAt(1).setText(cityLabel);
                    tabLayout.getTabAt(2).setText(districtLabel);
                    tabLayout.getTabAt(0).setText(selectedProvince.getLabel());
                    tabLayout.getTabAt(1).select();
                    // A province without children is complete, so the button gets the confirmable
                    // colour. Otherwise it returns to the hint colour until a deeper level is
                    // chosen.
                    if(selectedProvince.getList()==null||selectedProvince.getList().size()==0){
                        sureButton.setTextColor(disabledTextColor);
                    }else {
                        sureButton.setTextColor(hintTextColor);
                        provinceIndex = position;
                    }
                    break;
                case 1:
                    selectedCity = currentItems.get(position);
                    selectedDistrict = null;
                    districtIndex =0;
                    tabLayout.getTabAt(2).setText(districtLabel);
                    tabLayout.getTabAt(1).setText(selectedCity.getLabel());
                    tabLayout.getTabAt(2).select();
                    if(selectedCity.getList()==null||selectedCity.getList().size()==0){
                        sureButton.setTextColor(disabledTextColor);
                    }else {
                        sureButton.setTextColor(hintTextColor);
                        cityIndex = position;
                    }
                    break;
                case 2:
                    selectedDistrict = currentItems.get(position);
                    tabLayout.getTabAt(2).setText(selectedDistrict.getLabel());
                    // Picking a district does not change tabs, so no listener refreshes the list.
                    // The explicit notify repaints the highlight on the new row.
                    notifyDataSetChanged();
                    sureButton.setTextColor(disabledTextColor);
                    districtIndex = position;
                    break;
            }
        }
    }


    /**
     * The listener is optional: confirmSelection checks for null and still dismisses the popup on
     * an accepted selection.
     */
    public void setOnSureListener(OnAddressSureListener listener) {
        this.sureListener = listener;
    }

}
