/*
 * Login screen: an email-or-phone field, a password field, a login button and a forgot-password
 * link. Input is checked for emptiness when a field loses focus and again on login; each failed
 * check throws a DibitsExceptionC that is posted as a what-0 Message to handler, which shows its
 * text in tv_errorinfo. A non-empty pair goes to UserModel.loginAction, whose failure listener
 * runs loginFail, while loginObserver, handed to RealmUtil for UserEntity, runs loginSuccess to
 * open TabCourseActivity and finish the host activity. onCreateView binds the views before
 * onActivityCreated builds the model and observer, so those later callbacks find the views in
 * place.
 */
package com.dalvinia.photograph.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.exception.DEC;
import com.dalvinia.common.exception.DibitsExceptionC;
import com.dalvinia.common.httpcallback.LoadFailListener;
import com.dalvinia.common.model.UserModel;
import com.dalvinia.common.realmImp.RealmObserver;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.KKDialog;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.activity.FindPasswordActivity;
import com.dalvinia.photograph.activity.TabCourseActivity;

/**
 * Description: 登录页面
 */
public class LoginFrament extends Fragment implements View.OnClickListener {
    private TextView tv_login;//登陆按钮
    private TextView tv_forget_psw;//忘记密码
    private EditText et_login_email;//邮箱，手机号输入框
    private EditText et_login_password;//密码输入框
    private ImageView iv_email_error;//邮箱，手机号错误提示
    private ImageView iv_password_error;//密码错误提示
    private TextView tv_errorinfo;//错误信息显示
    /**
     * Built in initData with a failure listener that always ends in loginFail; onClick sends the
     * login request through it.
     */
    private UserModel userModel;
    /**
     * The host activity, captured in initData and passed to loginAction.
     */
    private Context context;
    /**
     * Hidden on both failure paths, in loginFail and in handler.
     */
    private ProgressBar load_progressBar;
    /**
     * Underline of the email field: default_blue while it has focus, content_line after focus
     * leaves; content_line_two does the same for the password field.
     */
    private View content_line_one;
    private View content_line_two;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against
        // container; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_login,null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreateView so the views bound by initView already exist
        // when the model or observer calls back.
        initData();//数据处理
    }

    private void initData() {
        context = getActivity();
        userModel = new UserModel(new LoadFailListener() {
            @Override
            public void loadFail(Object data) {
                loginFail();
            }
        });
        // Hands loginObserver to RealmUtil under the UserEntity class name with the "ACT_CREATE"
        // and "SOURCE_NET" strings; onDestroyView removes it from RealmUtil.observerList.
        RealmUtil.addObserverHashMap(UserEntity.class.getName(),
                "ACT_CREATE",
                "SOURCE_NET",
                loginObserver);
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        et_login_email = (EditText) view.findViewById(R.id.et_login_email);
        et_login_password = (EditText) view.findViewById(R.id.et_login_password);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_forget_psw = (TextView) view.findViewById(R.id.tv_forget_psw);
        iv_email_error = (ImageView) view.findViewById(R.id.iv_email_error);
        iv_password_error = (ImageView) view.findViewById(R.id.iv_password_error);
        tv_errorinfo = (TextView) view.findViewById(R.id.tv_errorinfo);
        load_progressBar = (ProgressBar) view.findViewById(R.id.load_progressBar);
        tv_login.setOnClickListener(this);
        tv_forget_psw.setOnClickListener(this);
        et_login_email.setOnFocusChangeListener(emailFocusListener);
        et_login_password.setOnFocusChangeListener(pwdFocusListener);
        content_line_one = view.findViewById(R.id.content_line_one);
        content_line_two = view.findViewById(R.id.content_line_two);
    }

    /**
     * On focus loss it restores the content_line underline, then either shows the cross icon
     * through printError, whose throw is caught below, or the check icon through setTrue. The text
     * is not trimmed here, so a field holding only spaces passes, while onClick trims and rejects
     * it.
     */
    private View.OnFocusChangeListener emailFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus){
                try {
                    content_line_one.setBackgroundColor(getResources().getColor(R.color.content_line));
                    String user = ((EditText) v).getText().toString();
                    if (TextUtils.isEmpty(user)) {
                        printError(iv_email_error, "请输入邮箱/手机号");
                    } else {
                        setTrue(iv_email_error);
                    }
                } catch (DibitsExceptionC e) {
                    // Same what-0 route as onClick, so the exception's text reaches tv_errorinfo
                    // through handler.
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.obj = e;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }else{
                content_line_one.setBackgroundColor(getResources().getColor(R.color.default_blue));
            }

        }
    };
    /**
     * Mirror of emailFocusListener for the password field, driving content_line_two and
     * iv_password_error.
     */
    private View.OnFocusChangeListener pwdFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus){
                try {
                    content_line_two.setBackgroundColor(getResources().getColor(R.color.content_line));
                    String pwd = ((EditText) v).getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        printError(iv_password_error, "请输入密码");
                    } else {
                        setTrue(iv_password_error);
                    }
                } catch (DibitsExceptionC dibitsExceptionC) {
                    dibitsExceptionC.printStackTrace();
                    Message msg = Message.obtain();
                    msg.obj = dibitsExceptionC;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }else{
                content_line_two.setBackgroundColor(getResources().getColor(R.color.default_blue));
            }

        }
    };

    /**
     * Shows the cross icon on v, then always throws, so a caller's remaining checks are skipped;
     * msg travels in the exception and handler later shows it through getMessageX.
     */
    private void printError(ImageView v, String msg) throws DibitsExceptionC {
        setError(v);
        throw new DibitsExceptionC(DEC.Syntax.USER_EMAIL, msg);
    }

    /**
     * 校验邮箱和密码信息
     *
     * @param user     邮箱或手机号
     * @param password 密码
     * @throws DibitsExceptionC
     */
    protected void checkInput(String user, String password) throws DibitsExceptionC {
        // Checks in order and stops at the first empty value: for ("", "") only iv_email_error is
        // set, and a non-empty pair returns without touching either icon.
        if (TextUtils.isEmpty(user)) {
            printError(iv_email_error, "请输入邮箱/手机号");
        } else if (TextUtils.isEmpty(password)) {
            printError(iv_password_error, "请输入密码");
        }
    }

    /**
     * 设置输入合法性的对勾提示
     */
    private void setTrue(final ImageView v) {
        // Posted to v so the change runs on the UI thread. Hides the icon and clears tv_errorinfo;
        // the drawable swap is skipped once the fragment is detached, because getResources needs
        // an attached host.
        v.post(new Runnable() {
            @Override
            public void run() {
                v.setVisibility(View.GONE);
                tv_errorinfo.setText("");
                if (LoginFrament.this.isAdded())
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_xh));
            }
        });

    }

    /**
     * 设置输入不合法性的叉叉提示
     */
    private void setError(final ImageView v) {
        // Makes the icon visible with the cross drawable, under the same attached check; the error
        // text itself is written by handler, not here.
        v.post(new Runnable() {
            @Override
            public void run() {
                v.setVisibility(View.VISIBLE);
                if (LoginFrament.this.isAdded())
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong_xh));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Hides the soft keyboard, when a field holds focus, before validating.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        getActivity().INPUT_METHOD_SERVICE);
                if (getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Trimmed, so "  " counts as empty in checkInput, and loginAction receives the
                // trimmed strings.
                String email = et_login_email.getText().toString().trim();
                String password = et_login_password.getText().toString().trim();
                try {
                    checkInput(email, password);
                } catch (DibitsExceptionC e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.obj = e;
                    msg.what = 0;
                    handler.sendMessage(msg);
                    // Leaves the switch, so invalid input never reaches loginAction.
                    break;
                }
                // Nothing is returned here; the outcome arrives later through the LoadFailListener
                // from initData or through loginObserver.
                userModel.loginAction(context, email, password);

                break;
            case R.id.tv_forget_psw:
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // The raw field text, untrimmed and possibly empty, is passed on under
                // "mobileOremail".
                b.putString("mobileOremail", et_login_email.getText().toString());
                intent.putExtras(b);
                intent.setClass(getActivity(), FindPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Undoes the loading state by dismissing the shared KKDialog and the progress bar, then
     * reports the failure as a long toast plus a message in tv_errorinfo.
     */
    public void loginFail() {
        KKDialog.getInstance().dismiss();
        load_progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_LONG).show();
        tv_errorinfo.setText("邮箱/手机号与密码不匹配");
    }

    /**
     * Starts TabCourseActivity with isSuccess and isFirst both true, then finishes the host
     * activity so Back does not return to this screen.
     */
    public void loginSuccess() {
        Intent intent = new Intent(getActivity(), TabCourseActivity.class);
        intent.putExtra("isSuccess", true);
        intent.putExtra("isFirst", true);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Handles only what 0, expecting a DibitsExceptionC in obj; it clears the loading state and
     * shows getMessageX. Other what values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    KKDialog.getInstance().dismiss();
                    load_progressBar.setVisibility(View.GONE);
                    tv_errorinfo.setText(((DibitsExceptionC) msg.obj).getMessageX());
                    break;
            }
        }
    };

    /**
     * Any onChange for the keys given in initData is treated as a finished login.
     */
    private RealmObserver loginObserver = new RealmObserver() {
        @Override
        public void onChange() {
            loginSuccess();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initData so a torn-down view is no longer sent to
        // loginSuccess.
        RealmUtil.observerList.remove(loginObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
