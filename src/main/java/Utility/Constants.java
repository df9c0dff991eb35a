package Utility;

public class Constants {

	/**
	 * Pieces for key=value&key=value parameter strings.
	 */
	public static final String PARAMETER_EQUALS = "=";
	public static final String PARAMETER_SEP = "&";
	public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";

	/**
	 * Where a gateway address is reached: the address itself, or, when the app was pointed at
	 * another shop server than the shop's own host (see MyApplication), the same path on that
	 * server, which then stands in for the gateway.
	 */
	public static String gatewayUrl(String url) {
		String server = WebAPI.Baseurlnew.replace("fcowebservices/", "");
		return server.equals("https://www.shop.example/") ? url : server + url.substring(url.indexOf('/', 8) + 1);
	}
}
