// Stand-in for the ADSuyi ad SDK: a native ad that comes with its own view (template rendering).
package cn.admobiletop.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

public class ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    private final int width;
    private final int height;
    private View view;

    /**
     * Width and height in pixels; 0 takes the container's width, or the content's height.
     */
    public ADSuyiNativeExpressAdInfo(Owner owner, String platform, String label, int width, int height) {
        super(owner, platform, label);
        this.width = width;
        this.height = height;
    }

    /**
     * The ad's view, made once; its close control takes it out of its container.
     */
    public View getNativeExpressAdView(ViewGroup container) {
        if (view == null) {
            view = createView(container.getContext(), "Close", () -> {
                ((ViewGroup) view.getParent()).removeView(view);
                owner.onClose(this);
            });
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * Shows the ad's view in the container, which exposes it.
     */
    public void render(ViewGroup container) {
        if (isReleased()) {
            return;
        }
        ADSuyiViewUtil.addAdViewToAdContainer(container, getNativeExpressAdView(container));
        owner.onExpose(this);
    }
}
