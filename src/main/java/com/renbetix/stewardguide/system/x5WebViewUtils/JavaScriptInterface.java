package com.renbetix.stewardguide.system.x5WebViewUtils;

import java.lang.annotation.Documented;

/**
 * js调Android需要在调用方法上面加上的注解
 */
@Documented
public @interface JavaScriptInterface {
}
