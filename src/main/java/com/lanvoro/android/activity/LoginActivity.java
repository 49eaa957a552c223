/*
 * Signs a user in either with a phone number and password or through a QQ, WeChat or Weibo account
 * obtained via ShareSDK. In the third-party flow, authorizePlatform asks for the user's profile,
 * the SDK callback posts a message to handler, and handleMessage builds account data and then
 * either logs in with the stored credentials or registers first; a registration reply then leads
 * back into loginAccount. Every HTTP reply arrives in onResponse and is routed by request code: 0
 * for the token, 1 for registration and 2 for the profile. A successful login stores the
 * credentials and token, fetches the profile, notifies other screens by broadcast, and then closes
 * or opens a follow-up screen for new accounts. The fields account, password, grantType,
 * isNewAccount, nickname and avatarUrl carry state across these asynchronous steps.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.LoginEntity;
import com.lanvoro.android.bean.PersonBean;
import com.lanvoro.android.bean.RegisterEntity;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.ui.login.login.ForgetPasswordActivity;
import com.lanvoro.android.ui.login.login.RegisterActivity;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener, HttpCallback {

	private EditText phoneInput;
	private EditText passwordInput;
	private TextView forgetPasswordView;
	private ImageView passwordToggle;
	/**
	 * Starts as true and is flipped each time the iv_pwd_clear icon toggles the password field's
	 * input type.
	 */
	private boolean passwordVisible = true;

	private Button loginButton;
	private ImageView qqButton;
	private ImageView wechatButton;
	private ImageView weiboButton;
	private String nickname;
	/**
	 * Set by loginAccount; it is true only after a registration that returned code 0, and
	 * handleLoginResult then opens a follow-up screen instead of just closing.
	 */
	private boolean isNewAccount;

	/**
	 * Created in onCreate with this activity as its callback, so messages from the platform
	 * callbacks are handled in handleMessage on the main thread.
	 */
	private Handler handler;
	/**
	 * Filled in onComplete before message 4 is posted, and read in handleMessage when the
	 * registration request is built.
	 */
	private String avatarUrl;
	private String account;
	private String password;
	private String grantType;

	/**
	 * QQ、微信、微博登录认证
	 */
	private void authorizePlatform(Platform platform) {
		// A null platform is ignored without feedback.
		if (platform != null) {
			// An existing valid authorization is dropped first, so the user goes through
			// authorization again on every attempt.
			if (platform.isAuthValid())
				platform.removeAccount(true);
			platform.SSOSetting(false);
			platform.setPlatformActionListener(this);
			// Requests the current user's profile; the outcome comes back through onComplete,
			// onError or onCancel with action ACTION_USER_INFOR.
			platform.showUser(null);
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR)
			handler.sendEmptyMessage(2);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		if (action == Platform.ACTION_USER_INFOR)
			handler.sendEmptyMessage(3);
		throwable.printStackTrace();
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Each platform uses a different key for its avatar URL; if the result is empty or
			// comes from another platform, avatarUrl keeps whatever value it already had.
			if (res != null && res.size() > 0) {
				if (platform.getName() == QZone.NAME) // QQ
					avatarUrl = (String) res.get("figureurl_qq_2");
				else if (platform.getName() == SinaWeibo.NAME) // 微博
					avatarUrl = (String) res.get("avatar_hd");
				else if (platform.getName() == Wechat.NAME) // 微信
					avatarUrl = (String) res.get("headimgurl");
			}
			// The platform's stored data travels with message 4 so that handleMessage can read its
			// id, name and gender.
			Message msg = new Message();
			msg.what = 4;
			msg.obj = platform.getDb();
			handler.sendMessage(msg);
		}
	}

	/**
	 * 第三方登录、通过第三方信息注册帐号
	 * 
	 * @param loginType
	 *            平台类型
	 * @param userName
	 *            用户平台id
	 * @param password
	 *            用户平台id前六位
	 * @param nickName
	 *            用户名称
	 * @param avater
	 *            用户头像地址
	 * @param gender
	 *            性别
	 */
	private void registerAccount(String loginType, String userName,
			String password, String nickName, String avater, String gender,
			String lgType) {
		// These values are kept so that handleRegisterResult can log in with the same account,
		// password and grant type once the server replies.
		this.nickname = nickName;
		account = userName;
		this.password = password;
		grantType = lgType;
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("client_id", "YOUR_CLIENT_ID");
		params.put("client_secret", "YOUR_CLIENT_SECRET");
		// The parameter key is the platform type chosen in handleMessage, and its value is the
		// platform user id.
		params.put(loginType, userName);
		try {
			// The password is sent as an MD5 hash; if hashing throws, the parameter is left out
			// and the request is still sent.
			params.put("pwd", Md5Util.md5(password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("name", nickName);
		params.put("avater", avater);
		params.put("gender", gender);
		// Request code 1 routes the reply to handleRegisterResult and makes hideLoading dismiss
		// the dialog.
		HttpClient.post(context, "https://api.app.example/app/user/reg", params, 1, this);
	}

	/**
	 * 帐号登录
	 * 
	 * @param userName
	 *            用户名
	 * @param password
	 *            密码
	 */
	private void loginAccount(String userName, String password, String grantType, boolean isAdv) {
		// These are remembered for handleLoginResult, which saves them and uses grantType and
		// isNewAccount to pick the next screen.
		account = userName;
		this.password = password;
		this.grantType = grantType;
		isNewAccount = isAdv;

		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("client_id", "YOUR_CLIENT_ID");
		params.put("client_secret", "YOUR_CLIENT_SECRET");
		params.put("grant_type", grantType);
		params.put("username", userName);
		try {
			params.put("password", Md5Util.md5(password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Request code 0 routes the reply to handleLoginResult and is the only code for which
		// showLoading shows the dialog and onRetry retries.
		HttpClient.post(context, "https://api.app.example/app/oauth/access_token", params, 0, this);
	}


	/**
	 * 登录请求完成后处理结果
	 */
	private void handleLoginResult(String responseStr) {
		LoginEntity login = new Gson().fromJson(responseStr, LoginEntity.class);
		// A reply without an access token returns here silently, and the screen stays open.
		if (login == null || StringUtils.isEmpty(login.getAccess_token())) {
			return;
		}
		// The plain password passed to loginAccount is saved here, not its hash.
		App.saveLoginInfo(context, account, password, login);
		// The profile request runs asynchronously; its reply reaches handleUserInfo under code 2
		// after the broadcasts below have been sent.
		fetchUserInfo(login.getAccess_token(), login.getUid());
		App.refreshLoginState(context);
		App.saveUid(context, login.getUid());
		// Each broadcast tells one screen that the login state has changed; only the
		// DynamicFragment one carries the extra tag 1.
		Intent mIntent = new Intent();
		mIntent.setAction("com.lanvoro.android.activity.AnchorActivity.BroadcastReceiver");
		sendBroadcast(mIntent);
		Intent mIntenta = new Intent();
		mIntenta.setAction("com.lanvoro.android.activity.DynamicFragment.BroadcastReceiver");
		mIntenta.putExtra("tag", 1);
		context.sendBroadcast(mIntenta);
		Intent mIntentb = new Intent();
		mIntentb.setAction("com.lanvoro.android.activity.HomeFragment.BroadcastReceiver");
		sendBroadcast(mIntentb);
		Intent mIntentc = new Intent();
		mIntentc.setAction("com.lanvoro.android.activity.NewFragment.BroadcastReceiver");
		sendBroadcast(mIntentc);
		Intent mIntentd = new Intent();
		mIntentd.setAction("com.lanvoro.android.activity.MatchFragment.BroadcastReceiver");
		sendBroadcast(mIntentd);
		// New third-party accounts go to NickNameActivity with the platform nickname, and new
		// accounts with grant type "password" go to AdvanceActivity; either way this screen
		// finishes.
		if (isNewAccount) {
			if (grantType != "password") {
				nextIntent = new Intent(context, NickNameActivity.class);
				nextIntent.putExtra("name", nickname);
				startActivity(nextIntent);
				finish();
			} else {
				nextIntent = new Intent(context, AdvanceActivity.class);
				startActivity(nextIntent);
				finish();
			}
		} else {
			finish();
		}

	}

	/**
	 * 注册请求完成后处理result
	 * @param responseStr
	 */
	private void handleRegisterResult(String responseStr) {
		RegisterEntity register = new Gson().fromJson(responseStr, RegisterEntity.class);
		if (register != null) {
			// Code 0 means a new account, so the login is flagged as new; code 1500 leads to a
			// plain login with no follow-up screen; any other code shows the server's message. A
			// reply that parses to null is ignored.
			if (register.getCode() == 0) {
				loginAccount(account, password, grantType, true);
			} else if (register.getCode() == 1500) {
				loginAccount(account, password, grantType, false);
			} else {
				ToastUtils.showText(context, register.getMsg());
			}
		}
	}

	@Override
	public void onResponse(String responseStr, int type) {
		// An empty reply is ignored whatever the request code, and codes other than 0, 1 and 2 are
		// ignored too.
		if (!StringUtils.isEmpty(responseStr)) {
			if (type == 0)// 登录
				handleLoginResult(responseStr);
			else if (type == 1)// 注册
				handleRegisterResult(responseStr);
			else if (type == 2)// 获取用户信息
				handleUserInfo(responseStr);
		}
	}

	/**
	 * 处理获取的用户信息并存储到本地
	 */
	private void handleUserInfo(String responseStr) {
		PersonBean person = new Gson().fromJson(responseStr, PersonBean.class);
		if (person != null) {
			// Nothing is saved or broadcast unless the reply contains a data object.
			PersonBean.DataEntity data = person.getData();
			if (data != null) {
				App.saveUserData(context, data);
				//登录信息本地化完成后通知HomeActivity显示用户信息
				Intent intent = new Intent();
				intent.putExtra("tag", 1);
				intent.setAction("com.lanvoro.android.activity.HomeActivity.BroadcastReceiver");
				sendBroadcast(intent);
			}
		}
	}

	/**
	 * 获取用户信息
	 * @param access_token
	 * @param userId
	 */
	private void fetchUserInfo(String access_token, String userId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", access_token);
		params.put("uid", userId);
		// UrlBuilder puts the token and uid into the query of a GET request; code 2 is ignored by
		// showLoading and hideLoading.
		String url = UrlBuilder.build("https://api.app.example/app/user/info", params);
		HttpClient.get(context, url, 2, this);
	}

	/**
	 * 登录处理输入信息
	 */
	private void attemptLogin() {
		String name = phoneInput.getText().toString();
		String pwd = passwordInput.getText().toString();
		// The phone number is checked before the password, so only the first missing field gets a
		// toast.
		if (StringUtils.isEmpty(name)) {
			ToastUtils.show(this, R.string.input_phone);
		} else if (StringUtils.isEmpty(pwd)) {
			ToastUtils.show(this, R.string.input_pwd);
		} else {
			// A manual login always uses grant type "password" with isNewAccount false, so on
			// success the screen simply closes.
			loginAccount(name, pwd, "password", false);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Codes 2, 3 and 4 are posted by onCancel, onError and onComplete respectively.
		switch (msg.what) {
		case 2:
			ToastUtils.show(context, R.string.auth_canceled);
			break;
		case 3:
			ToastUtils.show(context, R.string.auth_denied);
			break;
		case 4:
			// The dialog shown here is dismissed by hideLoading once the login or registration
			// request (code 0 or 1) ends.
			loadingDialog.show();
			ToastUtils.show(context, R.string.auth_success);
			PlatformDb db = (PlatformDb) msg.obj;
			String loginType = "mobile";
			String gt = "password";
			String name = db.getPlatformNname();
			String gender = db.getUserGender();
			String avater = avatarUrl;
			String userId = db.getUserId();
			String username = db.getUserName();
			String password = "";
			// The platform password is derived from the user id, for example "9876543210" gives
			// "987654"; ids shorter than six characters get a fixed default instead.
			if(userId.length() >= 6){
				password = userId.substring(0, 6);
			}else{
				password = "123456";
			}
			String sex = "700";
			// Only "f" and "m" get their own codes; any other gender value keeps the default code.
			if ("f".equals(gender)) {
				sex = "701";
			} else if ("m".equals(gender)) {
				sex = "702";
			}
			// The platform name selects both the registration key and the grant type; an
			// unrecognised platform keeps "mobile" and "password".
			if (name.equals(QZone.NAME)) // QQ登录
			{
				loginType = "qq";
				gt = "qq";
			}
			else if (name.equals(Wechat.NAME)) // 微信登录
			{
				loginType = "weixin";
				gt = "weixin";
			}
			else if (name.equals(SinaWeibo.NAME)) // 微博登录
			{
				loginType = "weibo";
				gt = "weibo";
			}
			String account = PrefsUtils.getString(context, "PRE_USERNAME");
			String pwd = PrefsUtils.getString(context, "PRE_PASSWORD");
			// Logs in directly only when the saved username equals this platform id and the saved
			// password equals the derived one; otherwise it registers first, and
			// handleRegisterResult logs in whether the account is new (code 0) or reported with
			// code 1500.
			if(!StringUtils.isEmpty(account) && (account.equals(userId)) && !StringUtils.isEmpty(pwd) && (pwd.equals(password))){
				loginAccount(account, pwd, gt, false);
			}else{
				registerAccount(loginType, userId, password, username, avater, sex, gt);
			}
			break;
		}
		// Returning false also lets the Handler run its own handleMessage after this one.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_login);
		// The SDK is initialised here, before any of the platform buttons can call
		// ShareSDK.getPlatform.
		ShareSDK.initSDK(context);
		handler = new Handler(this);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		setTitleText(getString(R.string.app_login_title));
		setLeftButton(null, R.drawable.selector_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// Opens registration with request code 100 and pre-fills it with whatever phone number has
		// been typed.
		setRightButton("注册", -1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextIntent = new Intent(context, RegisterActivity.class);
				nextIntent.putExtra("account", phoneInput.getText().toString());
				startActivityForResult(nextIntent, 100);
			}
		});
	}

	@Override
	public void bindViews() {
		super.bindViews();
		// the layout's first child holds LoginMainActivity's ways to sign in; this screen shows its form
		((ViewAnimator) findViewById(R.id.va_login)).setDisplayedChild(1);
		phoneInput = (EditText) findViewById(R.id.et_account_input);
		passwordInput = (EditText) findViewById(R.id.et_pwd_input);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
		passwordToggle = (ImageView) findViewById(R.id.iv_pwd_clear);
		forgetPasswordView.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		qqButton = (ImageView) findViewById(R.id.iv_qq);
		qqButton.setOnClickListener(this);
		wechatButton = (ImageView) findViewById(R.id.iv_wechat);
		wechatButton.setOnClickListener(this);
		weiboButton = (ImageView) findViewById(R.id.iv_sina);
		weiboButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Registration signs the new user in: fetch the profile the old screens show, and close.
		if (requestCode == 100 && resultCode == 100) {
			fetchUserInfo(App.token, App.uid);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_forget_password:
			nextIntent = new Intent(context, ForgetPasswordActivity.class);
			startActivity(nextIntent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.btn_login:
			attemptLogin();
			break;
		case R.id.iv_qq:
			if (NetworkUtils.isNetworkAvailable(context)) {
				authorizePlatform(ShareSDK.getPlatform(QZone.NAME));
			} else {
				ToastUtils.show(context, R.string.nonet_text);
			}
			break;
		case R.id.iv_wechat:
			if (NetworkUtils.isNetworkAvailable(context)) {
				authorizePlatform(ShareSDK.getPlatform(Wechat.NAME));
			} else {
				ToastUtils.show(context, R.string.nonet_text);
			}
			break;
		case R.id.iv_sina:
			if (NetworkUtils.isNetworkAvailable(context)) {
				authorizePlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
			} else {
				ToastUtils.show(context, R.string.nonet_text);
			}
			break;
		case R.id.iv_pwd_clear:
			// 切换密码明文/密文显示
			if (passwordVisible) {
				passwordVisible = false;
				passwordInput.setInputType(0x00000010 | 0x00000080);
				passwordInput.setSelection(passwordInput.getText().toString()
						.length());
			} else {
				passwordVisible = true;
				passwordInput.setInputType(0x00000080 | 0x00000001);
				passwordInput.setSelection(passwordInput.getText().toString()
						.length());
			}
			break;
		}
	}

	@Override
	public void hideLoading(int code) {
		// Only the login and registration requests dismiss the dialog; the profile fetch (code 2)
		// leaves it as it is.
		if (code == 0 || code == 1) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void showLoading(int code) {
		// Only the login request shows the dialog; for the third-party flow, handleMessage has
		// already shown it before registering.
		if (code == 0) {
			loadingDialog.show();
		}
	}

	@Override
	public void onRetry(int code) {
		// Only the login request is retried, through the base class.
		if (code == 0)
			super.retry();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//友盟分析
		com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getName());
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//友盟分析
		com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getName());
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
