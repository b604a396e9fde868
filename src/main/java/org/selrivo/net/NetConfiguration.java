/*
 * Builds every server URL the client uses from ConfigInfo.SERVER_ADDR, chaining constants into
 * resource and API roots at class initialisation. Static helpers append a relative or derived path
 * to those roots, or return an empty string when the input cannot be used. The class also holds
 * shared result codes and message codes, plus two fields that can be changed at run time:
 * VERSION_VALUE and DEBUGLOG.
 */
package org.selrivo.net;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;

/**
 * 网络相关的配置信息
 * 
 * */
public class NetConfiguration {
	
	// 地址定义
	private static final String SERVER_ADDR = ConfigInfo.SERVER_ADDR;
	
	// URL定义
	// 服务URL
	public static final String server_url = SERVER_ADDR;
	/**
	 * ConfigInfo.SERVER_ADDR is a compile-time constant, so its value is copied into this class
	 * when it is compiled; changing it means recompiling both classes.
	 */
	public static final String server_base_url = server_url + "YAChatManage/";	
	
	// 网页链接地址
    public static final String link_url = ConfigInfo.link_url;
    
    public static final String redirect_url = ConfigInfo.redirect_url;

    
	// 资源访问地址
	public static final String server_resource = server_base_url + "resources/";	
	public static final String server_resource_url = server_resource;
	
	// API运行地址
	public static final String server_api_url = server_base_url + "clientAPI/";	
	public static final String server_api_baseurl = server_api_url;
	
	// 网络配置参数
	// 超时时间
	public static final long TIMEOUT = 20 * 1000;	
	
	// 库的版本字段
	public static final String VERSION_NAME = "version"; 	
	
	// 服务端的版本控制信息
	public static int VERSION_VALUE = 0;
	
	/**
	 * Unlike the surrounding constants, this can be changed at run time.
	 */
	public static boolean DEBUGLOG = true;
	
	public static final int NET_RESULT_OK = 0;
	
	public static final int NET_RESULT_ERROR_SERVER = 1;
	public static final int NET_RESULT_ERROR_CONTENT = 2;
	public static final String YA_LOCK_KEY = "ya_lock_key"; 
	public static final String YA_SIGN = "ya_sign"; 
	
	public static final String EMOJI_PATH = "images/large/";
	
	public static final int PasteRefresh = 500;
	public static final int ShowActionMenu = 501;
	public static final int CloseChatWindow = 502;
	/**
	 * Values 500-502 and 600-602 form two groups; this one uses 14, outside both.
	 */
	public static final int UploadChatVideo = 14;
	
	public static final int UploadChatVideoStart = 600;
	public static final int UploadChatVideoProgress = 601;
	public static final int UploadChatVideoCancel = 602;
	
	// 获取用户或群组头像地址
	public static String getPortraitURL(long targetIdx, int isGroup, boolean isUpdate, int width, int height){
		// 获取时间戳函数
		long timestamp = MyUtil.getTodayTimestamp();
		
		// Only 0 selects the user path; any other value is treated as a group. When isUpdate is
		// false the URL ends with an empty "?ts=".
		if(isGroup == 0){
			return SERVER_ADDR + "YAChatManage/resources/uploads/user/"+targetIdx+"/photo.png?ts="+ (isUpdate ? timestamp : "");
		}else{
			// Groups are bucketed by the last three digits, so 12345 becomes
			// "group345/group12345.png".
			return SERVER_ADDR + "YAChatManage/resources/uploads/group"+(targetIdx%1000)+"/group"+targetIdx+".png?ts="+ (isUpdate ? timestamp : "");
		}
	}
	
	/* 根据提供的地址转成虚拟空间地址
	 * image_path 上传图片时返回的地址
	 * */
	public static String getImageURL(String image_path){
		return server_url + "YAChatManage/resources/"+image_path;
	}

	public static String getPhotoURL(String photo_path,  int width, int height){
		// The raw image is used only when both sizes are 0. If the path is unusable, the URL ends
		// at "resources/".
		if(width == 0 && height == 0)
			return server_url + "YAChatManage/resources/"+getRawImagePath(photo_path);
		else
			return server_url + "YAChatManage/resources/"+  photo_path ;
	}
	
	
	/*
	 * 根据返回的路径，获取原图的路径
	 * */
	public static String getRawImagePath(String image_path){
		String raw_path = "";
		if(image_path == null || image_path.trim().length() == 0)
			return raw_path;
		
		int left_index = image_path.lastIndexOf(".");
		// A result below 1 rejects both a path with no dot and one like ".png". "a/b.png" becomes
		// "a/b_raw.png". A dot in a directory name with no extension after it is still split
		// there.
		if(left_index < 1){
			return raw_path;
		}else{
			String first = image_path.substring(0, left_index);
			String last = image_path.substring(left_index);
			return (first + "_raw" +last);
		}
	}
	
	public static String getMediaURL(String media_path){
		return server_url + "YAChatManage/resources/"+media_path;
	}
	
	public static String getVideoThumbnailURL(String video_path, int width, int height)
	{
		if(video_path == null || video_path.trim().length() == 0)
			return "";
		
		int left_index = video_path.lastIndexOf(".");
		if(left_index < 1){
			return "";
		}else{
			// "v/clip.mp4" maps to "resources/v/clip.jpg".
			String photo = video_path.substring(0, left_index) + ".jpg";
			return SERVER_ADDR + "YAChatManage/resources/"+photo;
		}	
	}
	
	public static String getLocalVideoThumbnail(String video_path)
	{
		if(video_path == null || video_path.trim().length() == 0)
			return "";
		
		int left_index = video_path.lastIndexOf(".");
		if(left_index < 1){
			return "";
		}else{
			// Same rule as getVideoThumbnailURL, but with no server prefix.
			return video_path.substring(0, left_index) + ".jpg";
		}	
	}

	public static String getAbsoluteUrl(int channel, String relativeUrl){
		String full_url = "";
		
		// Only channel 1 is mapped; any other channel returns "".
		if(channel == 1){
			full_url = server_api_baseurl + relativeUrl;
		}
		return full_url;
	}
	
	public static String getLargePortraitURL(long targetIdx, int isGroup, boolean isUpdate, int width, int height){
		// 获取时间戳函数
		long timestamp = MyUtil.getTodayTimestamp();
		if(isGroup == 0){
			// Only the user branch differs from getPortraitURL, using photo_raw.png.
			return SERVER_ADDR + "YAChatManage/resources/uploads/user/"+targetIdx+"/photo_raw.png?ts="+ (isUpdate ? timestamp : "");
		}else{
			return SERVER_ADDR + "YAChatManage/resources/uploads/group"+(targetIdx%1000)+"/group"+targetIdx+".png?ts="+ (isUpdate ? timestamp : "");
		}
	}
}
