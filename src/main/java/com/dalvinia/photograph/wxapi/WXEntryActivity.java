/*
 * Receives WeChat callbacks, with all handling inherited from Umeng's WXCallbackActivity.
 */
package com.dalvinia.photograph.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
