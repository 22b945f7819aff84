/*
 * Checks what the host app and the device offer for payments: whether the app's manifest requests
 * the needed permissions, which optional pay SDKs are on the classpath, and whether WeChat or QQ
 * is installed. The permission check is an instance method that reads the list filled by the
 * constructor, and PaymentEnvironmentHolder supplies a shared instance; the other checks are
 * static. isPayChannelAvailable also records any missing SDK in PaymentConfig.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ipaynow.plugin.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PaymentEnvironment {
	public PaymentEnvironment() {

		// Field initializers run before this body, so the lists already exist here even though
		// they are declared further down.
		requiredPermissions.add(Manifest.permission.INTERNET);
		requiredPermissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
		requiredPermissions.add(Manifest.permission.ACCESS_WIFI_STATE);

	}

	public static PaymentEnvironment getInstance() {
		return PaymentEnvironmentHolder.INSTANCE;
	}

	private ArrayList requiredPermissions = new ArrayList();

	private ArrayList optionalPermissions = new ArrayList();

	/**
	 * 判断客户应用程序中权限状态
	 * 
	 * @param context
	 *            当前Activity context
	 */
	@SuppressWarnings({ "unchecked" })
	public final boolean hasRequiredPermissions(Context context) {
		boolean isSuccess = false;
		try {
			PackageManager mPackageManager = context.getPackageManager();
			PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_PERMISSIONS);
			String[] mPermissions = mPackageInfo.requestedPermissions;
			int matchCount = 0;

			// The break makes each required permission count at most once, so the count equals the
			// list size only when every one appears in requestedPermissions, compared
			// case-insensitively; extra requested permissions make no difference.
			for (Iterator iterator = requiredPermissions.iterator(); iterator
					.hasNext();) {
				String requiredPermission = (String) iterator.next();
				int k = mPermissions.length;

				for (int j = 0; j < k; j++) {

					if (mPermissions[j].equalsIgnoreCase(requiredPermission)) {
						matchCount++;
						break;
					}
				}
			}
			if (matchCount == requiredPermissions.size()) {
				isSuccess = true;
				return isSuccess;
			} else {
				return isSuccess;
			}
		} catch (Exception e) {
			AppLogger.error(e.getMessage());
		}
		return isSuccess;
	}

	/**
	 * 判断相应的支付功能是否可以调用
	 * 
	 * @param payChannel
	 *            选用的支付渠道
	 */
	public static boolean isPayChannelAvailable(String payChannel) {
		boolean isAvailable = true;
		boolean isDebugMode = false;
		PaymentConfig config = PaymentConfig.getInstance();
		isDebugMode = StringUtils.isBlank(payChannel);

		// Each missing SDK clears its flag in PaymentConfig, but the result turns false only when
		// the requested channel is that SDK's. For example, the UPMP channel's value with no
		// UnionPay class gives false, while a missing QQ class alone does not change the result.
		if (!hasBaiduPay()) {
			config.setBaiduPayAvailable(false);
			if (StringUtils.isEquals(PayChannel.BAIDU_PAY.getValue(),
					payChannel)) {
				isAvailable = false;
			}
		}
		if (!hasQqPay()) {
			config.setQqPayAvailable(false);
			if (StringUtils.isEquals(PayChannel.QQ_PAY.getValue(), payChannel)) {
				isAvailable = false;
			}
		}
		if (!hasUnionPay()) {
			config.setUnionPayAvailable(false);
			if (StringUtils.isEquals(PayChannel.UPMP.getValue(), payChannel)) {
				isAvailable = false;
			}
		}
		// A blank channel gives true whatever the SDK checks found, though those checks still ran
		// and cleared the config flags.
		if (isDebugMode) {
			isAvailable = true;
		}
		return isAvailable;
	}

	/**
	 * 判断百度支付SDK libs包是否存在
	 */
	private static boolean hasBaiduPay() {
		// Presence is tested by loading the class by name; a ClassNotFoundException means the SDK
		// is not bundled.
		try {
			Class.forName("com.baidu.paysdk.api.BaiduPay");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	private static boolean hasQqPay() {
		try {
			Class.forName("com.ipaynow.plugin.inner_plugin.qqwp.activity.QQWapPayActivity");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * 判断银联支付SDK libs包是否存在
	 */
	private static boolean hasUnionPay() {
		try {
			Class.forName("com.unionpay.UPPayAssistEx");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static boolean hasWeChat(Context context) {
		PackageInfo info = null;
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed, so
			// reaching the null check means the package was found.
			info = context.getPackageManager().getPackageInfo("com.tencent.mm",
					PackageManager.GET_SIGNATURES);
			if (info != null) {
				return true;
			} else {
				return false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean hasQqClient(Context context) {
		boolean hasQq = false;

		PackageManager packageManager = context.getPackageManager();
		// Scans every installed package for a case-insensitive name match and stops at the first
		// one.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName
					.equalsIgnoreCase("com.tencent.mobileqq")) {
				hasQq = true;
				AppLogger.warn("已安装QQ客户端");
				break;
			}
		}
		return hasQq;
	}

}
