/*
 * Sex step of the multi-page form: two image buttons act as a mutually exclusive choice, and their
 * selected state mirrors the sex field. The starting value is copied from the host
 * PerfectInfoActivity and changed by tapping an icon. Confirm stores it in the host's submitParams
 * under sex and calls setPage(2); back calls setPage(0).
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.Presenter;
import com.telvoro.carfriend.R;

public class PerfectInfoTwoFrag extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_women)
    ImageView ivWomen;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * 1 selects the man icon and 2 the women icon; initViews overwrites this from the host.
     */
    private int sex=1;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_two;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((PerfectInfoActivity) getActivity()).setPage(0);
            }
        });

        if(((PerfectInfoActivity)getActivity()).perfectType==1){
            tvTitle.setText("完善信息");
        }else{
            tvTitle.setText("");
        }

        // Read after the views are bound, so the initial selection reflects the value the host
        // already holds.
        sex=((PerfectInfoActivity)getActivity()).sex;

        // Any value other than 1, including 0, shows the women icon as selected, but sex keeps
        // that value until an icon is tapped.
        if(sex==1){
            ivMan.setSelected(true);
            ivWomen.setSelected(false);
        }else{
            ivMan.setSelected(false);
            ivWomen.setSelected(true);
        }

        ivMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler sets both icons, so exactly one stays selected after any tap.
                sex=1;
                ivMan.setSelected(true);
                ivWomen.setSelected(false);
            }
        });

        ivWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex=2;
                ivMan.setSelected(false);
                ivWomen.setSelected(true);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PerfectInfoActivity)getActivity()).submitParams.put("sex",sex);
                ((PerfectInfoActivity)getActivity()).setPage(2);
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }
}
