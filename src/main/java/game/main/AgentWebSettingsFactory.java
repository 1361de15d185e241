/*
 * Builds WebView settings for the AgentWeb library. The anonymous subclass from createWebSettings
 * lets the base class apply its defaults first, then adjusts rendering, layout and viewport per
 * API level, and finally tags the user agent through appendSdkUserAgent.
 */
package game.main;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

public class AgentWebSettingsFactory {

    public static IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings() {
            protected void bindAgentWebSupport(AgentWeb agentWeb) {

            }


            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                // The base settings are applied first so every change below overrides them rather
                // than being overwritten.
                super.toSetting(webView);
                WebSettings ws = getWebSettings();
                // Only API 19 exactly switches the view to software rendering; every other level
                // keeps its current layer type.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                // Text autosizing is used from API 19 up; older levels fall back to the normal
                // layout algorithm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                } else {
                    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                }


                ws.setUseWideViewPort(true);// 设定支持viewport
                ws.setLoadWithOverviewMode(true);

                ws.setUserAgentString(appendSdkUserAgent(ws.getUserAgentString()));
                return this;
            }
        };
    }

    /**
     * Appends a space, the SDK token and the version to the existing agent, e.g. "Mozilla/5.0 ..."
     * becomes "Mozilla/5.0 ... BDGameSDK/2.6.0-alpha62".
     */
    private static String appendSdkUserAgent(String userAgent) {
        StringBuilder sb = new StringBuilder(userAgent);
        sb.append(" BDGameSDK/");
        if (FlavorUtilKt.isCnFlavor()) {
            sb.append("2.6.0-alpha62");
        } else {
            sb.append("2.6.0-alpha62");
        }

        return sb.toString();
    }
}
