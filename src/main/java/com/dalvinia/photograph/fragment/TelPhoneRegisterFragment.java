/*
 * Runs a phone-number sign-up form. Focus listeners check the phone, nickname and password fields
 * when each field loses focus, and the phone and nickname are also checked for duplicates on a
 * background thread through RegisterModel. The send-code button requests a verification code and
 * then runs a 60-second countdown before it can be used again. The sign-up button checks every
 * field, requires a code and posts the form. Worker threads and network callbacks report to one
 * Handler whose message codes drive most outcomes. Success stores the returned user with
 * RealmHelper and opens TabCourseActivity.
 */
package com.dalvinia.photograph.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.conversion.JsonEngine;
import com.dalvinia.common.entity.ErrorInfo;
import com.dalvinia.common.entity.GetMessageInfo;
import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.exception.DEC;
import com.dalvinia.common.exception.DibitsExceptionC;
import com.dalvinia.common.model.RegisterModel;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.util.KKDialog;
import com.dalvinia.common.util.NetworkUtil;
import com.dalvinia.common.util.Syntax;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.activity.TabCourseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class TelPhoneRegisterFragment extends Fragment implements View.OnClickListener {
    private TextView complete_user_info;
    private TextView tv_errorinfo;
    private EditText etTelPhone;
    private EditText etNickName;
    private EditText verification_code;
    private ImageView clear;
    private TextView send_code_btn;
    private ProgressBar progressBar;
    private View content_line_one;
    private View content_line_two;
    private View content_line_three;
    private View content_line_four;
    private ImageView iv_tel_error;
    private ImageView iv_password_error;
    private ImageView iv_nil_error;
    /**
     * Last phone text read by the focus listener, onClick or sendVerificationCode. The
     * duplicate-check thread reads this field when it runs, not a copy, so it can see a later
     * write.
     */
    private String telPhone;
    /**
     * Written only by the nickname focus listener and read by its duplicate-check thread. The
     * sign-up request uses username instead.
     */
    private String userName;
    /**
     * Set only in onClick from the nickname field and sent as the "username" request parameter.
     */
    private String username;
    private String password;
    private String code;
    private TextView btnAction;
    private EditText etPassword;
    private Bitmap photo;
    /**
     * Created in onActivityCreated and used only by sendVerificationCode, so codes can be
     * requested only after that callback has run.
     */
    private VolleyApi api;
    /**
     * Holds the most recent parsed send-code response. It is overwritten on every request.
     */
    private GetMessageInfo info;


    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the fragment. Worker threads, HTTP callbacks and focus listeners all post here.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj must be a DibitsExceptionC. Its message is matched by substring in
                // order, and the first match wins. Nickname-taken text marks the nickname icon.
                // Mobile-taken text marks the phone icon. Text containing the API host name shows
                // a no-network message. Anything else, including the validation messages thrown by
                // printError, goes to dealWithServiceDown.
                case 0: {
                    KKDialog.getInstance().dismiss();
                    if(((DibitsExceptionC) msg.obj).getMessageX().contains("UserName error")){
                        tv_errorinfo.setText("昵称已存在");
                        setError(iv_nil_error);
                    }else if(((DibitsExceptionC) msg.obj).getMessageX().contains("Mobile error")){
                        tv_errorinfo.setText("该手机号已注册，可直接登录");
                        setError(iv_tel_error);
                    }else if(((DibitsExceptionC) msg.obj).getMessageX().contains("服务器错误，泛指，不知道具体错误")){
                        tv_errorinfo.setText("该手机号已注册，可直接登录");
                    }else if(((DibitsExceptionC) msg.obj).getMessageX().contains("photo-app.example")){
                        tv_errorinfo.setText("当前网络不可用，无法注册");
                    }else {
                        dealWithServiceDown(((DibitsExceptionC) msg.obj).getMessageX());
                    }
                    break;
                }
                // The register response produced a user with a non-zero id. The host activity is
                // finished first, and startActivity then opens the course tabs.
                case 1: {
                    KKDialog.getInstance().dismiss();
                    Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), TabCourseActivity.class);
                    startActivity(intent);
                    break;
                }
                // msg.obj is the String message from a server ErrorInfo whose status was false.
                case 2: {
                    KKDialog.getInstance().dismiss();
                    dealWithServiceDown((String) msg.obj);
                    break;
                }
                // Covers a missing body, an unparsable error, or an error whose status was not
                // false.
                case 3:
                    KKDialog.getInstance().dismiss();
                    tv_errorinfo.setText("注册失败");
                    break;
                // The code request succeeded. The button stays disabled, and startTimer re-enables
                // it once the countdown reaches zero.
                case 12:
                    progressBar.setVisibility(View.GONE);
                    send_code_btn.setEnabled(false);
                    send_code_btn.setTextColor(getActivity().getResources().getColor(R.color.sending_code));
                    startTimer();
                    break;
                // The code request failed, so the button is re-enabled right away and shows the
                // resend text. When the response could not be parsed, msg.obj is "", and
                // dealWithServiceDown then blanks the error text.
                case 13:
                    progressBar.setVisibility(View.GONE);
                    send_code_btn.setText("重新发送");
                    send_code_btn.setEnabled(true);
                    send_code_btn.setTextColor(getActivity().getResources().getColor(R.color.send_code));
                    dealWithServiceDown((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any message that contains the API host name is replaced by a retry prompt. For example, a
     * message mentioning that host shows the retry text, while "验证码错误" is shown unchanged.
     */
    private void dealWithServiceDown(String message) {
        if(message.contains("photo-app.example")){
            tv_errorinfo.setText("连接失败，请重试！");
        }else{
            tv_errorinfo.setText(message);
        }
    }

    /**
     * When the field loses focus, the underline returns to its idle color. A non-empty number
     * starts a thread that asks RegisterModel whether it is already registered. If it is not, the
     * send-code button is enabled; if it is, the button is greyed out and disabled, and case 0
     * shows the reason. The local format check then runs on the UI thread either way.
     */
    private View.OnFocusChangeListener telFocusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                content_line_one.setBackgroundColor(getActivity().getResources().getColor(R.color.content_line));
                telPhone = ((EditText) v).getText().toString();
                if (telPhone != null && !telPhone.equals("")) {
                    new Thread() {
                        public void run() {
                            try {
                                // Only the mobile argument is supplied, so only the phone number
                                // is checked for repeats. A DibitsExceptionC signals a clash or
                                // failure.
                                RegisterModel.getRegisterModel().check4Repet(null, null, telPhone);
                                // The view changes are posted because this code runs on the worker
                                // thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        send_code_btn.setTextColor(getActivity().getResources().getColor(R.color.send_code));
                                        send_code_btn.setEnabled(true);
                                    }
                                });
                            } catch (DibitsExceptionC e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        send_code_btn.setTextColor(getActivity().getResources().getColor(R.color.sending_code));
                                        send_code_btn.setEnabled(false);
                                    }
                                });
                                Message msg = Message.obtain();
                                msg.obj = e;
                                msg.what = 0;
                                handler.sendMessage(msg);
                            }
                        }
                    }.start();
                }
                // This check runs even when the field is empty, so leaving an empty phone field
                // shows the empty-phone message without any remote check.
                try {
                    checkTelInput(telPhone);
                } catch (DibitsExceptionC e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.obj = e;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            } else {
                // Gaining focus highlights this field's underline.
                content_line_one.setBackgroundColor(getActivity().getResources().getColor(R.color.default_blue));
            }
        }
    };
    /**
     * Mirrors the phone listener for the nickname, passing only the name argument. It never
     * changes the send-code button.
     */
    private View.OnFocusChangeListener userNameFocusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                content_line_two.setBackgroundColor(getActivity().getResources().getColor(R.color.content_line));
                userName = ((EditText) v).getText().toString();
                if (userName != null && !userName.equals("")) {
                    new Thread() {
                        public void run() {
                            try {
                                RegisterModel.getRegisterModel().check4Repet(userName, null, null);
                            } catch (DibitsExceptionC e) {
                                e.printStackTrace();
                                Message msg = Message.obtain();
                                msg.obj = e;
                                msg.what = 0;
                                handler.sendMessage(msg);
                            }
                        }
                    }.start();
                }
                try {
                    checkUserNameInput(userName);
                } catch (DibitsExceptionC e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.obj = e;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            } else {
                content_line_two.setBackgroundColor(getActivity().getResources().getColor(R.color.default_blue));
            }
        }
    };
    /**
     * Seconds left in the send-code countdown. It is set to 60 by startTimer and reset to 0 by
     * destoryTimer.
     */
    private int time;
    /**
     * timer and task are non-null only while a countdown is running. destoryTimer nulls both.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * Handles the loopj reply to the register POST in onClick. Every path that posts ends in case
     * 1, 2 or 3, and each of those dismisses the loading dialog.
     */
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // A success callback with no body is treated as a generic failure (case 3).
            if (responseBody != null) {
               String responseStr = new String(responseBody);
                // Only a 200 or 201 reply is parsed. A non-zero id means the server created the
                // user, so it is saved locally before case 1 is posted.
                if ((statusCode == 200 || statusCode == 201) && responseStr != null) {

                    UserEntity responseUser = (UserEntity) JsonEngine
                            .parseJson(responseStr, UserEntity.class);
                    if(responseUser !=null) {
                        if (responseUser.getId() != 0) {
                            RealmHelper.getInstance().createOrUpdateDbFromObj(responseUser, UserEntity.class.getName(),
                                    "ACT_CREATE", "SOURCE_NET");
                            TelPhoneRegisterFragment.this.handler.sendEmptyMessage(1);
                        } else {
                            ErrorInfo errorInfo = (ErrorInfo) JsonEngine.parseJson(responseStr, ErrorInfo.class);
                            if (errorInfo != null && !errorInfo.getStatus()) {
                                Message msg = Message.obtain();
                                msg.obj = errorInfo.getMessage();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else {
                                TelPhoneRegisterFragment.this.handler.sendEmptyMessage(3);
                            }

                        }
                    }

                }
            } else {
                TelPhoneRegisterFragment.this.handler.sendEmptyMessage(3);
            }

        }

        // The error body is parsed the same way as the id-0 path. A null body or an ErrorInfo
        // without a false status gives case 3.
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            if (responseBody != null) {
                String responseStr = new String(responseBody);
                ErrorInfo errorInfo = (ErrorInfo) JsonEngine.parseJson(responseStr, ErrorInfo.class);
                if(errorInfo != null && !errorInfo.getStatus()) {
                    Message msg = Message.obtain();
                    msg.obj = errorInfo.getMessage();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }else{
                    TelPhoneRegisterFragment.this.handler.sendEmptyMessage(3);
                }
            }else{
                TelPhoneRegisterFragment.this.handler.sendEmptyMessage(3);
            }

        }
    };
    /**
     * The password gets only the local syntax check, with no remote lookup. An invalid value
     * reaches case 0 through the thrown exception.
     */
    private View.OnFocusChangeListener pwdFocusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                content_line_three.setBackgroundColor(getActivity().getResources().getColor(R.color.content_line));
                String pwd = ((EditText) v).getText().toString();
                try {
                    checkPasswordInput(pwd);
                } catch (DibitsExceptionC e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.obj = e;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            } else {
                content_line_three.setBackgroundColor(getActivity().getResources().getColor(R.color.default_blue));
            }
        }
    };

    /**
     * The code field only toggles its underline color. It is not checked until sign-up.
     */
    private View.OnFocusChangeListener codeFocusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                content_line_four.setBackgroundColor(getActivity().getResources().getColor(R.color.content_line));
            } else {
                content_line_four.setBackgroundColor(getActivity().getResources().getColor(R.color.default_blue));
            }
        }
    };

    /**
     * The countdown starts at 60 and ticks once a second after a one-second delay. Each tick
     * decrements before it checks, so the button reads 59 down to 1. On the 60th tick (time == 0)
     * the button is enabled again and the timer is torn down. A countdown still running is torn
     * down first, so only one timer counts.
     */
    private void startTimer() {
        if (timer != null) {
            destoryTimer();
        }
        time = 60;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                time--;
                if(time > 0){
                    // TimerTask runs on the Timer's own thread, so view changes are posted to the
                    // UI thread. The posted runnable reads time when it runs, so it may show a
                    // value one lower than this tick set.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            send_code_btn.setText("重新发送("+time+")");
                            send_code_btn.setTextColor(getActivity().getResources().getColor(R.color.sending_code));
                        }
                    });
                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            send_code_btn.setText("重新发送");
                            send_code_btn.setEnabled(true);
                            send_code_btn.setTextColor(getActivity().getResources().getColor(R.color.send_code));
                        }
                    });

                    // This runs on the Timer's own thread. Cancelling from inside run lets the
                    // current run finish and stops any further runs.
                    destoryTimer();
                }
            }
        };

        timer.schedule(task,1000,1000);
    }

    /**
     * Stops and clears the countdown. It dereferences timer and task, so every caller first checks
     * timer != null.
     */
    private void destoryTimer() {
        timer.cancel();
        task.cancel();
        timer = null;
        task = null;
        time = 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_telphone_register, null);

        //初始化控件
        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created after the view is built. A send-code click before this point would find api
        // still null.
        api = new VolleyApi(false);
    }

    /**
     * Looks up every widget and wires the listeners. It must run before any focus or click event,
     * because the listeners use these fields directly.
     */
    private void initView(View view) {

        iv_tel_error = (ImageView) view.findViewById(R.id.tel_error);

        iv_password_error = (ImageView) view.findViewById(R.id.iv_password_error);

        iv_nil_error = (ImageView) view.findViewById(R.id.iv_nil_error);

        etTelPhone = (EditText) view.findViewById(R.id.et_telphone);
        etPassword = (EditText) view.findViewById(R.id.et_regist_password);
        etNickName = (EditText) view.findViewById(R.id.et_nil_truename);

        etTelPhone.setOnFocusChangeListener(telFocusListener);
        etPassword.setOnFocusChangeListener(pwdFocusListener);
        etNickName.setOnFocusChangeListener(userNameFocusListener);

        btnAction = (TextView) view.findViewById(R.id.tv_signup);
        btnAction.setOnClickListener(this);

        tv_errorinfo = (TextView) view.findViewById(R.id.tv_errorinfo);

        complete_user_info = (TextView) view.findViewById(R.id.tv_text);

        verification_code = (EditText) view.findViewById(R.id.verification_code);

        clear = (ImageView) view.findViewById(R.id.clear);
        clear.setOnClickListener(this);

        send_code_btn = (TextView) view.findViewById(R.id.send_code);
        send_code_btn.setOnClickListener(this);
        // The send button starts in the greyed sending_code color. Only a passed phone duplicate
        // check, a failed code request or a finished countdown switches it to send_code.
        send_code_btn.setTextColor(getActivity().getResources().getColor(R.color.sending_code));

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        content_line_one = view.findViewById(R.id.content_line_one);
        content_line_two = view.findViewById(R.id.content_line_two);
        content_line_three = view.findViewById(R.id.content_line_three);
        content_line_four = view.findViewById(R.id.content_line_four);
        // All four underlines start in the idle color. The focus listeners swap them to
        // default_blue and back.
        content_line_one.setBackgroundColor(getActivity().getResources().getColor(R.color.content_line));
        content_line_two.setBackgroundColor(getActivity().getResources().getColor(R.color.content_line));
        content_line_three.setBackgroundColor(getActivity().getResources().getColor(R.color.content_line));
        content_line_four.setBackgroundColor(getActivity().getResources().getColor(R.color.content_line));

        verification_code.setOnFocusChangeListener(codeFocusListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, so no later tick runs without an activity.
        if (timer != null) {
            destoryTimer();
        }
    }

    /**
     * Marks the icon as wrong and then always throws, so the break after each call is never
     * reached. The same error code, DEC.Syntax.USER_EMAIL, is used for every field.
     */
    private void printError(ImageView v, String msg) throws DibitsExceptionC {
        setError(v);
        throw new DibitsExceptionC(DEC.Syntax.USER_EMAIL, msg);
    }

    /**
     * SUCCESS shows the tick and clears the error text. The empty and illegal cases throw with
     * fixed messages. Any other value returned by Syntax leaves the UI unchanged.
     */
    protected void checkTelInput(String tel) throws DibitsExceptionC {
        Syntax.ERROR_INFO checkErrorInput = Syntax.getPhoneNumberErrorInfo(tel);

        switch (checkErrorInput) {
            case SUCCESS:
                setTrue(iv_tel_error);
                tv_errorinfo.setText("");
                break;

            case PHONE_NUMBER_ERROR_EMPTY:
                printError(iv_tel_error, "请输入手机号");
                break;
            case PHONE_NUMBER_ERROR_ILLEGAL:
                printError(iv_tel_error, "请输入正确的手机号");
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern for the password. Empty, wrong-length and Chinese-character results each throw
     * their own message, and the length rule quoted is 6–16 characters.
     */
    protected void checkPasswordInput(String password) throws DibitsExceptionC {
        Syntax.ERROR_INFO checkErrorInput = Syntax.getUserPasswordErrorInfo(password);

        switch (checkErrorInput) {
            case SUCCESS:
                setTrue(iv_password_error);
                tv_errorinfo.setText("");
                break;

            case PASSWORD_ERROR_EMPTY:
                printError(iv_password_error, "请输入密码");
                break;
            case PASSWORD_ERROR_LENGTH:
                printError(iv_password_error, "密码长度必须是6-16位");
                break;
            case PASSWORD_ERROR_CHINESE:
                printError(iv_password_error, "密码是英文、数字、符号的组合，长度须为6-16位");
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern for the nickname, with a 3–18 length rule in its messages.
     */
    protected void checkUserNameInput(String userName) throws DibitsExceptionC {
        Syntax.ERROR_INFO checkErrorInput = Syntax.getUserNameErrorInfo(userName);

        switch (checkErrorInput) {
            case SUCCESS:
                setTrue(iv_nil_error);
                tv_errorinfo.setText("");
                break;
            case USER_ERROR_EMPTY:
                printError(iv_nil_error, "请输入昵称");
                break;
            case USER_ERROR_LENGTH:
                printError(iv_nil_error, "昵称长度必须是3-18位");
                break;
            case USER_ERROR_ILLEGAL:
                printError(iv_nil_error, "昵称由中英文、数字、下划线组成，长度须为3-18位");
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone, then the password, then the nickname, and stops at the first failure.
     * Messages come from ERROR_INFO.getText rather than the fixed strings above. For example, a
     * valid phone with an empty password marks the password icon and throws, and the nickname is
     * never checked.
     */
    protected void checkInput(String telPhone, String password, String userName)
            throws DibitsExceptionC {
        // 先判断手机号
        Syntax.ERROR_INFO checkErrorInput = Syntax.getPhoneNumberErrorInfo(telPhone);
        if (checkErrorInput != Syntax.ERROR_INFO.SUCCESS) {
            printError(iv_tel_error, Syntax.ERROR_INFO.getText(checkErrorInput));
        } else {
            // 再判断密码
            checkErrorInput = Syntax.getUserPasswordErrorInfo(password);
            if (checkErrorInput != Syntax.ERROR_INFO.SUCCESS) {
                printError(iv_password_error, Syntax.ERROR_INFO.getText(checkErrorInput));
            } else {
                // 判断用户名
                checkErrorInput = Syntax.getUserNameErrorInfo(userName);
                if (checkErrorInput != Syntax.ERROR_INFO.SUCCESS) {
                    printError(iv_nil_error, Syntax.ERROR_INFO.getText(checkErrorInput));
                }
            }
        }
    }

    /**
     * Posts to the view's queue, so calls from worker threads still update it on the UI thread.
     * The icon always becomes visible, but the drawable is set only while the fragment is
     * attached, because getResources needs a host.
     */
    private void setError(final ImageView v) {
        v.post(new Runnable() {
            public void run() {
                v.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    v.setImageDrawable(getResources().getDrawable(R.drawable.wrong_xh));
                }

            }
        });
    }

    /**
     * The tick counterpart of setError, with the same posting and attachment guard.
     */
    private void setTrue(final ImageView v) {
        v.post(new Runnable() {
            public void run() {
                v.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    v.setImageDrawable(getResources().getDrawable(R.drawable.right_xh));
                }
            }
        });
    }

    /**
     * Disables the button and shows progress before the request, so repeated taps cannot start a
     * second request. The phone is appended to the code path. A parsed status of "success" posts
     * case 12; anything else, including an unparsable reply, posts case 13.
     */
    private void sendVerificationCode() {
        progressBar.setVisibility(View.VISIBLE);
        send_code_btn.setText("发送中...");
        send_code_btn.setTextColor(getActivity().getResources().getColor(R.color.sending_code));
        send_code_btn.setEnabled(false);
        telPhone = etTelPhone.getText().toString();
        String url = "https://api.photo-app.example/v1/user/code/" + telPhone;
        api.getRequestJsonString(url, false, new VolleyApi.CallBackListener() {
            @Override
            public void callBack(Object data, int resultcode) {
                info = (GetMessageInfo) JsonEngine.parseJson((String) data, GetMessageInfo.class);
                if (info != null && info.getStatus().equals("success")) {
                    Message msg = Message.obtain();
                    msg.obj = info.getMessage();
                    msg.what = 12;
                    handler.sendMessage(msg);
                }else{
                    Message msg = Message.obtain();
                    msg.obj = info != null ? info.getMessage() : "";
                    msg.what = 13;
                    handler.sendMessage(msg);
                }

            }
        });
    }

    @Override
    public void onClick(final View v) {
        // The click target decides between sign-up, clearing the code field and sending a code.
        if (v.equals(btnAction)) {
            telPhone = etTelPhone.getText().toString();
            password = etPassword.getText().toString();
            username = etNickName.getText().toString();
            code = verification_code.getText().toString();

            // Hides the soft keyboard from the focused view. This is skipped when nothing has
            // focus or the service is unavailable.
            InputMethodManager inputManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                if (getActivity().getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            // A failed check posts case 0 and returns, so no network work happens.
            try{
                checkInput(telPhone, password, username);
            } catch (DibitsExceptionC e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.obj = e;
                msg.what = 0;
                handler.sendMessage(msg);
                return;
            }

            // An empty code stops here with a toast. The network check comes before the loading
            // dialog, so the dialog only appears when a request is actually sent.
            if (code != null && !code.equals("")) {
                boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
                if (isNetworkAvailable) {
                    KKDialog.getInstance().showProgressBar(getActivity(),
                            KKDialog.IS_LOADING);
                    Toast.makeText(getActivity(), "注册中", Toast.LENGTH_SHORT)
                            .show();
                    // The form is posted as the mobile, password, username and code parameters.
                    // The reply arrives in responseHandler.
                    new AsyncHttpClient().post("https://api.photo-app.example/v1/user/register", new RequestParams("mobile", telPhone,
                            "password", password, "username", username, "code", code), responseHandler);

                } else {
                    Toast.makeText(getActivity(), "已断开网络，请检查您的网络连接状态",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), "请输入校验码", Toast.LENGTH_LONG).show();
            }
        }else if(v.equals(clear)){
            verification_code.setText("");
        }else if(v.equals(send_code_btn)){
            // Only the local phone format is checked here, with no duplicate lookup. Errors appear
            // as toasts instead of in tv_errorinfo.
            String tel = etTelPhone.getText().toString();
            Syntax.ERROR_INFO checkErrorInput = Syntax.getPhoneNumberErrorInfo(tel);
            switch (checkErrorInput) {
                case PHONE_NUMBER_ERROR_EMPTY:
                    Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    break;
                case PHONE_NUMBER_ERROR_ILLEGAL:
                    Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    break;
                // A valid number gets the tick and sends the code, and any earlier error text is
                // cleared.
                case SUCCESS:
                    setTrue(iv_tel_error);
                    sendVerificationCode();
                    tv_errorinfo.setText("");
                    break;
                default:
                    break;
            }
        }


    }
}
