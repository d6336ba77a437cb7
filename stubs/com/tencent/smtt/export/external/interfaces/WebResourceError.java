// Stand-in for the Tencent X5 WebView SDK (kernel not usable here): a page load error.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
