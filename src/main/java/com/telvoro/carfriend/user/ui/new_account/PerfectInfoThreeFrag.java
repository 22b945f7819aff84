/*
 * Age step of a multi-page form: one slider picks the user's own age and a two-thumb slider picks
 * an age range, both mapped onto ages 14 to 100. The fragment listens to both bars itself and
 * keeps the latest values in three int fields. On confirm it writes them into the host
 * PerfectInfoActivity's submitParams under age, age_min and age_max, then calls setPage(3); the
 * back icon calls setPage(1). The host must be a PerfectInfoActivity, or each cast throws
 * ClassCastException.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.Presenter;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.telvoro.carfriend.R;

public class PerfectInfoThreeFrag extends BaseFragment implements OnRangeChangedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.sb_single)
    RangeSeekBar sbSingle;
    @BindView(R.id.tv_age_range)
    TextView tvAgeRange;
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Defaults equal the mapped ends of a 0..100 bar (0 gives 14, 100 gives 100), so confirming
     * without touching a slider submits 14, 14 and 100.
     */
    private int ageSingle=14;
    private int ageRangeMin=14;
    private int ageRangeMax=100;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_three;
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
               ((PerfectInfoActivity)getActivity()).setPage(1);
            }
        });

        // The title text is set only when the host's perfectType is 1; any other value leaves the
        // title blank.
        if(((PerfectInfoActivity)getActivity()).perfectType==1){
            tvTitle.setText("完善信息");
        }else{
            tvTitle.setText("");
        }

        //默认14岁
        sbSingle.setProgress(0);
        sbSingle.setOnRangeChangedListener(this);

        // A 0..100 range matches the mapping in onRangeChanged, whose end points give ages 14 and
        // 100.
        sbRange.setRange(0,100);
        sbRange.setOnRangeChangedListener(this);


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PerfectInfoActivity)getActivity()).submitParams.put("age",ageSingle);
                ((PerfectInfoActivity)getActivity()).submitParams.put("age_min",ageRangeMin);
                ((PerfectInfoActivity)getActivity()).submitParams.put("age_max",ageRangeMax);
                ((PerfectInfoActivity)getActivity()).setPage(3);
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        // One listener serves both bars, so the view reference decides which fields are updated.
        if(view==sbSingle){
            // Slider value v becomes (int)(v*0.86)+14, with truncation: 50 gives 43+14=57, 37
            // gives 31.82, cut to 31, plus 14 = 45, and 100 gives 86+14=100.
            ageSingle=(int)(leftValue*0.86)+14;
            tvAge.setText(ageSingle+"岁");
        }else if(view==sbRange){
            ageRangeMin=(int)(leftValue*0.86)+14;
            // The right thumb goes through the same mapping, and the label shows both ends as
            // "min岁~max岁".
            ageRangeMax=(int)(rightValue*0.86)+14;
            tvAgeRange.setText(ageRangeMin+"岁~"+ageRangeMax+"岁");
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
