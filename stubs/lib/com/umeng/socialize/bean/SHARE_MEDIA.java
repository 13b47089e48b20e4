/* Stand-in for the share and sign-in SDK (not served): the platforms the app shares to and signs
 * in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
