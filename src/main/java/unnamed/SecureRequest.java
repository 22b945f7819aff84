/*
 * Runs the encrypted request flow in place of the base one. It builds the request string,
 * RSA-encrypts it with the provided public key, posts it, then parses the reply and checks its
 * signature before reading responseCode. A failed signature gives a PE011 error and a code other
 * than A001 gives a server error. Anything thrown, Errors included, is reported and turned into a
 * timeout result.
 */
package unnamed;

import com.ipaynow.plugin.utils.StringUtils;

import java.util.HashMap;

public final class SecureRequest extends BaseRequest {

	public SecureRequest(AsyncRequestTask task) {
		super(task);
	}

	@Override
	public final TaskResult execute(String... params) {
		try {

			String paramString = params[0];
			AppLogger.info("调用了SK001接口");

			String para = RequestUtils.buildRequestString(paramString);
			String data = RsaEncryptor.encryptByPublicKey(
					PublicKeyProvider.getPublicKey(), para.getBytes());
			AppLogger.info("请求的原始报文 = " + data);
			String result = postWithRetry(TaskNames.getSecureUrl(), data);
			// Blank covers both null and empty replies, and both are reported as timeouts.
			if (StringUtils.isBlank(result)) {
				return buildTimeoutResult();
			}

			HashMap map = RequestUtils.parseResponse(result);
			String sourceData = RequestUtils.buildSignContent(map);
			AppLogger.info("验签的报文 = " + sourceData);
			// The signature field is checked against text rebuilt from the parsed map, with the
			// same public key used for encryption.
			if (!RsaVerifier.verify(sourceData, (String) map.get("signature"),
					PublicKeyProvider.getPublicKey())) {
				TaskResult taskResult = buildErrorResult(ErrorCode.PE011.name(),
						ErrorCode.PE011.getDescription());

				return taskResult;
			}
			AppLogger.info("收到的报文 = " + result);
			String responseCode = (String) map.get("responseCode");
			if (!StringUtils.isEquals(ResponseCode.SUCCESS.getCode(),
					responseCode)) {
				TaskResult taskResult = buildServerErrorResult(map);
				return taskResult;
			}

			return buildSuccessResult(map);
		} catch (Throwable e) {
			e.printStackTrace();
			Thread.currentThread();
			CrashReporter.report(e);
		}
		return buildTimeoutResult();
	}

	@Override
	protected final String buildRequestData(String... params) {
		return null;
	}

}
