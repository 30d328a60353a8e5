/*
 * Carries app start-up status as public fields with no accessors or logic: version data, validity
 * flags for the version, session and service, a download path with its checksum, and a last-update
 * timestamp.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

public class AppInitModel extends BaseBean {
    /**
     * new_version : 当前最新版本编号
     * version_content：服务器上存储的升级提示内容。包括版本涉及
     * version_valid_flag：0--当前版本可用，1--当前版本过期，2--当前版本不支持
     * session_valid_flag：0---当前session可用，1---当前session不可用（解析为session过期
     * server_valid_flag：0---服务可用，1---服务暂停服务，2--如需切换页面
     * server_block_page：返回暂停服务需要推定页面html
     * app_path：app安装文件下载路径
     * md5:app安装文件md5值
     * update_long_time，上次升级时间
     */
    public String new_version;
    public String version_content;
    public int version_valid_flag;
    public int session_valid_flag;//0:有效 1:过期
    public int server_valid_flag;
    public String server_block_page;
    public String app_path;
    public String md5;
    /**
     * A long rather than an int, so values beyond the int range fit without overflow.
     */
    public long update_long_time;
    public int new_version_flag;//0:没有升级1:显示小红点


}
