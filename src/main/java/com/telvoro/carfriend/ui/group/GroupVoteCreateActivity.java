/*
 * Screen for drafting a group vote. It has a title, a list of option rows, a choice between single
 * and multiple answers, a limit slider that snaps to fixed steps, and a real-time switch. initData
 * sets up the option list with two empty rows and makes the slider snap. The add-option button
 * appends further rows, and each row's holder writes what is typed into that row's map. The
 * toolbar's right text opens GroupVoteListActivity.
 */
package com.telvoro.carfriend.ui.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.view.BLEditText;
import com.telvoro.carfriend.R;

import java.util.HashMap;
import java.util.Map;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

public class GroupVoteCreateActivity extends BaseActivity {

    @BindView(R.id.input_title)
    BLEditText inputTitle;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_option)
    TextView addOption;
    @BindView(R.id.single_choice)
    RadioButton singleChoice;
    @BindView(R.id.multiple_choice)
    RadioButton multipleChoice;
    @BindView(R.id.limit)
    SeekBar limit;
    @BindView(R.id.real_time)
    Switch realTime;
    @BindView(R.id.start_vote)
    Button startVote;
    /**
     * One map per option row; the holder stores the typed text in it under the key "option".
     */
    protected RecyclerArrayAdapter<Map<String, String>> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_vote_create);
        setTitle(R.string.group_vote);
        toolbar.getRightTextView().setText("历史记录");
        toolbar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.lightblue650));
        toolbar.getRightTextView().setOnClickListener(this::openHistory);
    }

    private void openHistory(View v) {
        readyGo(GroupVoteListActivity.class);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerArrayAdapter<Map<String, String>>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GroupVoteOptionHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);

        // 默认添加两个空选项
        adapter.add(new HashMap<String, String>());
        adapter.add(new HashMap<String, String>());
        limit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the value snaps to the middle of its band of 20: 0–19 goes to 10,
                // 20–39 to 30, and so on, while 80 and above goes to 90. For example, letting go
                // at 45 leaves the bar at 50. Values are not changed while dragging.
                int progress = seekBar.getProgress();
                if (progress < 20) {
                    seekBar.setProgress(10);
                } else if (progress < 40) {
                    seekBar.setProgress(30);
                } else if (progress < 60) {
                    seekBar.setProgress(50);
                } else if (progress < 80) {
                    seekBar.setProgress(70);
                } else {
                    seekBar.setProgress(90);
                }
            }
        });

    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick({R.id.add_option, R.id.start_vote})
    public void onViewClicked(View v) {
        // If ClickGuard rejects the click, neither button does anything.
        if (!ClickGuard.isAllowed())
            return;
        // Only the add-option id changes anything: each press appends one empty map, which shows
        // up as a new numbered row.
        if (v.getId() == R.id.add_option) {
            adapter.add(new HashMap<String, String>());
        }
    }


    /**
     * Binds one option row to its map: the title shows the row's number, and edits in the input
     * are written back into the map.
     */
    static class GroupVoteOptionHolder extends BaseViewHolder<Map<String, String>> {
        EditText optionInput;
        String optionKey = "option";

        GroupVoteOptionHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_vote_option);
            optionInput = (EditText) getView(R.id.input);
        }

        @Override
        public void setData(Map<String, String> data) {
            super.setData(data);
            // Rows are numbered from the adapter position, so the third row's title reads "投票选项3".
            setText(R.id.title, "投票选项" + (getAdapterPosition() + 1));
            // A recycled holder still carries the watcher for the map it showed before. Removing
            // it first stops the setText below, and any later typing, from writing into that old
            // map.
            if (null != optionInput.getTag() && optionInput.getTag() instanceof TextWatcher) {
                optionInput.removeTextChangedListener((TextWatcher) optionInput.getTag());
            }
            setText(R.id.input, data.get(optionKey));
            TextWatcher listener = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    data.put(optionKey, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The watcher is stored in the view's tag so that the next setData on this holder can
            // find it and remove it.
            optionInput.addTextChangedListener(listener);
            optionInput.setTag(listener);
        }
    }
}
