/*
 * Single-method callback that receives a string tag from a JavaScript call.
 */
package com.renbetix.stewardguide.system.x5WebViewUtils;

/**
 * WebViewJavaScriptFunction, 与JS交互的回调方法
 */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
