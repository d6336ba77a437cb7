// Stand-in for the Tencent X5 WebView SDK (kernel not usable here): a page resource request.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
