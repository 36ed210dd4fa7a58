// Stand-in for the QQ open SDK's com.tencent.tauth.UiError: the error passed to
// IUiListener.onError (the code reads nothing from it).
package com.tencent.tauth;

/**
 * This stub has no fields, unlike the SDK's UiError with errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
