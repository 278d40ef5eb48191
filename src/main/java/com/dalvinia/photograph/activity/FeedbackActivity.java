/*
 * Feedback screen: the back button finishes it, and the send button posts the typed text as a form
 * to the feedback endpoint through VolleyApi. The user id is added only when a user is logged in.
 * The screen closes after a reply with HTTP status 200 and a result code of 200. Any other reply
 * shows a failure toast and keeps the text, so the user can try again.
 */
package com.dalvinia.photograph.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.ActResponse;
import com.dalvinia.common.model.UserModel;
import com.dalvinia.common.util.ToastUtile;
import com.dalvinia.photograph.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: sends the typed text to the feedback API.
 */
public class FeedbackActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText edit_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        edit_feedback = (EditText) findViewById(R.id.edit_feedback);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.send_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, which chooses by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.send_feedback:
                String content = edit_feedback.getText().toString();
                // The text is checked as typed, without trimming. An empty field stops here with a
                // toast, and nothing is sent.
                if (content.isEmpty()) {
                    Toast.makeText(this, "请填写数据", Toast.LENGTH_LONG).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                if (UserModel.getUserModel().isAlreadLogin()) {
                    map.put("userId", String.valueOf(UserModel.getUserModel().getUserId()));
                }
                map.put("content", content);
                new VolleyApi(false).postFormRequestData("https://api.photo-app.example/v1/feedback", ActResponse.class, map, new VolleyApi.CallBackListener() {
                    @Override
                    public void callBack(Object data, int httpStatusCode) {
                        // data is checked for null before the cast. The cast relies on data being
                        // the ActResponse class passed with the request.
                        if (httpStatusCode == 200 && data != null && ((ActResponse) data).getResultCode() == 200) {
                            ToastUtile.getInstance().showMessageToast("提交成功");
                            finish();
                        } else {
                            ToastUtile.getInstance().showLoadFailToast();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
