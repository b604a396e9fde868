/*
 * Holds the server base address and web-link prefixes as compile-time constants, which
 * NetConfiguration reads to build its URLs.
 */
package org.selrivo;

// 对应服务器上的配置
public final class ConfigInfo {
    // 渠道ID
	public static final String YYB_CHANNELID = "";
	
	// 平台ID
	public final static String platformId = "41";
	
	// APP名称
	public final static String APP_NAME = "示例商城";
	
	public static final String SERVER_ADDR = "https://app.shop.example/";
    public static final String link_url = "https://admin.shop.example/weixinpl/mshop/";
    /**
     * Ends with a query parameter name, so callers append the target address directly.
     */
    public static final String redirect_url = "https://admin.shop.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=";

	
}
