package Utility;

public class Constants {

	/**
	 * Pieces for key=value&key=value parameter strings.
	 */
	public static final String PARAMETER_EQUALS = "=";
	public static final String PARAMETER_SEP = "&";
	public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";
}
