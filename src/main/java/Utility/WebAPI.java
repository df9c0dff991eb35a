/*
 * Static, non-final base addresses of the shop web services, which can be changed at run time.
 */
package Utility;

public class WebAPI {
	
   public static String BaseUrl="https://www.shop.example/new_fcowebservices/";
   public static String Baseurlnew="https://www.shop.example/fcowebservices/";
}
