/*
 * Runs a password-recovery screen where the user enters a phone number that is checked against the
 * server before the reset page opens. Clicks on the submit and send-code views validate the number
 * locally, then run the server check on a background thread. That thread reports back only through
 * the handler, which updates views on the main thread. The field phone_number is set before the
 * check starts and is read later by the handler, so it must hold the validated number by the time
 * case 18 runs.
 */
package com.dalvinia.photograph.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvinia.common.exception.DibitsExceptionC;
import com.dalvinia.common.model.RegisterModel;
import com.dalvinia.common.util.KKDialog;
import com.dalvinia.common.util.Syntax;
import com.dalvinia.photograph.R;

/**
 * 找回密码的页面
 */
public class FindPasswordActivity extends Activity implements View.OnClickListener {
	private EditText et_telphone;
	private TextView tv_find_password;
	private ImageView iv_back;
	private TextView tv_errorinfo;
	private ImageView iv_email_error;
	private View content_line_one;
	private View content_line_two;
	private EditText verification_code;//验证码
	private ImageView clear;//清除验证码
	private TextView send_code_btn;//发送验证码的按钮
	private ProgressBar progressBar;
	/**
	 * Written only after local validation succeeds, and passed to the reset page as the "mobile"
	 * extra.
	 */
	private String phone_number;// 用户输入的手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_psw);
		initView();
		initData();
	}
	
	private void initData() {
		// The default of "" leaves the field empty when the extra is absent; any prefilled value
		// is still validated on click.
		String content = getIntent().getExtras().getString("mobileOremail", "");
		et_telphone.setText(content);
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_telphone = (EditText) findViewById(R.id.et_telphone);
		tv_errorinfo = (TextView) findViewById(R.id.tv_errorinfo);
		iv_email_error = (ImageView) findViewById(R.id.iv_email_error);
		tv_find_password = (TextView) findViewById(R.id.tv_find_password);
		tv_find_password.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		content_line_one = findViewById(R.id.content_line_one);
		content_line_two = findViewById(R.id.content_line_two);
		// Each field has its own listener so that only the underline of the focused field turns
		// blue.
		et_telphone.setOnFocusChangeListener(phoneFocusListener);
		verification_code = (EditText) findViewById(R.id.verification_code);
		clear = (ImageView)findViewById(R.id.clear);
		clear.setOnClickListener(this);
		send_code_btn = (TextView) findViewById(R.id.send_code);
		send_code_btn.setOnClickListener(this);
		send_code_btn.setTextColor(getResources().getColor(R.color.sending_code));
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		verification_code.setOnFocusChangeListener(codeFocusListener);
	}

	@Override
	public void onClick(View v) {
		// The two cases share one path through fall-through, so submitting and requesting a code
		// both start the same check.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_find_password:
			// The number is checked first; the handler opens the reset page for a registered one.
		case R.id.send_code:
			checkPhoneOrEmail();
			break;
		case R.id.clear:
			verification_code.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * 发生错误
	 */
	private void operateError() {
		iv_email_error.setVisibility(View.VISIBLE);
		iv_email_error.setImageResource(R.drawable.wrong_xh);
	}

	/**
	 * 判断手机号是否可用，并且提示错误
	 */
	private void checkPhoneOrEmail() {
			// The text is read once into a final local so that the background thread checks
			// exactly what was validated.
			final String etContent = et_telphone.getText().toString();
			Syntax.ERROR_INFO info = Syntax.getPhoneNumberErrorInfo(etContent);
			if (info == Syntax.ERROR_INFO.SUCCESS) {
				phone_number = etContent;
				// The handler also dismisses this dialog, so both the success path and the failure
				// path clear it.
				KKDialog.getInstance().showProgressBar(FindPasswordActivity.this,KKDialog.IS_LOADING);
					// The check runs off the main thread, and its result comes back through the
					// handler because views may only be touched on the main thread.
					new Thread() {
						@Override
						public void run() {
							try {
								// A normal return is reported as "not registered" (what 16). A
								// DibitsExceptionC is passed on whole (what 18) for the handler to
								// inspect.
								RegisterModel.getRegisterModel().check4Repet(null, null, etContent);
								Message msg = Message.obtain();
								msg.what = 16;
								msg.obj = "该手机号未注册";
								handler.sendMessage(msg);
								KKDialog.getInstance().dismiss();
							} catch (DibitsExceptionC e) {
								e.printStackTrace();
								Message msg = Message.obtain();
								msg.obj = e;
								msg.what = 18;
								handler.sendMessage(msg);
								KKDialog.getInstance().dismiss();
							}
						}
					}.start();
			} else {
				// An empty field and a malformed number get different prompts, and both use what
				// 16 so the handler shows them the same way.
				if (info == Syntax.ERROR_INFO.PHONE_NUMBER_ERROR_EMPTY) {
					Message msg = Message.obtain();
					msg.obj = "请输入手机号";
					msg.what = 16;
					handler.sendMessage(msg);
				} else {
					Message msg = Message.obtain();
					msg.obj = "请输入正确的手机号";
					msg.what = 16;
					handler.sendMessage(msg);
				}
			}
	}
	
	private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				content_line_one.setBackgroundColor(getResources().getColor(R.color.content_line));
			} else {
				content_line_one.setBackgroundColor(getResources().getColor(R.color.default_blue));
			}
		}
	};
	
	private View.OnFocusChangeListener codeFocusListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				content_line_two.setBackgroundColor(getResources().getColor(R.color.content_line));
			} else {
				content_line_two.setBackgroundColor(getResources().getColor(R.color.default_blue));
			}
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissing first clears the loading dialog whatever the message kind.
			KKDialog.getInstance().dismiss();
			switch (msg.what) {
			case 16:
				// A message that mentions the service host, such as a raw connection error, is
				// replaced with a generic retry prompt.
				if(((String) msg.obj).contains("photo-service.example")) {
					tv_errorinfo.setText("连接失败，请重试！");
				} else {
					tv_errorinfo.setText((String) msg.obj);
				}
				operateError();
				break;
			case 18:
				 // Only an exception whose message contains "Mobile error" leads on, so any other
				 // exception leaves the screen unchanged with no error shown.
				 if(((DibitsExceptionC)msg.obj).getMessageX().contains("Mobile error")){
					 Intent it = new Intent();
			 	     it.setClass(FindPasswordActivity.this, ResetPassWordActivity.class);
					 Bundle b = new Bundle();
					 b.putString("mobile", phone_number);
					 it.putExtras(b);
			 	     startActivity(it);
					 // Finishing removes this screen, so pressing back on the reset page does not
					 // return here.
					 finish();
				 }
				break;
			}
		}
	};

}
