/*
 * Lets a user set a new password for a phone number handed in by the starting intent, then posts
 * it as a form request. A tap on the action view hides the keyboard, checks connectivity and
 * validates the password with Syntax. It then either shows an error or sends the request under a
 * loading dialog. Validation errors and request failures both travel through handler as
 * HANDLE_RESET_ERROR messages and end in tv_errorinfo; success arrives as HANDLE_RESET_SUCCESS,
 * shows a toast and finishes the activity.
 */
package com.dalvinia.photograph.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.ActResponse;
import com.dalvinia.common.util.KKDialog;
import com.dalvinia.common.util.NetworkUtil;
import com.dalvinia.common.util.Syntax;
import com.dalvinia.photograph.R;

import java.util.HashMap;
import java.util.Map;

public class ResetPassWordActivity extends Activity implements View.OnClickListener {

    /**
     * Colors the underline view default_blue while the password field has focus and content_line
     * otherwise.
     */
    private View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                content_line_one.setBackgroundColor(getResources().getColor(R.color.content_line));
            } else
                content_line_one.setBackgroundColor(getResources().getColor(R.color.default_blue));
        }
    };
    private ImageView iv_reset_back;
    private EditText new_password;
    private TextView tv_errorinfo, btnAction, alert_user;
    private String pwd;
    /**
     * Set true at the end of initData; while it is false, taps on the action view do nothing past
     * the network check.
     */
    private boolean checkFlag = false;
    private View content_line_one;
    private String mobile;

    /**
     * Message codes for handler; the two values matter only in that they differ.
     */
    private final int HANDLE_RESET_SUCCESS = 14;
    private final int HANDLE_RESET_ERROR = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // initView runs first because initData writes into alert_user.
        initView();
        initData();
    }

    private void initData() {
        // The starting intent must carry a mobile extra at least 7 characters long, because
        // substring(7) is taken. For example, 12345678901 shows as 123*****8901: the first three
        // characters, five stars, then everything from index 7 on.
        mobile = getIntent().getExtras().getString("mobile");
        alert_user.setText("请输入手机" + mobile.substring(0, 3) + "*****" + mobile.substring(7, mobile.length()) + "收到的短信校验码");
        checkFlag = true;
    }

    private void initView() {
        new_password = (EditText) findViewById(R.id.new_password);
        iv_reset_back = (ImageView) findViewById(R.id.iv_back);
        iv_reset_back.setOnClickListener(this);

        btnAction = (TextView) findViewById(R.id.tv_find_password);
        btnAction.setOnClickListener(this);
        tv_errorinfo = (TextView) findViewById(R.id.tv_errorinfo);
        alert_user = (TextView) findViewById(R.id.alert_user);

        content_line_one = findViewById(R.id.content_line_one);

        new_password.setOnFocusChangeListener(passwordFocusListener);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(iv_reset_back)) {
            finish();
        } else if (v.equals(btnAction)) {
            // The keyboard is hidden only when some view holds focus, since the window token comes
            // from that view.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (checkFlag) {
                    pwd = new_password.getText().toString();
                    Syntax.ERROR_INFO checkErrorInput = Syntax.getUserPasswordErrorInfo(pwd);
                    // Each password error has its own message in tv_errorinfo; any other result
                    // shows the loading dialog and sends the reset.
                    if (checkErrorInput == Syntax.ERROR_INFO.PASSWORD_ERROR_EMPTY) {
                        sendMsgOnMainThread("请输入密码");
                    } else if (checkErrorInput == Syntax.ERROR_INFO.PASSWORD_ERROR_LENGTH) {
                        sendMsgOnMainThread("密码长度必须是6-16位");
                    } else if (checkErrorInput == Syntax.ERROR_INFO.PASSWORD_ERROR_CHINESE) {
                        sendMsgOnMainThread("密码是英文、数字、符号的组合，长度须为6-16位");
                    } else {
                        KKDialog.getInstance().showProgressBar(this, KKDialog.IS_LOADING);
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", mobile);
                        map.put("password", pwd);
                        // The form carries exactly two fields, mobile and password. The dialog
                        // shown just above is dismissed first thing in the callback, whatever the
                        // outcome.
                        new VolleyApi(false).postFormRequestData("https://api.photo-app.example/v1/user/reset", ActResponse.class, map, new VolleyApi.CallBackListener() {
                            @Override
                            public void callBack(Object data, int httpStatusCode) {
                                KKDialog.getInstance().dismiss();
                                // Success needs a parsed ActResponse with result code 200. Any
                                // other code shows the server's message, and a null response shows
                                // a generic connection error.
                                if (data != null && ((ActResponse) data).getResultCode() == 200) {
                                    handler.sendEmptyMessage(HANDLE_RESET_SUCCESS);
                                } else {
                                    sendMsgOnMainThread(data != null ? ((ActResponse) data).getResultMsg() : "连接失败，请重试！");
                                }
                            }
                        });
                    }
                }
            } else {
                Toast.makeText(this, "已断开网络，请检查您的网络连接状态", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Even when called on the main thread, errors go through handler, so the text is set on a
     * later pass of the message loop rather than immediately.
     */
    private void sendMsgOnMainThread(String errorMsg) {
        Message msg = Message.obtain();
        msg.what = HANDLE_RESET_ERROR;
        msg.obj = errorMsg;
        handler.sendMessage(msg);
    }

    private void operateError(String errormsg) {
        tv_errorinfo.setText(errormsg);
    }


    /**
     * Created as a field initializer with no Looper argument, so it binds to the looper of the
     * thread constructing the activity and handles its messages there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_RESET_SUCCESS:
                    Toast.makeText(ResetPassWordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case HANDLE_RESET_ERROR:
                    operateError((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

}
