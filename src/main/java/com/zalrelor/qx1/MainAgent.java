/*
 * Connects the game's channel-agent layer (Accessor) to the HXOSApi SDK. onCreate authorises the
 * SDK on the UI thread and only then registers logout and switch handlers that report back through
 * Accessor.Singleton(); Login and Logout forward to the SDK, and a successful login is turned into
 * LoginData. Role data passed to OnUserInfoGet is cached in a field that OnBehaviourTrigger and
 * Pay read later, so it must arrive before either runs. Pay maps the game currency amount through
 * three lookup tables to a gear code, a product name and an RMB amount before calling the SDK's
 * pay. The lifecycle, intent, result and permission callbacks each call the base class first and
 * then the matching SDK hook.
 */
package com.zalrelor.qx1;

import android.content.Intent;
import android.os.Bundle;

import com.hxgameos.gamesdk.api.HXOSApi;
import com.hxgameos.gamesdk.callback.HXOSExitCallBack;
import com.hxgameos.gamesdk.callback.HXOSInitCallBack;
import com.hxgameos.gamesdk.callback.HXOSLoginCallBack;
import com.hxgameos.gamesdk.callback.HXOSLogoutCallBack;
import com.hxgameos.gamesdk.callback.HXOSPayCallBack;
import com.hxgameos.gamesdk.model.params.HXOSPayParams;
import com.hxgameos.gamesdk.model.params.HXOSUserInfo;
import com.hxgameos.layout.main.HXGame;
import com.nirvana.MainActivity;
import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.LoginData;
import com.nirvana.channelagent.PayRequest;
import com.nirvana.channelagent.UserInfo;
import com.nirvana.utility.Debugger;
import com.nirvana.utility.Helper;

public class MainAgent extends Accessor {

	/**
	 * Gates cLogD; while true, every cLogD message goes to Debugger.LogD, and setting it false
	 * silences all of them.
	 */
	private static boolean log = true;

	static void cLogD(String msg) {
		if (log) Debugger.LogD(msg);
	}

	@Override
	public String AgentId() {
		// Fixed channel identifier returned to the agent layer.
		return "qx1";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		cLogD("初始化中");
		super.onCreate(savedInstanceState);
		// Auth is posted to the UI thread, and the logout listener is registered only inside
		// onAuthSuccess, so if auth fails no switch or logout events reach the agent layer.
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HXOSApi.auth(MainActivity.Get(), null, new HXOSInitCallBack() {
					@Override
					public void onAuthSuccess() {
						cLogD("初始化成功");
						HXOSApi.registerLogoutCallBack(new HXOSLogoutCallBack() {
							@Override
							public void onSwitch() {
								/**
								 * 切换账号回调
								 */
								cLogD("切换账号......");
								// An account switch is reported exactly like a successful logout,
								// with the same "0" argument.
								Accessor.Singleton().LogoutCallBack("0");
							}

							@Override
							public void onLogoutSuccess() {
								/**
								 * 注销成功回调
								 */
								cLogD("登出成功");
								Accessor.Singleton().LogoutCallBack("0");
							}

							@Override
							public void onLogoutFail() {
								// A failed logout is only logged; the agent layer is not told.
								cLogD("登出失败");
							}
						});
					}

					@Override
					public void onAuthFailed() {
						cLogD("初始化失败");
					}
				});
			}
		});
	}

	/**
	 * Copies the SDK's user name, token and account into LoginData and passes it to the agent
	 * layer; it is called only from the login success callback.
	 */
	private void gameLogin(HXOSUserInfo userInfo) {
		LoginData loginData = new LoginData();
		// 手游SDK中获得的用户名
		loginData.SetUserName(userInfo.getUserName());
		// 手游SDK中获得的token
		loginData.SetToken(userInfo.getToken());
		// 手游SDK中获得的用户ID
		loginData.SetAccountId(userInfo.getAccount());
		Accessor.Singleton().LoginCallBack(loginData);
	}
	@Override
	public void Login() {
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 已登录时先登出，否则登录
				if (HXGame.isLogin()) {
					// Login acts as a toggle: if the SDK already reports a logged-in user it only
					// logs out, and a second call to Login is needed to open the SDK login.
					HXOSApi.logoutAccount();
				} else {
					HXOSApi.login(MainActivity.Get(), new HXOSLoginCallBack() {
						@Override
						public void onLoginSuccess(HXOSUserInfo userInfo) {
							gameLogin(userInfo);
						}
						//登录失败
						@Override
						public void onLoginFailed() {
							// Failure and cancel are only logged; LoginCallBack is not invoked, so
							// the agent layer gets no reply in these cases.
							cLogD("登录失败");
						}
						//取消登录
						@Override
						public void onLoginCanceled() {
							cLogD("登录取消");
						}
					});

				}
			}
		});
	}

	@Override
	public void Logout() {
		cLogD("登出回调...");
		// Unlike Login, this calls the SDK on the caller's thread instead of posting to the UI
		// thread.
		HXOSApi.logoutAccount();
	}

	@Override
	public void Init() {

	}

	@Override
	public void Charge(String productId, String serialId, int money) {

	}

	// 用于缓存user数据
	private UserInfo userInfo;

	@Override
	public void OnUserInfoGet(UserInfo info) {
		// Holds the latest role data; OnBehaviourTrigger and Pay dereference this field, so both
		// depend on this having been called first.
		userInfo = info;
	}

	@Override
	public void OnBehaviourTrigger(String action) {
		super.OnBehaviourTrigger(action);
		// CreateRole 创建角色
		// LevelUp 等级提升
		// ResetRoleName 修改角色名称
		// RoleLogin 角色登录
		// RoleLogout 角色注销
		// SelectServer 选择服务器
		// VipLevelUp VIP升级
		String username = HXOSApi.getUserName();
		// Role fields are read before the switch, so they are gathered and logged even for actions
		// that send nothing.
		String serverId = String.valueOf(userInfo.GetZoneId());
		String serverName = userInfo.GetZoneName();
		String roleName = userInfo.GetRoleName();
		String roleId = String.valueOf(userInfo.GetRoleId());
		int level = userInfo.GeteRoleLevel();
		cLogD("角色收集信息用户名..." + username + "角色ID" + roleId + "角色名称" + roleName + "服务器id" + serverId + "服务器名称" + serverName + "角色等级" + level);
		// Five of the seven listed actions (CreateRole, LevelUp, ResetRoleName, RoleLogin,
		// VipLevelUp) push the same full role snapshot through setUserGameRole; RoleLogout,
		// SelectServer and any unlisted action do nothing beyond the logging above.
		switch (action){
			case "CreateRole":
				cLogD("创建角色");
				HXOSApi.setUserGameRole(MainActivity.Get(),username,serverId,serverName,roleName,roleId,level);
				break;
			case "LevelUp":
				HXOSApi.setUserGameRole(MainActivity.Get(),username,serverId,serverName,roleName,roleId,level);
				break;
			case "ResetRoleName":
				cLogD("修改用户名");
				HXOSApi.setUserGameRole(MainActivity.Get(),username,serverId,serverName,roleName,roleId,level);
				break;
			case "RoleLogin":
				cLogD("角色登陆");
				HXOSApi.setUserGameRole(MainActivity.Get(),username,serverId,serverName,roleName,roleId,level);
				break;
			case "RoleLogout":

				break;
			case "SelectServer":

				break;
			case "VipLevelUp":
				cLogD("vip升级");
				HXOSApi.setUserGameRole(MainActivity.Get(),username,serverId,serverName,roleName,roleId,level);
				break;

		}
	}


	//获取productid，这里的money是GetCurrencyAmount（），非RMB
    private String getProductId(int money) {
        // Keys are the game currency amount from GetCurrencyAmount. For example, 6480 returns the
        // id ending in .648, and an amount not in the table returns null.
        switch (money) {
            case 100000:
                return "com.zalrelor.qx2.yx854.10000";
            case 50000:
                return "com.zalrelor.qx2.yx854.5000";
            case 20000:
                return "com.zalrelor.qx2.yx854.2000";
            case 10000:
                return "com.zalrelor.qx2.yx854.1000";
            case 6480:
                return "com.zalrelor.qx2.yx854.648";
            case 4880:
                return "com.zalrelor.qx2.yx854.488";
            case 3280:
                return "com.zalrelor.qx2.yx854.328";
            case 1980:
                return "com.zalrelor.qx2.yx854.198";
            case 1080:
                return "com.zalrelor.qx2.yx854.108";
            case 980:
                return "com.zalrelor.qx2.yx854.98";
            case 600:
                return "com.zalrelor.qx2.yx854.60";
            case 500:
                return "com.zalrelor.qx2.yx854.50";
            case 300:
                return "com.zalrelor.qx2.yx854.30";
            case 250:
                return "com.zalrelor.qx2.yx854.25";
            case 60:
                return "com.zalrelor.qx2.yx854.6";
            default:
                return null;
        }

    }
    //通过getProductId获取的id来获取产品名称
    private  String getProductName(String id) {
        // Maps the gear ids from getProductId to display names. Most names restate the currency
        // amount, but the .98 gear is 至尊卡 and the .25 gear is 月卡; an id not in the table returns
        // null.
        switch (id) {
            case "com.zalrelor.qx2.yx854.10000":
                return "100000钻石";
            case "com.zalrelor.qx2.yx854.5000":
                return "50000钻石";
            case "com.zalrelor.qx2.yx854.2000":
                return "20000钻石";
            case "com.zalrelor.qx2.yx854.1000":
                return "10000钻石";
            case "com.zalrelor.qx2.yx854.648":
                return "6480钻石";
            case "com.zalrelor.qx2.yx854.488":
                return "4880钻石";
            case "com.zalrelor.qx2.yx854.328":
                return "3280钻石";
            case "com.zalrelor.qx2.yx854.198":
                return "1980钻石";
            case "com.zalrelor.qx2.yx854.108":
                return "1080钻石";
            case "com.zalrelor.qx2.yx854.98":
                return "至尊卡";
            case "com.zalrelor.qx2.yx854.60":
                return "600钻石";
            case "com.zalrelor.qx2.yx854.50":
                return "500钻石";
            case "com.zalrelor.qx2.yx854.30":
                return "300钻石";
            case "com.zalrelor.qx2.yx854.25":
                return "月卡";
            case "com.zalrelor.qx2.yx854.6":
                return "60钻石";
            default:
                return null;
        }
    }
    //获取money值，转成RMB传给SDK支付接口
    // 钻石数与RMB金额的对应表
    private int getMoney(int diamond) {
        // Each listed amount maps to one tenth of itself, for example 6480 to 648 and 250 to 25.
        // The table is fixed rather than computed, so a new gear needs a case here as well as in
        // getProductId and getProductName.
        switch (diamond) {
            case 100000:
                return 10000;
            case 50000:
                return 5000;
            case 20000:
                return 2000;
            case 10000:
                return 1000;
            case 6480:
                return 648;
            case 4880:
                return 488;
            case 3280:
                return 328;
            case 1980:
                return 198;
            case 1080:
                return 108;
            case 980:
                return 98;
            case 600:
                return 60;
            case 500:
                return 50;
            case 300:
                return 30;
            case 250:
                return 25;
            case 60:
                return 6;
            default:
                return 9999;
        }
    }

	@Override
	public void Pay(PayRequest payRequest) {
        // Pay runs on the UI thread and reads the cached userInfo there, so the role data used is
        // whatever was last passed to OnUserInfoGet.
        MainActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cLogD("开始支付...");
                String username = HXOSApi.getUserName();
                String serverId = String.valueOf(userInfo.GetZoneId());
                String serverName = userInfo.GetZoneName();
                String roleName = userInfo.GetRoleName();
                String roleId = String.valueOf(userInfo.GetRoleId());
                String orderId = payRequest.GetOrderId();
                String orderTime = String.valueOf(System.currentTimeMillis());
                // The game order id is sent twice: once as the order id and again as the extra
                // field.
                String extra = payRequest.GetOrderId();
                int currencyAmount = payRequest.GetCurrencyAmount();
                cLogD("数值GetCurrencyAmount：" + payRequest.GetCurrencyAmount());
                // gearMark drives both the product name lookup and the gear code sent to the SDK.
                // For example, an amount of 3280 gives gear .328, name 3280钻石 and, through
                // getMoney, an amount of 328.
                String gearMark = getProductId(currencyAmount);
                cLogD("档位gearmark：" + getProductId(currencyAmount));
                String productName = getProductName(gearMark);

                HXOSPayParams params = new HXOSPayParams();
                //以下是需要传进SDK的参数
                params.setUsername(username);//用户名
                params.setGameServerId(serverId);// 服务器ID
                params.setGameServerName(serverName);// 服务器名
                params.setAmount(getMoney(currencyAmount));//支付人民币，该金额是以”元“为单位
                params.setRolename(roleName);//角色名
                params.setRolenid(roleId);//角色ID
                params.setOrderid(orderId);//游戏订单号
                params.setProductname(productName);//产品名
                params.setProductDesc(productName);//产品描述
                params.setOrderTime(orderTime);//提交订单时间（毫秒时间戳）

                params.setExtra(extra);//额外参数
                params.setGearMark(gearMark);//档位编码
                cLogD("角色信息:\n" +
                        "username:" + username + "\n" +
                        "serverId:" + serverId + "\n" +
                        "serverName:" + serverName + "\n" +
                        "money:" + currencyAmount + "\n" +
                        "roleName:" + roleName + "\n" +
                        "roleId:" + roleId + "\n" +
                        "orderid:" + orderId + "\n" +
                        "productname:" + productName + "\n" +
                        "ordertime:" + orderTime + "\n" +
                        "extra:" + extra + "\n" +
                        "gearmark:" + gearMark + "\n");
                //调用支付接口
                HXOSApi.pay(MainActivity.Get(), params, new HXOSPayCallBack() {
                    // Every pay outcome in this callback is only logged; none of the four reports
                    // the result back to the agent layer.
                    @Override
                    public void onPaySuccess() {
                        // 支付完成
                        cLogD("支付成功...");
                    }
                    @Override
                    public void onPayFailed() {
                        //支付失败
                        cLogD("支付失败...");
                    }
                    @Override
                    public void onPayCancel() {
                        //支付取消
                        cLogD("支付取消...");
                    }
                    @Override
                    public void onPayChecking() {//支付结果确认中
                        cLogD("支付检查中...");
                    }
                });
            }
        });
	}

	//是否有SDK更新
	@Override
	public boolean SDKHasUpdateVoid() {
		// Always reports that no SDK update is pending.
		return false;
	}

	//退出游戏处理
	@Override
	protected boolean onExitPressed() {
		//SDK退出
		HXOSApi.exit(MainActivity.Get(), new HXOSExitCallBack() {
			@Override
			public void onExit() {
				Helper.ExitApplicationi();
			}
		});
		// The SDK exit dialog is started and the base result is returned at once without waiting;
		// the application closes only if the SDK later calls onExit.
		return super.onExitPressed();
	}

	//Activity生命周期函数
	@Override
	public void onPause() {
		// The base class handles each lifecycle event first, and the SDK is notified afterwards
		// with the same Activity.
		super.onPause();
		/**
		 *监听设备页面
		 */
		HXOSApi.onPause(MainActivity.Get());
	}

	@Override
	public void onResume() {
		super.onResume();
		/**
		 *监听设备页面
		 */
		HXOSApi.onResume(MainActivity.Get());
	}

	@Override
	public void onStart() {
		super.onStart();
		/**
		 *监听设备页面
		 */
		HXOSApi.onStart(MainActivity.Get());
	}

	@Override
	public void onRestart() {
		super.onRestart();
		/**
		 *监听设备页面
		 */
		HXOSApi.onRestart(MainActivity.Get());
	}

	@Override
	public void onStop() {
		super.onStop();
		/**
		 *监听设备页面
		 */
		HXOSApi.onStop(MainActivity.Get());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		/**
		 *监听设备页面
		 */
		HXOSApi.onNewIntent(MainActivity.Get(), intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 *监听设备页面
		 */
		HXOSApi.onActivityResult(MainActivity.Get(), requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		/**
		 * 监听设备页面
		 */
		HXOSApi.onDestroy(MainActivity.Get());
	}

	@Override
	public void onBackPressed() {
		// The SDK's back handler takes no Activity and runs after the base back handling.
		super.onBackPressed();
		/**
		 * 监听设备页面
		 */
		HXOSApi.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results are passed to the SDK unchanged after the base handler has seen them.
		HXOSApi.onRequestPermissionsResult(MainActivity.Get(), requestCode, permissions, grantResults);
	}
}
