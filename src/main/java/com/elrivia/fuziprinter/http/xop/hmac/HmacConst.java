/*
 * String keys for request signing. The hyphenated, header-style names cover app id, timestamp,
 * nonce, signature and request id, and the lowercase xop_ names key the request body and URL.
 */
package com.elrivia.fuziprinter.http.xop.hmac;

public class HmacConst {
    // 授权相关
    public static final String REQUEST_BODY ="xop_body";
    public static final String KEY_URL = "xop_url";
    public static final String KEY_APP_ID = "Xop-App-Id";
    public static final String KEY_TIMESTAMP = "Xop-Timestamp";
    public static final String KEY_NONCE = "Xop-Nonce";
    public static final String KEY_SIGN = "Xop-Sign";
    public static final String KEY_REQUEST_ID = "X-Request-Id";
}
