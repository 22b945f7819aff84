// Stand-in for the Hyphenate EaseUI kit: shows a received file (name, size) and opens it.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.util.TextFormater;

public class EaseShowNormalFileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMMessage message = getIntent().getParcelableExtra("msg");
        if (message == null || !(message.getBody() instanceof EMNormalFileMessageBody)) {
            finish();
            return;
        }
        EMNormalFileMessageBody body = (EMNormalFileMessageBody) message.getBody();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(body.getFileName() + "\n" + TextFormater.getDataSize(body.getFileSize()));
        Button open = new Button(this);
        open.setText(R.string.ease_open_file);
        // Opens the local Uri, else the remote URL, at once in this stub; EaseUI's activity first
        // downloads the attachment with a progress bar.
        open.setOnClickListener(v -> EaseCompat.openFile(this, body.getLocalUri() != null ? body.getLocalUri() : Uri.parse(body.getRemoteUrl())));
        root.addView(name);
        root.addView(open);
        setContentView(root);
    }
}
