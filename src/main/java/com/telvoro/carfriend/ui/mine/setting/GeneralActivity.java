/*
 * Shows general chat settings: a switch for a message-speaker flag stored through ChatSettings, an
 * entry to the chat background picker, and a font size chooser. Picking a font size asks for
 * confirmation, saves the choice and closes all activities. It then relaunches the app from the
 * splash screen in a fresh process, because the popup says the new size applies only after a
 * restart.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.ActivityStack;
import com.util.SpUtils;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.telvoro.carfriend.ui.chat.SelectChatBgActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatSettings;
import unnamed.ClickGuard;

public class GeneralActivity extends BaseActivity {

    /**
     * Created in initData. It is read once for the switch's initial state and written on each
     * toggle.
     */
    private ChatSettings generalSettings;
    @BindView(R.id.switch_hear_voice)
    Switch switchHearVoice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        setTitle("通用");
    }

    @Override
    protected void initData() {

        generalSettings = new ChatSettings(mContext);
        // The initial state is set before the listener is attached, so it is not written back.
        switchHearVoice.setChecked(generalSettings.isMsgSpeaker());
        switchHearVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                generalSettings.setMsgSpeaker(b);
            }
        });


    }

    @OnClick({R.id.rl_chat_bg, R.id.rl_font_size})
    public void onClick(View v) {
        if (!ClickGuard.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_chat_bg:
                startActivity(SelectChatBgActivity.newIntent(mContext, ""));
                break;
            case R.id.rl_font_size:
                //相应字体大小列表
                List<String> strings = new ArrayList<>();
                // The list order sets the stored value: choosing 小号 saves position 1 under
                // FONT_SIZE.
                strings.add("默认");
                strings.add("小号");
                strings.add("大号");
                SingleSelectionPopup<String> sizePop = new SingleSelectionPopup(mContext);
                sizePop.setTitle("设置后需要重启才生效");
                sizePop.setItems(strings, new SingleSelectionPopup.ItemCallback<String>() {
                    @Override
                    public void bindItemView(TextView itemView, String item) {
                        itemView.setText(item);
                    }

                    @Override
                    public void onItemChosen(String item,int position) {
                        // Nothing is saved until the user confirms in this dialog.
                        ConfirmDialog dialog1 =new ConfirmDialog(mContext);
                        dialog1.setContentText("新的字体大小需要重启车友在线才能生效");
                        dialog1.setOnConfirmClickListener((View view) -> {
                            dialog1.dismiss();
                            // The value is written before the activities are closed and the
                            // process ends, so the relaunched app can read it.
                            SpUtils.putValue(mContext,"FONT_SIZE", position);
                            ActivityStack.finishAll();
                            // onClick runs on the main thread, so this Handler posts there. The
                            // splash launch and process kill happen 500 ms after all activities
                            // are told to finish.
                            new android.os.Handler().postDelayed((() -> {
                                Intent intent =new Intent(mContext, SplashActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(intent);
                                // Killing the process right after starting the splash screen makes
                                // the app come back up in a new process.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }),500);

                        });
                        dialog1.show();
                    }
                });
                break;
        }


    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
