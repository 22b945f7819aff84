/*
 * Shared flow for one service request: report status, get the raw response from the subclass,
 * decode it, and turn it into a TaskResult marked as a timeout, a server error or a success. Every
 * build method writes into the single TaskResult made in the constructor and returns it, so fields
 * set by an earlier build method stay unless a later one overwrites them. postWithRetry and
 * parseResponseMessage are helpers for subclasses that send text over HTTPS and split code#message
 * error text.
 */
package unnamed;

import android.text.TextUtils;

import com.ipaynow.plugin.utils.HttpsUtils;

import java.net.URLDecoder;
import java.util.HashMap;

public abstract class BaseRequest implements FunctionRequest {
	protected AsyncRequestTask task = null;

	private TaskResult result = null;

	protected RequestUtils helper = null;

	/**
	 * 抽象方法，由不同服务实现来获取响应数据(原始报文)
	 * 
	 * @param params
	 *            请求参数
	 * @return 原始报文, 失败时为null
	 */
	protected abstract String buildRequestData(String... params);

	public BaseRequest(AsyncRequestTask task) {
		this.task = task;
		this.result = new TaskResult();
		this.helper = RequestUtils.getInstance();
	}

	@Override
	public TaskResult execute(String... params) {
		// This runs on the background thread; publishStatus routes the text to the task's progress
		// update.
		this.task.publishStatus("订单处理中...");
		String data = buildRequestData(params);
		// A null response is reported as a network timeout, and no decoding is attempted.
		if (data == null) {
			return buildTimeoutResult();
		}
		HashMap map = this.helper.decodeResponse(data);
		if (isErrorResponse(map)) {
			TaskResult result = buildServerErrorResult(map);
			return result;
		}
		return buildSuccessResult(map);
	}

	/**
	 * 网络超时
	 * 
	 * @return 返回网络超时ResultResponse类型结果实例
	 */
	protected final TaskResult buildTimeoutResult() {
		this.result.messageType = MessageType.HANDLE_NET_TIME_OUT;
		this.result.code = MessageType.HANDLE_NET_TIME_OUT.getCode();
		this.result.errorCode = "PE002";
		this.result.errorMessage = "网络通讯超时";
		return this.result;
	}

	/**
	 * 服务器返回错误信息, 解析报文中errorCode和errorMessage
	 * 
	 * @param data
	 *            解析后的报文
	 * @return 返回错误信息ResultResponse类型结果实例
	 */
	protected final TaskResult buildServerErrorResult(HashMap data) {
		String errorCode = (String) data.get("responseCode");
		String[] decodeMessages;
		// Both branches that find responseMsg do the same work: URL-decode it and split it into a
		// code and a text. Without responseMsg the result gets PE011 and a fixed unknown-error
		// text.
		if ((errorCode.equals(ResponseCode.FAIL.getCode()))
				&& (data.containsKey("responseMsg"))) {
			String errorMessage = URLDecoder.decode((String) data
					.get("responseMsg"));
			decodeMessages = parseResponseMessage(errorCode, errorMessage);
		} else if (data.containsKey("responseMsg")) {
			String errorMessage = URLDecoder.decode((String) data
					.get("responseMsg"));
			decodeMessages = parseResponseMessage(errorCode, errorMessage);
		} else {
			decodeMessages = new String[] { ErrorCode.PE011.name(), "未知错误" };
		}

		this.result.messageType = MessageType.HANDLE_ERROR;
		// code keeps the server's responseCode, while errorCode and errorMessage come from the
		// parsed message, so the two codes can differ.
		this.result.code = errorCode;
		this.result.errorCode = decodeMessages[0];
		this.result.errorMessage = decodeMessages[1];

		this.result.data = data;
		return this.result;
	}

	/**
	 * 构建指定错误代码和错误信息的错误结果
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param errorData
	 *            错误信息
	 * @return 返回错误信息ResultResponse类型结果实例
	 */
	protected final TaskResult buildErrorResult(String errorCode,
			String errorData) {
		this.result.messageType = MessageType.HANDLE_ERROR;
		this.result.code = MessageType.HANDLE_ERROR.getCode();
		this.result.errorCode = errorCode;
		this.result.errorMessage = errorData;
		return this.result;
	}

	/**
	 * 请求成功, 其返回值中responseCode为"A001"
	 * 
	 * @param data
	 *            解析后的报文
	 * @return 返回请求成功ResultResponse类型结果实例
	 */
	protected final TaskResult buildSuccessResult(HashMap data) {
		String code = (String) data.get("responseCode");
		this.result.messageType = MessageType.HANDLE_SUCCESS;
		this.result.code = code;
		this.result.data = data;
		return this.result;
	}

	/**
	 * 服务器响应时判断错误的方法,判断responseCode的值是否不为
	 * "A001"<br>
	 * 
	 * @param data
	 *            解析后的报文
	 * @return true : 请求错误 <br>
	 *         false : 请求成功
	 */
	protected boolean isErrorResponse(HashMap data) {
		String result = (String) data.get("responseCode");
		// Any code other than SUCCESS's A001, including FAIL's A002, counts as an error.
		return !result.equals(ResponseCode.SUCCESS.getCode());
	}

	protected String postWithRetry(String url, String data) {
		String str = null;
		// With the count at zero, the condition 0 >= i allows exactly one attempt, followed by a
		// one-second pause if that attempt fails.
		int TRY_REQUEST_COUNT = 0;
		for (int i = 0; TRY_REQUEST_COUNT >= i; i++) {
			AppLogger.info("url = " + url + "     data = "
					+ data);
			str = HttpsUtils.sendRequest(url, data);
			// A reply counts only if it is non-null and not the fixed failure text; that text is
			// turned into null at the end, so callers see a single failure value.
			if ((str != null)
					&& (!str.equals("中小开发者HTTPS服务通讯失败"))) {
				AppLogger.info("接收到原报文: " + str);
				return str;
			}

			AppLogger.info("重发消息次数:" + (i + 1));
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				// Sets the interrupt flag again, because catching the exception cleared it, so
				// code further up can still see the interrupt.
				Thread.currentThread().interrupt();
			}

		}

		return "中小开发者HTTPS服务通讯失败".equals(str) ? null : str;
	}

	private static String[] parseResponseMessage(String code,
			String message) {
		// A message with no # and a non-empty code is prefixed as code#message. For example, code
		// A002 and message bad become A002#bad and give [A002, bad]; E9#oops gives [E9, oops];
		// a#b#c splits into three parts and gives [PE011, a#b#c]; X# splits into just [X], because
		// split drops trailing empty strings, so it also gives PE011.
		if ((!message.contains("#"))
				&& (!TextUtils.isEmpty(code))) {
			message = code + "#" + message;
		}
		String[] parts = message.split("#");
		if (parts.length == 2) {
			return parts;
		}
		return new String[] { ErrorCode.PE011.name(),
				message };
	}
}
